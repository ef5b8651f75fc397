/*
 * Sends mtop network requests for mini-app pages, either blocking or through a listener, and turns
 * the library's MtopResponse into a SendMtopResponse holding a success flag, return code, message
 * and raw bytes. Each public request method checks its parameters, asks a protected builder for a
 * configured MtopBusiness, then runs it. requestSync and requestAsync use buildMtopBusiness, which
 * adds auth, headers and the stored access token; the inner variants use buildMtopBusinessInner
 * and buildResponse. Access tokens live in KV storage keyed by the app id and app key headers:
 * buildMtopBusiness reads them into headers and XState, and clearExpiredAccessToken deletes them
 * when a response reports expiry. One loginRetried flag and the injected executor are shared by
 * every async call on an instance.
 */
package com.mpaas.mariver.mtop;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.baichuan.mtop.a;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.mpaas.mariver.app.api.mtop.MtopHeadUtils;
import com.mpaas.mariver.app.api.mtop.SendMtopResponse;
import com.mpaas.mariver.jsapi.security.TBAccessToken;
import com.mpaas.mariver.kernel.common.RVProxy;
import com.mpaas.mariver.kernel.common.service.RVEnvironmentService;
import com.mpaas.mariver.kernel.common.storage.KVStorageProxy;
import com.mpaas.opensdk.auth.AlipayOpenAuthService;
import com.mpaas.opensdk.auth.I3rdPartyAccountStrategy;
import com.mpaas.opensdk.auth.LoginResult;
import com.mpaas.opensdk.util.ThreadExecutor;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;
import mtopsdk.mtop.domain.ApiTypeEnum;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.xstate.XState;

/**
 * Mtop请求代理类
 *
 */
public class SendMtopProxyImpl {

    private static final String TAG = "MOP_SendMtopProxyImpl";

    /**
     * Runs the login check for the one-time retry in requestAsync, so that the external login call
     * does not run inside the mtop listener callback.
     */
    private final ThreadExecutor executor;

    /**
     * Initialized here and not reassigned in this class. If its a(params) call returns null, both
     * builders return null and callers report error code "20".
     */
    private a baichuanBuilder = new a();

    /**
     * Instance-wide and only ever set to true in this class, so only the first
     * ANDROID_SYS_LOGIN_FAIL seen by requestAsync on this instance triggers a retry; later login
     * failures go straight to the callback.
     */
    private boolean loginRetried = false;

    /**
     * Receives exactly one SendMtopResponse per request, including validation and build failures,
     * which are reported before any network call.
     */
    public interface Callback {
        void onResult(SendMtopResponse resp);
    }

    public SendMtopProxyImpl(ThreadExecutor executor) {
        this.executor = executor;
    }

    /**
     * Blocks the calling thread until the mtop call finishes. An empty api gives code "2" and a
     * null builder result gives code "20"; otherwise the code, message, bytes and success flag are
     * copied straight from the library response, even on failure, and a null library response
     * yields a result left at its defaults.
     */
    public SendMtopResponse requestSync(final SendMtopParams params) {
        final long start = System.currentTimeMillis();
        final SendMtopResponse result = new SendMtopResponse();
        if (TextUtils.isEmpty(params.api)) {
            result.errorMsg = "invalid parameter!";
            result.errorCode = "2";
            return result;
        }
        try {
            // Exceptions raised by getDataMap here are only logged, and the request still goes
            // ahead.
            params.getDataMap();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, Log.getStackTraceString(e));
        }
        LoggerFactory.getTraceLogger().error(TAG, "mtop request miss : " + params.api + " " +
                "version : " + params.v);
        MtopBusiness business = buildMtopBusiness(params);
        if (business == null) {
            result.success = false;
            result.errorCode = "20";
            result.errorMsg = "不支持的账号实例";
            return result;
        }
        MtopResponse libResult = business.syncRequest();
        if (libResult != null) {
            result.errorCode = libResult.getRetCode();
            result.errorMsg = libResult.getRetMsg();
            result.data = libResult.getBytedata();
            result.success = libResult.isApiSuccess();

            // Runs after every non-null response, so an expired token is removed from storage
            // before the next request reads it.
            clearExpiredAccessToken(result.errorCode,result.data,params);
        }
        return result;
    }

    /**
     * Returns without doing anything when callback is null. Otherwise the callback fires once on
     * the normal path, but the login retry can re-run the same business, and its second outcome
     * reuses the same result object and listener.
     */
    public void requestAsync(final SendMtopParams params, final Callback callback) {
        if (callback == null) {
            return;
        }
        final long start = System.currentTimeMillis();
        final SendMtopResponse result = new SendMtopResponse();
        if (params == null || TextUtils.isEmpty(params.api)) {
            result.errorMsg = "invalid parameter!";
            result.errorCode = "2";
            callback.onResult(result);
            return;
        }

        params.getDataMap();

        final MtopBusiness business = buildMtopBusiness(params);
        if (business == null) {
            result.success = false;
            result.errorCode = "20";
            result.errorMsg = "不支持的账号实例";
            callback.onResult(result);
            return;
        }
        business.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Delegates so that system errors fill result and reach the callback exactly as
                // business errors do; result.errorCode is already set when the token check that
                // follows runs.
                onError(i, mtopResponse, o);
                clearExpiredAccessToken(result.errorCode,mtopResponse.getBytedata(),params);
            }

            @Override
            public void onSuccess(int mtopId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                result.errorCode = mtopResponse.getRetCode();
                result.errorMsg = mtopResponse.getRetMsg();
                result.data = mtopResponse.getBytedata();
                result.success = mtopResponse.isApiSuccess();
                callback.onResult(result);
            }

            @Override
            public void onError(int mtopId, MtopResponse mtopResponse, Object o) {
                result.errorCode = mtopResponse.getRetCode();
                result.errorMsg = mtopResponse.getRetMsg();
                result.data = mtopResponse.getBytedata();
                result.success = mtopResponse.isApiSuccess();
                // Only the first login failure is retried: the flag is set before the task is
                // queued, so a failure from the retried request falls through to the else branch.
                if (result.errorCode.equals("ANDROID_SYS_LOGIN_FAIL") && !loginRetried) {
                    loginRetried = true;
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (isExternalAccountLoggedIn()) {
                                // Re-runs the same business with this listener still registered,
                                // so onSuccess or onError fires again and delivers the retried
                                // outcome through callback.
                                business.startRequest();
                            } else {
                                callback.onResult(result);
                            }
                        }
                    });
                } else {
                    callback.onResult(result);
                    // Called after the callback, so expiry cleanup never delays delivery of the
                    // error.
                    clearExpiredAccessToken(result.errorCode,result.data, params);
                }
            }
        });
        business.startRequest();
    }

    /**
     * Returns true only when an external account service exists and its login() returns a non-null
     * result with success set; a missing service counts as not logged in.
     */
    private static boolean isExternalAccountLoggedIn() {
        I3rdPartyAccountStrategy externalAccountService = AlipayOpenAuthService.getInstance().getExternalAccountService();
        if (externalAccountService != null) {
            LoginResult loginResult = externalAccountService.login();
            return loginResult != null && loginResult.success;
        }
        return false;
    }

    /**
     * 同步发送Mtop请求
     */
    public SendMtopResponse requestInnerSync(final SendMtopParams params) {
        // A null business yields code "20" before timing starts. Any exception thrown by
        // syncRequest or buildResponse becomes a failed response whose code and message are both
        // the exception message, which may be null.
        MtopBusiness business = buildMtopBusinessInner(params);
        if (business == null) {
            SendMtopResponse response = new SendMtopResponse();
            response.success = false;
            response.errorCode = "20";
            response.errorMsg = "不支持的账号实例";
            return response;
        }
        long start = System.currentTimeMillis();
        try {
            com.mpaas.opensdk.util.Log.d(TAG, "mtop sync request , api: " + params.api);
            MtopResponse mtopResponse = business.syncRequest();
            com.mpaas.opensdk.util.Log.d(TAG, "mtop sync success , api: " + params.api + ", duration: " + (System.currentTimeMillis() - start));
            return buildResponse(mtopResponse);
        } catch (Exception e) {
            com.mpaas.opensdk.util.Log.w(TAG, "mtop sync failed , api: " + params.api + ", message: " + e.getMessage() +
                    ", duration: " + (System.currentTimeMillis() - start));
            SendMtopResponse response = new SendMtopResponse();
            response.success = false;
            response.errorCode = e.getMessage();
            response.errorMsg = e.getMessage();
            return response;
        }
    }

    /**
     * Checks two independent signals, and either one deletes the stored token whose namespace is
     * the app id header and whose key is the app key header plus "token"; for app key "k1" the key
     * is "k1token", the same entry buildMtopBusiness reads.
     */
    private static void clearExpiredAccessToken(String errorCode,byte[] data,final SendMtopParams params) {
        // internal Access token invalid
        if (TextUtils.equals(errorCode, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR")) {
            KVStorageProxy storage = RVProxy.get(KVStorageProxy.class);
            storage.remove(params.getHeaders().get(MtopHeadUtils.KEY_APP_ID), params.getHeaders().get(MtopHeadUtils.KEY_APP_KEY) + "token");
        }

        // external Access token invalid
        if (data != null) {
            // Decoded with the platform default charset. A body that is not JSON is logged, leaves
            // errorObject null and skips the second check.
            String errorData = new String(data);
            JSONObject errorObject = null;
            try {
                errorObject = JSONObject.parseObject(errorData);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn(TAG, Log.getStackTraceString(e));
            }
            // fastjson's getString renders a JSON array as its text, so the match below needs ret
            // to be exactly a one-element array holding that expired-token code, with no other
            // entries.
            String errorJson = errorObject == null ? null : errorObject.getString("ret");
            if (TextUtils.equals("[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]", errorJson)) {
                KVStorageProxy storage = RVProxy.get(KVStorageProxy.class);
                storage.remove(params.getHeaders().get(MtopHeadUtils.KEY_APP_ID), params.getHeaders().get(MtopHeadUtils.KEY_APP_KEY) + "token");
            }
        }
    }

    /**
     * 异步发送Mtop请求
     */
    public void requestInnerAsync(final SendMtopParams params, final Callback callback) {
        // Unlike requestAsync there is no parameter check, login retry or token cleanup; both
        // listener paths route through buildResponse, and a thrown exception becomes a failed
        // response carrying the exception message.
        MtopBusiness business = buildMtopBusinessInner(params);
        if (business == null) {
            SendMtopResponse response = new SendMtopResponse();
            response.success = false;
            response.errorCode = "20";
            response.errorMsg = "不支持的账号实例";
            callback.onResult(response);
            return;
        }
        final long start = System.currentTimeMillis();
        com.mpaas.opensdk.util.Log.d(TAG, "mtop async request , api:" + params.api);
        business.registerListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // System errors share the logging and conversion of onError.
                onError(i, mtopResponse, o);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                com.mpaas.opensdk.util.Log.d(TAG, "mtop async success , api: " + mtopResponse.getApi() + ", duration: " + (System.currentTimeMillis() - start));
                try {
                    SendMtopResponse response = buildResponse(mtopResponse);
                    if (response.success) {
                        callback.onResult(response);
                    } else {
                        callback.onResult(response);
                    }
                } catch (Exception e) {
                    SendMtopResponse response = new SendMtopResponse();
                    response.success = false;
                    response.errorCode = e.getMessage();
                    response.errorMsg = e.getMessage();
                    callback.onResult(response);
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                com.mpaas.opensdk.util.Log.w(TAG, "mtop async failed , api: " + mtopResponse.getApi() + ", code: " + mtopResponse.getRetCode() +
                        ", msg: " + mtopResponse.getRetMsg() +
                        ", duration: " + (System.currentTimeMillis() - start));
                try {
                    SendMtopResponse response = buildResponse(mtopResponse);
                    callback.onResult(response);
                } catch (Exception e) {
                    SendMtopResponse response = new SendMtopResponse();
                    response.success = false;
                    response.errorCode = e.getMessage();
                    response.errorMsg = e.getMessage();
                    callback.onResult(response);
                }
            }
        });
        business.startRequest();
    }

    /**
     * Builds the request used by the inner methods: the data map serialized to JSON, with ecode
     * and session both following needLogin. Output is fixed to original JSON and biz id 60, and
     * the open-biz tag is set only when the environment's app group differs from the group
     * literal.
     */
    protected MtopBusiness buildMtopBusinessInner(SendMtopParams params) {
        MtopRequest request = new MtopRequest();
        request.setData(JSONObject.toJSONString(params.getDataMap()));
        request.setApiName(params.api);
        request.setVersion(params.v);
        request.setNeedEcode(params.needLogin);
        request.setNeedSession(params.needLogin); // 需要登录
        MtopBusiness business;
        if (baichuanBuilder != null) {
            business = baichuanBuilder.a(params);
        } else {
            Mtop mtopInstance = Mtop.instance("INNER", RVProxy.get(RVEnvironmentService.class).getApplicationContext());
            business = MtopBusiness.build(mtopInstance, request, mtopInstance.getMtopConfig().ttid);
            // This branch pins the online and prepare hosts and leaves the test host empty.
            business.setCustomDomain("guide-acs.m.taobao.com", "guide-acs.wapa.taobao.com", "");
        }
        if (business == null) {
            return null;
        }
        business.setJsonType(JsonTypeEnum.valueOf(JsonTypeEnum.ORIGINALJSON.name().toUpperCase()));
        business.setBizId(60);
        if (!"AliApp".equalsIgnoreCase(RVProxy.get(RVEnvironmentService.class).getAppGroup())) {
            business.setOpenBiz("baichuan");
        }
        return business;
    }

    /**
     * Configures the business for the public methods in a fixed order: request fields, instance
     * and domain, query parameters, page URL, JSON type, timeouts, login UI, security flags,
     * open-API settings, HTTP method, caller headers, then user agent and access token headers.
     * Ecode is needed when either needLogin or needAuth is set, while a session is needed only for
     * needLogin.
     */
    protected MtopBusiness buildMtopBusiness(final SendMtopParams params) {
        MtopRequest request = new MtopRequest();
        request.setApiName(params.api);
        request.setVersion(params.v);
        request.setNeedEcode(params.needLogin || params.needAuth);
        request.setNeedSession(params.needLogin); // 需要登录
        request.dataParams = params.getDataMap();
        if (params.getDataMap() != null) {
            request.setData(JSONObject.toJSONString(params.getDataMap()));
        }
        MtopBusiness business;
        if (baichuanBuilder != null) {
            business = baichuanBuilder.a(params);

            if (business == null) {
                return null;
            }
        } else {
            String accountSite = "OPEN";
            if (TextUtils.isEmpty(accountSite)) {
                return null;
            }
            Mtop mtopInstance = getMtopInstance(accountSite);
            business = MtopBusiness.build(mtopInstance, request, mtopInstance.getMtopConfig().ttid);
            // The custom hosts from getDomain apply only when accountSite is empty or matches the
            // default site name, ignoring case.
            if (TextUtils.isEmpty(params.accountSite) || "taobao".equalsIgnoreCase(params.accountSite)) {
                business.setCustomDomain(getDomain(EnvModeEnum.ONLINE, business.getMtopInstance()), getDomain(EnvModeEnum.PREPARE, business.getMtopInstance()), getDomain(EnvModeEnum.TEST, business.getMtopInstance()));
            }
        }

        if (params.getParameterMap() != null) {
            for (Map.Entry<String, String> entry : params.getParameterMap().entrySet()) {
                business.addHttpQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        business.setPageUrl(params.pageUrl);

        // Applied after the earlier domain choice, so a non-empty mpHost replaces it when the app
        // group matches the group literal.
        if ("AliApp".equalsIgnoreCase(RVProxy.get(RVEnvironmentService.class).getAppGroup())
                && !TextUtils.isEmpty(params.mpHost)) {
            business.setCustomDomain(params.mpHost);
        }

        // Only "json" and "originaljson" are accepted, matched case-sensitively. Locale.ROOT keeps
        // upper-casing locale-independent; under a Turkish locale "originaljson" would otherwise
        // gain dotted capitals and fail valueOf.
        if (!TextUtils.isEmpty(params.dataType)
                && ("json".equals(params.dataType) || "originaljson".equals(params.dataType))) {
            business.setJsonType(JsonTypeEnum.valueOf(params.dataType.toUpperCase(Locale.ROOT)));
        }

        business.setBizId(60);
        // The same value sets both socket and connection timeouts; zero or negative values keep
        // the library defaults.
        if (params.timer > 0) {
            business.setSocketTimeoutMilliSecond((int) params.timer);
            business.setConnectionTimeoutMilliSecond((int) params.timer);
        }
        // The login UI is suppressed only when sessionOption is exactly "AutoLoginOnly"; any other
        // value, including null, allows it.
        business.showLoginUI(!"AutoLoginOnly".equals(params.sessionOption));
        if (params.wuaFlag > 0) {
            business.useWua();
        }
        String miniAppKey = params.getHeaders().get("x-mini-appkey");
        //Outer open Api
        if (params.needAuth) {
            business.mtopProp.apiType = ApiTypeEnum.ISV_OPEN_API;
            business.mtopProp.isInnerOpen = true;
            if (!TextUtils.isEmpty(miniAppKey)) {
                business.mtopProp.openAppKey = miniAppKey;
            }
            business.addOpenApiParams(miniAppKey, "");
        }
        // open biz
        business.setOpenBiz("mini-app");
        // GET is chosen only on an exact match with the enum's method string; any other value,
        // including null or different case, sends POST.
        business.reqMethod(TextUtils.equals(MethodEnum.GET.getMethod(), params.method) ? MethodEnum.GET :
                MethodEnum.POST);
        if(params.getHeaders() != null) {
            business.setMiniAppKey(miniAppKey);
            business.setRequestSourceAppKey(params.getHeaders().get(MtopHeadUtils.KEY_REQ_KEY));
            business.setOpenBizData(params.getHeaders().get(MtopHeadUtils.KEY_BIZ_DATA));
            business.headers(params.getHeaders());
        }

        // Holds the headers this class adds on top of the caller's; it is passed to
        // business.headers again once token entries are added.
        Map<String, String> miniHeader = new HashMap<>();

        //ua
        if (TextUtils.isEmpty(params.userAgent)) {
            miniHeader.put("x-ua", getUserAgent(RVProxy.get(RVEnvironmentService.class).getApplicationContext()));
        } else {
            miniHeader.put("x-ua", params.userAgent);
        }
        business.headers(miniHeader);

        //accessToken
        TBAccessToken accessToken = null;
        String token = RVProxy.get(KVStorageProxy.class).getString(params.getHeaders().get(MtopHeadUtils.KEY_APP_ID),
            params.getHeaders().get(MtopHeadUtils.KEY_APP_KEY) + "token");
        if (!TextUtils.isEmpty(token)) {
            accessToken = new TBAccessToken(token);
        }
        // A missing, empty or failed token clears the accessToken key for this instance and open
        // app key in XState. A valid one goes into both headers and XState; for open app key "k"
        // and token "t", x-extdata is "openappkey=k;accesstoken=t".
        if (accessToken == null || TextUtils.isEmpty(accessToken.accessToken) || accessToken.isFailure()) {
            XState.removeKey(StringUtils.concatStr(business.getMtopInstance().getInstanceId(), business.mtopProp.openAppKey), "accessToken");
        } else {
            miniHeader.put("x-extdata", String.format("openappkey=%s;accesstoken=%s", business.mtopProp.openAppKey, accessToken.accessToken));
            miniHeader.put(MtopHeadUtils.KEY_ACT, accessToken.accessToken);
            business.headers(miniHeader);
            XState.setValue(StringUtils.concatStr(business.getMtopInstance().getInstanceId(), business.mtopProp.openAppKey), "accessToken", accessToken.accessToken);
        }

        return business;
    }

    protected Mtop getMtopInstance(String accountSite) {
        return Mtop.instance(accountSite, RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }

    /**
     * Gives fixed hosts for prepare and an empty string for test and any other mode. For online,
     * the inner guide host is returned only when the instance's configured online domain equals
     * the guide host; otherwise, or when the instance is null, the general inner host is returned.
     */
    protected String getDomain(EnvModeEnum env, Mtop mtopInstance) {
        switch (env) {
            case PREPARE:
                return "guide-acs.wapa.taobao.com";
            case ONLINE:
                if (mtopInstance != null && "guide-acs.m.taobao.com".equals(mtopInstance.getMtopConfig().mtopDomain.getDomain(env))) {
                    return "guide-acs4miniapp-inner.m.taobao.com";
                } else {
                    return "acs4miniapp-inner.m.taobao.com";
                }
            case TEST:
            default:
                return "";
        }
    }

    protected String getUserAgent(Context context) {
        String version = RVProxy.get(RVEnvironmentService.class).getProductVersion();
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String os = "Android";
        String pkg = context.getPackageName();
        String baUa = baichuanBuilder.a();
        StringBuilder ua = new StringBuilder()
                .append(model).append("(").append(os).append("/").append(osVersion).append(") ")
                .append(RVProxy.get(RVEnvironmentService.class).getAppGroup()).append("(").append(pkg).append("/").append(version).append(")")
                .append(" Ariver/1.0.0.0")
                .append(!TextUtils.isEmpty(baUa) ? (" " + baUa) : "");
        return ua.toString();
    }

    /**
     * Four cases: a null response gives code "MTOP_RESPONSE_NULL"; null bytes give failure with
     * the library's code and message, even when the API reports success; API success gives success
     * with the bytes and no code; any other case carries the code, message and bytes.
     */
    protected SendMtopResponse buildResponse(MtopResponse mtopResponse) {
        SendMtopResponse response = new SendMtopResponse();
        if (mtopResponse == null) {
            response.success = false;
            response.errorCode = "MTOP_RESPONSE_NULL";
            response.errorMsg = "网络请求异常";
            return response;
        } else if (mtopResponse.getBytedata() == null) {
            com.mpaas.opensdk.util.Log.d("[mtop]","response data is null");
            response.success = false;
            response.errorCode = mtopResponse.getRetCode();
            response.errorMsg = mtopResponse.getRetMsg();
            return response;
        }
        if (mtopResponse.isApiSuccess()) {
            response.success = true;
            response.data = mtopResponse.getBytedata();
        } else {
            response.success = false;
            response.errorCode = mtopResponse.getRetCode();
            response.errorMsg = mtopResponse.getRetMsg();
            response.data = mtopResponse.getBytedata();
        }
        return response;
    }
}
