/*
 * Wraps three server calls used for face verification. Each call shows a shared loading dialog
 * while the request runs and dismisses it before notifying a listener. pullFaceMenus posts the
 * user's menu list and customer identifiers and hands back a JsonRootBean through MenusListener.
 * pullFaceParams requests certification data for a person, reports the returned bizNo through
 * FaceListener.authenticationCallBack, then opens the returned certify URL through an alipays:
 * link. authenticationFace posts that bizNo and reports faceSuccess only when the server's passed
 * field is the text "true". The loading dialog is instance state, so all calls on one FaceUtils
 * share it.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.dao.CustomerInfoBean;
import com.melriza.hdgjj.dao.FaceBackBean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.tuijianmenu.JsonRootBean;
import com.melriza.hdgjj.utils.request.Ggrlsb01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggrlsb02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.selfnet.ApiException;
import com.melriza.hdgjj.utils.selfnet.AssembleUrlUtils;
import com.melriza.hdgjj.utils.selfnet.RetrofitUtils;
import com.melriza.hdgjj.utils.selfnet.RxSubscriber;
import com.melriza.hdgjj.utils.selfnet.RxTransformer;
import com.melriza.hdgjj.utils.selfnet.ServerResponseFunc;
import com.melriza.hdgjj.view.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class FaceUtils {



    /**
     * Created lazily with the Context of the first call that shows it, then reused by later calls
     * on this instance.
     */
    private LoadingDialog mLoadingView;

    protected void showLoadingBaseDialog(Context mContext) {
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(mContext);
        }

        // The isShowing check stops an overlapping request from showing the dialog a second time;
        // the non-null test always holds after the block above.
        if (mLoadingView != null && !mLoadingView.isShowingLoadingDialog()) {
            mLoadingView.showLoadingDialog();
        }
    }

    /**
     * 取消等待progress dialog
     */
    protected void dismissLoadingBaseDialog() {
        // Does nothing if the dialog was never created or is already hidden, so both success and
        // failure paths can call it.
        if (mLoadingView != null && mLoadingView.isShowingLoadingDialog()) {
            mLoadingView.dismissLoadingDialog();
        }
    }
    /**
     * 拉取菜单列表
     */
    public void pullFaceMenus(final Context mContext, List<LoginBean.DataBean.BusinessBean.MenuLoginBean> mLoginMenusList,
                              String contractCode, String extAccnum, String zjhm,final MenusListener faceListener) {
        showLoadingBaseDialog(mContext);
        JSONObject ybmapMessage = new JSONObject();//根
        ybmapMessage.put("menus", mLoginMenusList);
        ybmapMessage.put("bizType", "1");
        CustomerInfoBean mCustomerInfoBean = new CustomerInfoBean();
        // Empty strings as well as null become null, so blank identifiers are sent the same way as
        // missing ones.
        if (TextUtils.isEmpty(contractCode)) {
            mCustomerInfoBean.setContractCode(null);
        } else {
            mCustomerInfoBean.setContractCode(contractCode);
        }

        if (TextUtils.isEmpty(extAccnum)) {
            mCustomerInfoBean.setExtAccnum(null);
        } else {
            mCustomerInfoBean.setExtAccnum(extAccnum);
        }
        ybmapMessage.put("customerInfo", mCustomerInfoBean);
        HashMap<String, String> bodyMap = new HashMap<>();
        // The message is carried twice: as a JSON string in bodyMap under ybmapMessage, and as
        // CommonBean's second argument.
        bodyMap.put("ybmapMessage", ybmapMessage.toJSONString());
        CommonBean mCommonBean = new CommonBean(zjhm,ybmapMessage.toString(),bodyMap);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        // The Retrofit chain posts to the URL built from the GGQRQM01 code and applies the shared
        // scheduler transformer. It then passes the response through ServerResponseFunc and ends
        // in onSuccess or onFail.
        retrofitUtils.getInstance(mCommonBean)
                .uploadQrqm(
                        AssembleUrlUtils.assembleUrl("GGQRQM01"))
                .compose(RxTransformer.applySchedulers())
                .map(new ServerResponseFunc<JsonRootBean>())//公用方法
                .subscribe(new RxSubscriber<JsonRootBean>() {

                    @Override
                    protected void addDisposable(Disposable d) {

                    }

                    @Override
                    protected void onFail(final ApiException e) {
                        dismissLoadingBaseDialog();
                        // The listener is optional here; the loading dialog is dismissed whether
                        // or not one was given.
                        if (faceListener != null) {
                            faceListener.faceMenuListFail(e.message);
                        }
                    }

                    @Override
                    protected void onSuccess(JsonRootBean data) {
                        dismissLoadingBaseDialog();
                        if (faceListener != null) {
                            faceListener.faceMenuListSuccess(data);
                        }
                    }


                });
    }

    /**
     * 认证
     *
     * @param mContext
     * @param zjhm
     * @param name
     * @param bizNo
     * @param faceListener
     */
    public void authenticationFace(Context mContext,  String zjhm
            , String name,String bizNo,final FaceListener faceListener) {
        showLoadingBaseDialog(mContext);
        JSONObject header = new JSONObject();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("fullName", name);
        bodyMap.put("bodyCardNumber", zjhm);
        bodyMap.put("bizNo", bizNo);
        // Unlike pullFaceMenus, this call sends an empty JSON header and names the gateway
        // operation in CommonBean's first argument.
        CommonBean mCommonBean = new CommonBean("ggrlsb02NewmpaasgatewayPost",zjhm, header.toString(),bodyMap);
        MpaasHttpClientUtils<Ggrlsb02NewmpaasgatewayPostReq> mpaasHttpClientUtils= new MpaasHttpClientUtils<Ggrlsb02NewmpaasgatewayPostReq>();
        mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST,mCommonBean, new Ggrlsb02NewmpaasgatewayPostReq(),new FaceBackBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBackBean>() {

            @Override
            public void successCb(FaceBackBean data) {
                dismissLoadingBaseDialog();
                // passed is compared as text, so only the exact string "true" counts as a pass;
                // null, "false" or any other value leads to faceFail.
                if (("true").equals(data.getPassed())) {
                    // faceListener is not null-checked in these callbacks, so callers of
                    // authenticationFace and pullFaceParams must supply one.
                    faceListener.faceSuccess(zjhm,bizNo);
                }else {
                    faceListener.faceFail();
                }
            }

            @Override
            public void failCb(FaceBackBean data) {
                dismissLoadingBaseDialog();
                faceListener.faceFail();
            }


        });

    }

    /**
     * 获取 certifyUrl 、certifyId、bizCode
     *
     * @param mContext
     * @param zjhm
     * @param name
     * @param bizCode
     * @param faceListener
     */
    public void pullFaceParams(final Context mContext, final String zjhm, String name
            ,final String bizCode, final FaceListener faceListener) {
        showLoadingBaseDialog(mContext);

        JSONObject header = new JSONObject();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("bodyCardNumber", zjhm);
        bodyMap.put("fullName", name);
        bodyMap.put("bizCode", bizCode);

        CommonBean mCommonBean = new CommonBean("ggrlsb01NewmpaasgatewayPost",zjhm, header.toString(),bodyMap);

        MpaasHttpClientUtils<Ggrlsb01NewmpaasgatewayPostReq> mpaasHttpClientUtils= new MpaasHttpClientUtils<Ggrlsb01NewmpaasgatewayPostReq>();

        mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST,mCommonBean, new Ggrlsb01NewmpaasgatewayPostReq(),new FaceBackBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBackBean>() {

            @Override
            public void successCb(FaceBackBean data) {

                // Collects the certification values; only url is read back below, to build the
                // link.
                JSONObject mjsonObject = new JSONObject();
                mjsonObject.put("url", data.getCertifyUrl());
                mjsonObject.put("certifyId", data.getBizNo());
                mjsonObject.put("bizCode", bizCode);
                dismissLoadingBaseDialog();
                // Called before startActivity so the caller already holds the bizNo when the user
                // leaves the app.
                faceListener.authenticationCallBack(zjhm, name, data.getBizNo());
                // 拉起支付宝完成认证，返回后由调用方按 bizNo 查询结果
                Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(mjsonObject.getString("url"))));
                // NEW_TASK lets startActivity work when mContext is not an Activity, such as an
                // application context.
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(action);
            }

            @Override
            public void failCb(FaceBackBean data) {
                dismissLoadingBaseDialog();
                faceListener.faceFail();
            }


        });


    }

    /**
     * 刷脸结果
     */
    public interface FaceListener {
        /**
         * Called both when a request fails and when the result is anything other than "true".
         */
        void faceFail();
        void faceSuccess(String zjhm,String bizNo);
        /**
         * Receives the name passed to pullFaceParams as userInfo and the server's bizNo as
         * certifyId.
         */
        void authenticationCallBack(String zjhm, String userInfo, String certifyId);
    }
    /**
     * Reports pullFaceMenus results; the failure message is the ApiException's message.
     */
    public interface MenusListener {
        void faceMenuListFail(String message);
        void faceMenuListSuccess(JsonRootBean data);
    }
}
