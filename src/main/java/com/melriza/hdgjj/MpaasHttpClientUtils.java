/*
 * Sends SM2-encrypted requests to an RPC gateway and delivers the parsed results to a callback on
 * the main thread. getInstance first checks connectivity. It then schedules a task on the mPaaS
 * TaskScheduleService. That task merges the common parameters from getCommonParams with the
 * caller's business data and extra map, and encrypts the JSON into the request object. It calls
 * the Api proxy method named by CommonBean through reflection, decrypts the reply's allmsg and
 * parses it into the caller's result bean. When the result bean is a LoginBean, the stored login
 * JSON is replaced with the reply on success and cleared on every failure path.
 */
package com.melriza.hdgjj;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.LogUtils;
import com.melriza.hdgjj.utils.NetUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.request.BasePostReq;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;
import com.melriza.hdgjj.utils.sm.SM2Utils;

import java.lang.reflect.Method;
import java.util.Map;

public class MpaasHttpClientUtils<T extends BasePostReq> {
    /**
     * Api proxy fetched from RpcService on each getInstance call; the scheduled task reads this
     * field when it runs, not when it is queued.
     */
    private Api api;
    /**
     * Timestamp written by the latest getCommonParams call and sent in the request as __timestamp.
     */
    private String timesign;
    /**
     * APP_ID is sent as appid and CHANNEL_CODE as channelCode in every request's common
     * parameters; RPC_POST is the requestType the activities pass to getInstance.
     */
    public static String APP_ID = "app00031000";
    public static String APP_ID_CODE = "00031000";
    public static String CHANNEL_CODE = "01";
    public static String RPC_POST = "rpc-post";

    /**
     * Calls the RPC gateway method named in commonBean via reflection and reports the parsed result.
     *
     * @param requestType
     * @param commonBean
     * @param postReq
     * @param bean
     * @param mpaasHttpCallBack
     */
    public <M extends HttpReslut> void getInstance(String requestType, final CommonBean commonBean, final T postReq, final M bean, final MpaasHttpCallBack mpaasHttpCallBack) {
        // With neither Wi-Fi nor mobile data, the callback gets recode 888888 on the UI thread and
        // no request is sent. With a null callback the request goes ahead anyway. Any exception in
        // this check, for example when there is no top activity, is only logged, and the request
        // then proceeds.
        try {
            if (!NetUtils.isWiFi() && !NetUtils.isMobile()) {
                if (mpaasHttpCallBack != null) {
                    Activity activity = (Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean instanceof LoginBean) {
                                AppUserInfo.getInstance().setLoginJson("");
                            }
                            bean.setRecode("888888");
                            bean.setMsg("请检查网络是否打开！");
                            mpaasHttpCallBack.failCb(bean);
                        }
                    });
                    return;
                }
            }
        } catch (Exception e1) {
            Log.d("===========", e1.toString());
            e1.printStackTrace();
        }

        // Both services come from the mPaaS micro application context; the proxy is created on the
        // calling thread, while encryption, the RPC call and parsing all run inside the scheduled
        // task.
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        api = rpcService.getRpcProxy(Api.class);
        taskScheduleService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                // Bound to the main looper so every callback after the network call runs on the UI
                // thread, the same as the runOnUiThread path above.
                Handler handler = new Handler(Looper.getMainLooper());
                try {
                    BaseMpaasBean baseMpaasBean = new BaseMpaasBean();
                    JSONObject jsonObject = MpaasHttpClientUtils.this.getCommonParams(commonBean);
                    jsonObject.put("ybmapMessage", commonBean.getBusinessData());
                    // This replaces the empty plat set in getCommonParams with the same business
                    // data as ybmapMessage.
                    jsonObject.put("plat", commonBean.getBusinessData());
                    // 添加其它的请求参数
                    for (Map.Entry<String, String> entry : commonBean.getMap().entrySet()) {
                        // Extra map entries are written last, so a key that matches a common
                        // parameter replaces its value.
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    //sm加密
                    LogUtils.getInstance().e("methodName" + commonBean.getMethodName());
                    // The whole parameter object is serialized and SM2-encrypted into one
                    // allparams string on the request.
                    String allparams = SM2Utils.encryptString(jsonObject.toJSONString());
                    Log.d("requestBody====", allparams);
                    postReq.allparams = allparams;
                    // getMethod needs a public Api method named getMethodName() whose single
                    // parameter type is exactly postReq's runtime class. Otherwise
                    // NoSuchMethodException lands in the catch below and the callback gets recode
                    // 999999. The invoke result is cast to String as the raw gateway reply.
                    Method method = MpaasHttpClientUtils.this.api.getClass().getMethod(commonBean.getMethodName(), postReq.getClass());
                    String objHttpAppResult = (String) method.invoke(MpaasHttpClientUtils.this.api, postReq);
                    String httpAppResult = "";
                    // Only the allmsg field of the parsed envelope is decrypted, and that
                    // plaintext is what gets parsed into the caller's bean.
                    baseMpaasBean = GsonUtils.stringToObject(objHttpAppResult, baseMpaasBean);
                    //sm解密
                    httpAppResult = SM2Utils.decryptStr(baseMpaasBean.getAllmsg());
                    LogUtils.getInstance().e("TAG======" + postReq.toString() + "===", httpAppResult);
                    String finalHttpAppResultd = httpAppResult;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty decrypted reply fails locally with recode 999999 on the
                            // caller's bean.
                            if (TextUtils.isEmpty(finalHttpAppResultd)) {
                                if (bean instanceof LoginBean) {
                                    AppUserInfo.getInstance().setLoginJson("");
                                }
                                bean.setRecode("999999");
                                bean.setMsg("数据获取失败！");
                                if (mpaasHttpCallBack != null) mpaasHttpCallBack.failCb(bean);
                            } else {
                                final HttpReslut httpReslut = GsonUtils.stringToObject(finalHttpAppResultd, bean);

                                // Only recode 000000 counts as success; for a LoginBean result the
                                // decrypted JSON is stored as the login JSON.
                                if ("000000".equals(httpReslut.getRecode())) {
                                    if (bean instanceof LoginBean) {
                                        AppUserInfo.getInstance().setLoginJson(finalHttpAppResultd);
                                    }
                                    if (mpaasHttpCallBack != null) mpaasHttpCallBack.successCb(httpReslut);
                                } else {
                                    // 登录失效，跳转登录页
                                    if ("P1999998".equals(httpReslut.getRecode())) {
                                        if (bean instanceof LoginBean) {
                                            AppUserInfo.getInstance().setLoginJson("");
                                        }
                                        // The callback runs first, then the toast, then a
                                        // LoginActivity launch that needs FLAG_ACTIVITY_NEW_TASK
                                        // because it starts from the application context rather
                                        // than an activity, then App.cleanLoginState.
                                        if (mpaasHttpCallBack != null) mpaasHttpCallBack.failCb(httpReslut);
                                        ToastUtils.showLong(httpReslut.getErrorMsg());
                                        Intent intent = new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext(), LoginActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(intent);
                                        App.cleanLoginState();
                                    } else {
                                        if (bean instanceof LoginBean) {
                                            AppUserInfo.getInstance().setLoginJson("");
                                        }
                                        if (mpaasHttpCallBack != null) mpaasHttpCallBack.failCb(httpReslut);
                                    }
                                }

                            }

                        }
                    });
                } catch (final Exception e) {
                    // Any exception in the task, including reflection, encryption and parsing
                    // failures, reports recode 999999 with a message that joins the cause, the
                    // message and the localized message.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bean instanceof LoginBean) {
                                AppUserInfo.getInstance().setLoginJson("");
                            }
                            bean.setRecode("999999");
                            bean.setMsg(e.getCause() + e.getMessage() + e.getLocalizedMessage());
                            if (mpaasHttpCallBack != null) mpaasHttpCallBack.failCb(bean);
                        }
                    });
                }


            }
        }, requestType);
    }


    /**
     * Builds a new JSON object of parameters shared by every request and records the current time
     * in timesign. A null or empty user id becomes an empty __openid. Authorization is added only
     * when the stored user has a non-empty one. businessSeq gets a new UserUtils.getUUid() value
     * on each call.
     */
    public JSONObject getCommonParams(CommonBean commonBean) {
        String openId = commonBean.getUserId();
        timesign = TimeUtils.getNowYMDHMSTime();
        openId = (TextUtils.isEmpty(openId) ? "" : openId);
        String deviceToken = PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());
        String currentVersion = PhotoUtils.getVersionName();
        // 添加公共参数
        JSONObject jsonObject = new JSONObject();
        // 控制参数
        jsonObject.put("cityId", OfflineUtils.CITY_ID);
        jsonObject.put("appid", APP_ID);
        jsonObject.put("channelCode", CHANNEL_CODE);
        jsonObject.put("businessSeq", UserUtils.getUUid());
        jsonObject.put("__checkType", "sm");
        jsonObject.put("plat", "");
        jsonObject.put("state", "app");
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            jsonObject.put("authorization", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        }
        // 验签参数
        jsonObject.put("__openid", openId);
        jsonObject.put("__timestamp", timesign);
        jsonObject.put("deviceType", "2");
        jsonObject.put("deviceToken", deviceToken);
        jsonObject.put("currenVersion", currentVersion);
        return jsonObject;
    }

    /**
     * getInstance calls both methods on the main thread; failCb may receive the caller's own bean
     * with recode and msg set locally rather than a server reply.
     */
    public interface MpaasHttpCallBack<M extends HttpReslut> {
        void successCb(M httpReslut);

        void failCb(M httpReslut);
    }

    private static String set(String openId, String timesign, String diviveType, String deviceToken, String currentVersion) {
        return "";
    }

    /**
     * Joins the five values as key=value pairs with "&" in a fixed order. For example, timestamp
     * T, openId O, type 2, token D and version V give
     * "__timestamp=T&__openid=O&deviceType=2&deviceToken=D&currenVersion=V".
     */
    private static String getSignValue(String openId, String timesign, String diviveType, String deviceToken, String currentVersion) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("__timestamp=" + timesign);
        stringBuilder.append("&__openid=" + openId);
        stringBuilder.append("&deviceType=" + diviveType);
        stringBuilder.append("&deviceToken=" + deviceToken);
        stringBuilder.append("&currenVersion=" + currentVersion);
        return stringBuilder.toString();
    }

    /**
     * Returns the five signed key names joined with commas, in the same order getSignValue writes
     * them: "__timestamp,__openid,deviceType,deviceToken,currenVersion".
     */
    private static String getParaValue() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("__timestamp");
        stringBuilder.append(",__openid");
        stringBuilder.append(",deviceType");
        stringBuilder.append(",deviceToken");
        stringBuilder.append(",currenVersion");
        return stringBuilder.toString();
    }
}
