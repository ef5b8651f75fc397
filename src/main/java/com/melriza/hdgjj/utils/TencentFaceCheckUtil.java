/*
 * Runs a face-verification flow. One of two gateway calls sends the person's name and ID number,
 * and the reply's fields are stored in instance fields. WbCloudFaceVerifySdk is then initialised
 * and started with those fields. pullFaceParams goes straight to the willingness-video mode, while
 * pullFaceLoginParams first shows a consent dialog and uses the plain mode only if the user taps
 * the accept button. The SDK outcome reaches the caller through TencentFaceCheckListener, and
 * after every finished run userId is replaced and the SDK released. authenticationFace is a
 * separate gateway check that reports a pass flag to a FaceUtils.FaceListener.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.dao.FaceBackBean;
import com.melriza.hdgjj.dao.FaceBean;
import com.melriza.hdgjj.utils.request.Ggrlsb02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgtxfaceinitNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgtxfaceloginNewmpaasgatewayPostReq;
import com.melriza.hdgjj.view.dialog.AUDialog;
import com.melriza.hdgjj.view.dialog.LoadingDialog;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.util.HashMap;

// 腾讯人脸核身
public class TencentFaceCheckUtil {
    /**
     * Log tag, equal to the simple class name.
     */
    private String TAG = TencentFaceCheckUtil.class.getSimpleName();

    /**
     * Set only by the two pull methods; startFaceVerify passes it to the SDK and the plain-mode
     * callbacks use it for toasts.
     */
    private Context mContext;

    /**
     * Created lazily by the first showLoadingBaseDialog call with that call's context, then reused
     * for every later call on this instance.
     */
    private LoadingDialog mLoadingView;
    /**
     * 人脸核身必填参数
     */
    // 订单号，由后台返回
    private String orderNo;
    // sdk对应的appId
    private String appId = "";

    // 用户身份标识，会记录在核身结果内的参数，用于区别多个用户核身结果
    private String userId = "";

    // faceId
    private String faceId;
    // nonce串
    private String nonce = "";

    // 核身秘钥，从后台获取
    private String keyLicence = "";

    // sdk版本号
    private String openApiAppVersion = "";

    // sdk全局参数设置
    private boolean isLandscape;            // 是否开启横屏识别
    private boolean isFollowSys;            // 是否重力感应，识别时屏幕根据手机方向自动变化
    private boolean isShowSuccess;          // 刷脸完成后是否使用sdk内部默认成功页
    private boolean isShowFail;             // 刷脸完成后是否使用sdk内部默认失败页
    private boolean isRecordVideo;          // 是否开启视频录制功能
    private boolean isPlayVoice;            // 是否开启语音播报提示
    /**
     * Set true just before the SDK init call, and set false in onFinish or onLoginFailed.
     */
    private boolean isFaceVerifyInService;  //核身是否在进行中

    // 意愿视频类型
    private String willType = "0";
    // 是否录制意愿视频
    private boolean isRecordWillVideo;
    // 是否检测意愿视频
    private boolean isCheckWillVideo;
    // 意愿视频播放的最大音量
    private float willMaxPlayVolume;
    // 意愿视频播放倍速
    private String playSpeed = "0";
    // 是否全量上传成功或失败时的数据
    private boolean willVideoReturnInAllWays;

    // 云平台项目核验，获取faceId
    public void pullFaceParams(final Context context, final String zjhm, String fullName,
                               final TencentFaceCheckListener faceListener) {
        // Kept for startFaceVerify, which hands it to the SDK after the asynchronous gateway reply
        // arrives.
        mContext = context;
        // Stays visible until one of the gateway callbacks dismisses it.
        showLoadingBaseDialog(context);
        // Request body is {"xm": fullName, "zjhm": zjhm}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("xm", fullName);
        jsonObject.put("zjhm", zjhm);
        HashMap<String, String> map = new HashMap<>();
        // Operation name plus the JSON body; the second argument is empty here, while
        // authenticationFace passes the ID number there.
        CommonBean cb = new CommonBean("ggtxfaceinitNewmpaasgatewayPost",
                "",
                jsonObject.toString());
        // POSTs through the gateway; the reply is parsed into a FaceBean and delivered to
        // successCb or failCb.
        new MpaasHttpClientUtils<GgtxfaceinitNewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST,
                cb,
                new GgtxfaceinitNewmpaasgatewayPostReq(),
                new FaceBean(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBean>() {
                    @Override
                    public void successCb(FaceBean faceBean) {
                        // Dismissed first in both callbacks, so the loading dialog never stays
                        // over the SDK screens.
                        dismissLoadingBaseDialog();
                        //赋值
                        orderNo = faceBean.getFacedata().getAgreementNo();
                        // These fields are what openCloudFaceService later packs into InputData,
                        // so each new reply replaces the previous run's values.
                        appId = faceBean.getFacedata().getOpenApiAppId();
                        userId = faceBean.getFacedata().getOpenApiUserId();
                        faceId = faceBean.getFacedata().getFaceId();
                        nonce = faceBean.getFacedata().getOpenApiNonce();
                        keyLicence = faceBean.getFacedata().getKeyLicence();
                        openApiAppVersion = faceBean.getFacedata().getOpenApiAppVersion();
                        // The signature is not stored in a field; it is passed straight to
                        // openCloudFaceService with isWill true, which selects the
                        // willingness-video mode.
                        String openApiSign = faceBean.getFacedata().getOpenApiSign();
                        //拉起云端刷脸服务
                        openCloudFaceService(true, openApiSign, zjhm, faceListener);
                    }

                    @Override
                    public void failCb(FaceBean faceBean) {
                        dismissLoadingBaseDialog();
                        // On gateway failure only a toast appears, and faceListener is not called.
                        ToastUtils.showShort(faceBean.getErrorMsg());
                    }
                });
    }

    // 零散用户，获取faceId
    public void pullFaceLoginParams(final Context context, final String zjhm, String fullName,
                                    final TencentFaceCheckListener faceListener) {
        // Same request shape as pullFaceParams, but sent to the login operation and followed by a
        // consent step.
        mContext = context;
        showLoadingBaseDialog(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("xm", fullName);
        jsonObject.put("zjhm", zjhm);
        HashMap<String, String> map = new HashMap<>();
        CommonBean cb = new CommonBean("ggtxfaceloginNewmpaasgatewayPost",
                "",
                jsonObject.toString());
        new MpaasHttpClientUtils<GgtxfaceloginNewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST,
                cb,
                new GgtxfaceloginNewmpaasgatewayPostReq(),
                new FaceBean(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBean>() {
                    @Override
                    public void successCb(FaceBean faceBean) {
                        dismissLoadingBaseDialog();
                        //赋值
                        orderNo = faceBean.getFacedata().getAgreementNo();
                        appId = faceBean.getFacedata().getOpenApiAppId();
                        userId = faceBean.getFacedata().getOpenApiUserId();
                        faceId = faceBean.getFacedata().getFaceId();
                        nonce = faceBean.getFacedata().getOpenApiNonce();
                        keyLicence = faceBean.getFacedata().getKeyLicence();
                        openApiAppVersion = faceBean.getFacedata().getOpenApiAppVersion();
                        String openApiSign = faceBean.getFacedata().getOpenApiSign();
                        // Final copy so the dialog callback below can use the signature.
                        final String sign = openApiSign;
                        //拉起弹框
                        final AUDialog auCustomSelectDialog = new AUDialog(context);
                        // Consent dialog shown after the gateway reply and before any SDK call.
                        auCustomSelectDialog.setTitle("温馨提示");
                        auCustomSelectDialog.getContent_tv().setText("为了便于为您提供刷脸认证服务，本APP将调取您的微信进行刷脸进行身份认证");
                        auCustomSelectDialog.getContent_tv().setMovementMethod(LinkMovementMethod.getInstance());
                        // Labels the cancel button "拒绝" and the confirm button "允许".
                        auCustomSelectDialog.setHeaderLine(8).setCancleTv("拒绝").setSureTv("允许");

                        // The confirm button goes to successCb and the cancel button to failCb.
                        auCustomSelectDialog.setAUDialogCallBack(new AUDialog.AUDialogCallBack() {
                            @Override
                            public void successCb() {
                                auCustomSelectDialog.dismissAuListDialog();
                                // isWill false selects the plain initSdk path without
                                // willingness-video options.
                                openCloudFaceService(false, sign, zjhm, faceListener);
                            }

                            @Override
                            public void failCb() {
                                // Refusing only closes the dialog; faceListener gets neither
                                // faceSuccess nor faceFail.
                                auCustomSelectDialog.dismissAuListDialog();
                            }
                        }).showAuListDialog();
                    }

                    @Override
                    public void failCb(FaceBean faceBean) {
                        dismissLoadingBaseDialog();
                        // Gateway failure: toast only, no listener call.
                        ToastUtils.showShort(faceBean.getErrorMsg());
                    }
                });
    }

    /**
     * 云端刷脸
     */
    public void openCloudFaceService(boolean isWill, String sign, String zjhm, final TencentFaceCheckListener faceListener) {
        // Resets the SDK option fields on every call, then builds InputData from the fields filled
        // by a pull method. A caller must therefore run a pull first or those values stay at their
        // defaults. zjhm is only forwarded to the listener.
        Log.d(TAG, "openCloudFaceService");
        // 开启设置
        isLandscape = false;

        isFollowSys = false;

        // With the SDK's own result pages off, the callbacks in startFaceVerify show their own
        // toasts instead.
        isShowSuccess = false;

        isShowFail = false;

        isRecordVideo = true;

        isPlayVoice = false;

        // The will-video fields set here reach the Bundle only when startFaceVerify runs with
        // isWill true.
        isRecordWillVideo = true;

        isCheckWillVideo = true;

        // 是否全量上传成功或失败时的数据
        willVideoReturnInAllWays = false;

        // Full volume; it is written to the Bundle as "willMaxPlayVolume" only in will mode.
        willMaxPlayVolume = 1f;


        Bundle data = new Bundle();
        // Positional arguments: faceId, orderNo, appId, version, nonce, userId, sign, the GRADE
        // mode, then keyLicence.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                appId,
                openApiAppVersion,
                nonce,
                userId,
                sign,
                FaceVerifyStatus.Mode.GRADE,
                keyLicence);
        data.putSerializable("inputData", inputData); // 传入SDK界面参数
        data.putBoolean("isLandscape", isLandscape); // 是否开启横屏识别
        data.putBoolean("isFollowSystem", isFollowSys); // 是否开启重力感应
        data.putBoolean("videoUpload", isRecordVideo); // 视频录制
        data.putBoolean("playVoice", isPlayVoice); // 播放语音
        data.putBoolean("isEnableLog", true); // 开启sdk内部日志
        // The Bundle is shared; startFaceVerify may add more keys before the SDK reads it.
        startFaceVerify(isWill, data, zjhm, faceListener);
    }

    /**
     * 设置参数,拉起faceSdk
     */
    private void startFaceVerify(boolean isWill, Bundle data, final String zjhm, final TencentFaceCheckListener faceListener) {
        // Both branches follow the same sequence: init with the Bundle, login callback,
        // startWbFaceVerifySdk on success, onFinish with the result. The will branch adds four
        // will-video keys and uses initWillSdk instead of initSdk.
        if (isWill) {
            // 意愿视频配置项
            data.putBoolean("recordWillVideo", isRecordWillVideo); // 是否录制意愿视频
            data.putBoolean("checkWillVideo", isCheckWillVideo);// 是否检测意愿视频
            data.putFloat("willMaxPlayVolume", willMaxPlayVolume);// 意愿视频播放声音的最大音量
            data.putBoolean("uploadAndReturnWillVideo",
                    willVideoReturnInAllWays); // 是否全量上传成功或失败时的数据

            // 意愿性云刷脸初始化sdk
            Log.d(TAG, "WbCloudFaceVerifySdk initWillSdk");
            isFaceVerifyInService = true;
            // Init logs in asynchronously, and verification starts only inside onLoginSuccess, so
            // it never runs before a successful login.
            WbCloudFaceVerifySdk.getInstance().initWillSdk(mContext, data, new WbCloudFaceVerifyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    Log.i("TAG", "onLoginSuccess");
                    // 登录成功后调用
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext,
                            new WbCloudFaceVerifyResultListener() {
                                @Override
                                public void onFinish(WbFaceVerifyResult result) {
                                    // Cleared before the result is inspected, so it is false
                                    // whichever branch follows.
                                    isFaceVerifyInService = false;
                                    // A null result calls neither listener method, but the userId
                                    // refresh and release below still run.
                                    if (result != null) {
                                        if (result.isSuccess()) { // 刷脸成功
                                            Log.d(TAG, "意愿性刷脸成功!" + result.toString());
                                            // Toast shown because the SDK success page was
                                            // switched off.
                                            if (!isShowSuccess) {
                                                ToastUtils.showShort("刷脸成功");
                                            }
                                            result.toString();
                                            // The caller receives the same ID number it passed in.
                                            faceListener.faceSuccess(zjhm);
                                        } else { // 刷脸失败
                                            Log.d(TAG, "意愿性刷脸失败!" + result);
                                            // Whether or not the error is null, faceFail is still
                                            // called below.
                                            WbFaceError error = result.getError();
                                            if (error != null) {
                                                Log.d(TAG, "失败详情：domain=" + error.getDomain()
                                                        + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                                        + ";reason=" + error.getReason());
                                                // Toast shown only when the SDK failure page is off,
                                                // which openCloudFaceService always sets.
                                                if (!isShowFail) {
                                                    ToastUtils.showShort("刷脸失败!");
                                                }
                                            } else {
                                                Log.e(TAG, "sdk返回error为空！");
                                            }
                                            faceListener.faceFail();
                                        }
                                    } else {
                                        Log.e(TAG, "sdk返回结果为空！");
                                    }
                                    // 刷新一下 userId
                                    Log.d(TAG, "更新userId");
                                    // New userId is the prefix plus the current millis, e.g. 12345
                                    // gives "WbFaceVerifyREF12345". Only a direct
                                    // openCloudFaceService call on this instance sees it, because
                                    // the pull methods overwrite userId from the reply.
                                    userId = "WbFaceVerifyREF" + System.currentTimeMillis();
                                    // Released after every finished run; each later run re-inits,
                                    // because startFaceVerify always calls an init method first.
                                    WbCloudFaceVerifySdk.getInstance().release();
                                }
                            });
                }

                @Override
                public void onLoginFailed(WbFaceError error) {
                    // 登录失败
                    Log.i(TAG, "onLoginFailed!");
                    // Login failure shows a toast only; faceListener is not called.
                    isFaceVerifyInService = false;
                    if (error != null) {
                        Log.d(TAG, "登录失败！" + "domain=" + error.getDomain()
                                + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                + ";reason=" + error.getReason());
                        // The "WBFaceErrorDomainParams" domain produces the parameter-error toast,
                        // and any other domain produces the login-failure toast.
                        if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                            // 传入参数有误
                            ToastUtils.showLong("传入参数有误！");
                        } else {
                            // 登录刷脸sdk失败
                            ToastUtils.showLong("登录刷脸sdk失败！");
                        }
                    } else {
                        Log.e(TAG, "sdk返回error为空！");
                    }
                }
            });
        } else {
            // 云刷脸初始化sdk
            Log.d(TAG, "WbCloudFaceVerifySdk initSdk");
            // Plain mode: the Bundle holds only the keys set in openCloudFaceService.
            isFaceVerifyInService = true;
            WbCloudFaceVerifySdk.getInstance().initSdk(mContext, data, new WbCloudFaceVerifyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    Log.i(TAG, "onLoginSuccess");
                    // 登录成功后调用
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext,
                            new WbCloudFaceVerifyResultListener() {
                                @Override
                                public void onFinish(WbFaceVerifyResult result) {
                                    isFaceVerifyInService = false;
                                    if (result != null) {
                                        if (result.isSuccess()) { // 刷脸成功
                                            Log.d(TAG, "刷脸成功!" + result.toString());
                                            // Unlike the will branch, toasts here go through
                                            // Toast.makeText with mContext.
                                            if (!isShowSuccess) {
                                                // 验证成功
                                                Toast.makeText(mContext, "刷脸成功", Toast.LENGTH_SHORT).show();
                                            }
                                            result.toString();
                                            faceListener.faceSuccess(zjhm);
                                        } else { // 刷脸失败
                                            Log.d(TAG, "刷脸失败!" + result.toString());
                                            WbFaceError error = result.getError();
                                            result.toString();
                                            if (error != null) {
                                                Log.d(TAG, "失败详情：domain=" + error.getDomain()
                                                        + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                                        + ";reason=" + error.getReason());
                                                // Reads isShowSuccess, which openCloudFaceService
                                                // sets false, so the toast with the error
                                                // description is shown.
                                                if (!isShowSuccess) {
                                                    Toast.makeText(mContext, "刷脸失败!"
                                                            + error.getDesc(), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                Log.e(TAG, "sdk返回error为空！");
                                            }
                                            faceListener.faceFail();
                                        }
                                    } else {
                                        Log.e(TAG, "sdk返回结果为空！");
                                    }
                                    // 刷新一下 userId
                                    Log.d(TAG, "更新userId");
                                    // Same userId refresh and SDK release as in the will branch.
                                    userId = "WbFaceVerifyREF" + System.currentTimeMillis();
                                    WbCloudFaceVerifySdk.getInstance().release();
                                }
                            });
                }

                @Override
                public void onLoginFailed(WbFaceError error) {
                    // 登录失败
                    Log.i(TAG, "onLoginFailed!");
                    isFaceVerifyInService = false;
                    if (error != null) {
                        Log.d(TAG, "登录失败！" + "domain=" + error.getDomain()
                                + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                + ";reason=" + error.getReason());
                        // The toasts in this branch append the SDK's error description.
                        if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                            // 传入参数有误
                            Toast.makeText(mContext, "传入参数有误！"
                                    + error.getDesc(), Toast.LENGTH_SHORT).show();
                        } else {
                            // 登录刷脸sdk失败
                            Toast.makeText(mContext, "登录刷脸sdk失败！"
                                    + error.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e(TAG, "sdk返回error为空！");
                    }
                }
            });
        }
    }

    /**
     * @description 网络请求 get loading dialog
     */
    protected void showLoadingBaseDialog(Context context) {
        // Lazy creation; the first caller's context is kept for the dialog.
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(context);
        }
        if (mLoadingView != null) {
            // Skips showing when it is already visible, so nested requests don't stack dialogs.
            if (!mLoadingView.isShowingLoadingDialog()) {
                mLoadingView.showLoadingDialog();
            }
        }
    }

    /**
     * @description 隐藏加载dialog
     */
    protected void dismissLoadingBaseDialog() {
        if (mLoadingView != null) {
            // Does nothing if the dialog is hidden or was never created, so a repeated dismiss is
            // a no-op.
            if (mLoadingView.isShowingLoadingDialog()) {
                mLoadingView.dismissLoadingDialog();
            }
        }
    }

    /**
     * Standalone gateway check that does not touch the SDK or mContext. Name, ID number and bizNo
     * go in a map with an empty JSON body, and the FaceBackBean reply decides success.
     */
    public void authenticationFace(Context context, final String zjhm,
                                   String fullName,
                                   String bizNo,
                                   final FaceUtils.FaceListener faceListener) {
        showLoadingBaseDialog(context);
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> map = new HashMap<>();
        //提交真实姓名(fullName)、身份证号(bodyCardNumber)和业务流水号(bizNo)
        map.put("fullName", fullName);
        map.put("bodyCardNumber", zjhm);
        map.put("bizNo", bizNo);
        // Here the ID number fills the second argument, and the map carries the fields.
        CommonBean cb = new CommonBean("ggrlsb02NewmpaasgatewayPost",
                zjhm,
                jsonObject.toString(),
                map);
        new MpaasHttpClientUtils<Ggrlsb02NewmpaasgatewayPostReq>().getInstance(MpaasHttpClientUtils.RPC_POST,
                cb,
                new Ggrlsb02NewmpaasgatewayPostReq(),
                new FaceBackBean(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<FaceBackBean>() {
                    @Override
                    public void successCb(final FaceBackBean faceBackBean) {
                        dismissLoadingBaseDialog();
                        // Passes only on the exact string "true"; null, "TRUE" or anything else
                        // goes to faceFail.
                        if ("true".equals(faceBackBean.getPassed())) {
                            // bizNo is returned together with the ID number.
                            faceListener.faceSuccess(zjhm, bizNo);
                        } else {
                            faceListener.faceFail();
                        }
                    }

                    @Override
                    public void failCb(FaceBackBean faceBackBean) {
                        dismissLoadingBaseDialog();
                        // Unlike the pull methods, a gateway failure is reported to the listener
                        // as faceFail.
                        faceListener.faceFail();
                    }
                });
    }

    /**
     * faceSuccess receives the ID number used for the run; faceFail is called only when the SDK
     * returns a non-null, unsuccessful result.
     */
    public interface TencentFaceCheckListener {
        void faceSuccess(String zjhm);

        void faceFail();
    }
}
