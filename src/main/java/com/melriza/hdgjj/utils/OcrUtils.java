/*
 * Runs an OCR upload for one image and reports the result either to a registered callback or to an
 * H5 page. uploadOcr shows a shared loading dialog on the UI thread and compresses the file with
 * Luban. loadPic then, on a new thread, re-encodes the compressed image as JPEG and wraps its
 * Base64 text, with parameters from the stored OCR configuration, in a nested request bean posted
 * through Retrofit. photoType picks the reply route: types 1, 2 and 5 go to ocrUtilsCallBack,
 * while every other type goes to the H5 bridge context and the hosting Activity is then finished.
 * Every failure ends in ocrFailed.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.dao.OcrBeans;
import com.melriza.hdgjj.dao.OcrParaBean;
import com.melriza.hdgjj.dao.UpLoadFileBean;
import com.melriza.hdgjj.utils.selfnet.ApiException;
import com.melriza.hdgjj.utils.selfnet.AssembleUrlUtils;
import com.melriza.hdgjj.utils.selfnet.RetrofitUtils;
import com.melriza.hdgjj.utils.selfnet.RxSubscriber;
import com.melriza.hdgjj.utils.selfnet.RxTransformer;
import com.melriza.hdgjj.utils.selfnet.ServerResponseFunc;
import com.melriza.hdgjj.view.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * ocr识别辅助类
 */

public class OcrUtils {
    /**
     * Receives the upload result for photo types 1, 2 and 5. When it is null, those results are
     * dropped after the dialog is dismissed.
     */
    private OcrUtilsCallBack ocrUtilsCallBack;

    public OcrUtilsCallBack getOcrUtilsCallBack() {
        return ocrUtilsCallBack;
    }

    public void setOcrUtilsCallBack(OcrUtilsCallBack ocrUtilsCallBack) {
        this.ocrUtilsCallBack = ocrUtilsCallBack;
    }

    /**
     * Created on first show with the Context passed then and reused afterwards, so later calls
     * with another Context still show this first dialog.
     */
    private LoadingDialog mLoadingView;

    /**
     * 显示加载对话框
     */
    protected void showLoadingBaseDialog(Context context) {
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(context);
        }
        if (mLoadingView != null) {
            mLoadingView.showLoadingDialog();
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void dismissLoadingBaseDialog() {
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingDialog();
        }
    }

    /**
     * The context must be an Activity, because it is cast for runOnUiThread; any other Context
     * throws ClassCastException. Luban hands either a compressed file to loadPic or an error to
     * ocrFailed.
     */
    public void uploadOcr(final Context context, final String path, final int photoType, final String idcardNum) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingBaseDialog(context);
                Luban.with(context)
                        .load(path)                                   //传入要压缩的图片
                        .ignoreBy(500)                                  //忽略不压缩图片的大小
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returning false for empty paths and GIF files tells Luban not to
                                // compress them.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                loadPic(context, file.getAbsolutePath(), photoType, idcardNum);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ocrFailed(context, photoType, e.getMessage());
                            }
                        }).launch();
            }
        });

    }

    /**
     * Runs the blocking decode, encode and request setup on its own thread. The path is the file
     * that Luban produced.
     */
    private void loadPic(final Context context, final String path, final int photoType, final String idcardNum) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> questMap = new HashMap<String, String>();
                OcrBeans ocrBeans = new OcrBeans();
                OcrBeans.DataBeanX.PlatBean.OcrBean.DataBean dataBeanX = new OcrBeans.DataBeanX.PlatBean.OcrBean.DataBean();
                OcrParaBean ocrParaBean = new OcrParaBean();
                // With no stored OCR configuration, the bean keeps the values of a newly
                // constructed OcrParaBean. Those values then feed clbm, the city id and the
                // business fields below.
                if (!TextUtils.isEmpty(AppUserInfo.getInstance().getOcrPara())) {
                    ocrParaBean = GsonUtils.stringToObject(AppUserInfo.getInstance().getOcrPara(), ocrParaBean);
                }
                dataBeanX.setClbm(ocrParaBean.getClbm());
                Bitmap bm = BitmapFactory.decodeFile(path);
                // decodeFile returns null for a file it cannot decode. The failure is then
                // reported on the UI thread and no request is sent.
                if (bm == null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ocrFailed(context, photoType, "图片解析失败");
                        }
                    });
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes at JPEG quality 100 whatever format the file had, so the uploaded
                // bytes are always JPEG.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                // The request holds a one-element image list inside a one-element data list.
                List<String> image64s = new ArrayList<>();
                image64s.add(Base64Encoder.encode(b));
                dataBeanX.setImage64(image64s);
                List<OcrBeans.DataBeanX.PlatBean.OcrBean.DataBean> dataBeanXES = new ArrayList<>();
                dataBeanXES.add(dataBeanX);
                ocrBeans.setData(
                        new OcrBeans.DataBeanX(
                                new OcrBeans.DataBeanX.CommonBean(ocrParaBean.getCityId()),
                                new OcrBeans.DataBeanX.PlatBean(
                                        new OcrBeans.DataBeanX.PlatBean.OcrBean(
                                                ocrParaBean.getYwflbm(),
                                                ocrParaBean.getYwqd(),
                                                dataBeanXES))));
                // The whole OCR bean travels as JSON text under ybmapMessage, next to the
                // configured OCR type.
                questMap.put("ybmapMessage", GsonUtils.objectToString(ocrBeans));
                questMap.put("ocrtype", AppUserInfo.getInstance().getOcrType());
                JSONObject jsonObject = new JSONObject();
                // The ID card number and the text of an empty JSON object go into the request bean
                // together with the form map.
                CommonBean bean = new CommonBean(idcardNum, jsonObject.toString(), questMap);
                // The URL is built from the stored OCR address, and the reply reaches the
                // subscriber below as an UpLoadFileBean.
                new RetrofitUtils().getInstance(bean)
                        .uploadFile(AssembleUrlUtils.assembleUrl(AppUserInfo.getInstance().getOcrUrl()))
                        .compose(RxTransformer.applySchedulers())//线程调度
                        .map(new ServerResponseFunc<>())//网络请求获取服务器数据
                        .subscribe(new RxSubscriber<UpLoadFileBean>() {
                            @Override
                            protected void onFail(ApiException e) {
                                ocrFailed(context, photoType, e.message);
                            }

                            @Override
                            protected void onSuccess(UpLoadFileBean baseBean) {
                                dismissLoadingBaseDialog();
                                // These three types hand the bean to the callback and leave the
                                // Activity open.
                                if (photoType == 5 || photoType == 2 || photoType == 1) {
                                    if (ocrUtilsCallBack != null) {
                                        ocrUtilsCallBack.ocrCb(baseBean);
                                    }
                                } else {
                                    H5BridgeContext orcH5BridgeContext = AppUserInfo.getInstance().getOrcH5BridgeContext();
                                    if (orcH5BridgeContext != null) {
                                        JSONObject jsonObject = new JSONObject();
                                        // recode "0" is sent on this success path, in contrast to
                                        // "1" in ocrFailed. data is the OCR result serialized as
                                        // JSON text, or an empty string when there is none.
                                        jsonObject.put("recode", "0");
                                        if (baseBean.getOcrResult() != null) {
                                            jsonObject.put("data", GsonUtils.objectToString(baseBean.getOcrResult()));
                                        } else {
                                            jsonObject.put("data", "");
                                        }
                                        orcH5BridgeContext.sendBridgeResult(jsonObject);
                                    }
                                    // Closes the screen that started the OCR once the H5 page has
                                    // been sent its result.
                                    if (context != null && context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }

                            @Override
                            protected void addDisposable(Disposable d) {

                            }
                        });
            }
        }).start();
    }

    /**
     * A failed compression, decode or upload. The dialog is dismissed and the message toasted on
     * every path. Types 1, 2 and 5 only get the toast. Every other type sends recode "1" with empty
     * data to the H5 page and closes the Activity.
     */
    private void ocrFailed(Context context, int photoType, String message) {
        dismissLoadingBaseDialog();
        ToastUtils.showShort(message);
        if (photoType != 5 && photoType != 2 && photoType != 1) {
            H5BridgeContext orcH5BridgeContext = AppUserInfo.getInstance().getOrcH5BridgeContext();
            if (orcH5BridgeContext != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("recode", "1");
                jsonObject.put("data", "");
                orcH5BridgeContext.sendBridgeResult(jsonObject);
            }
            if (context != null && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Set through setOcrUtilsCallBack to receive the upload result for photo types 1, 2 and 5.
     */
    public interface OcrUtilsCallBack {
        public void ocrCb(UpLoadFileBean baseBean);
    }

}
