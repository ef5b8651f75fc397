// Stand-in for the mtop remote-business MtopBusiness (not served by any registry): sends an mtop
// call to the gateway stand-in, <gateway origin>/mtop/<api>/<version> (custom domains are kept
// only; every call goes to the gateway setting), with the query parameters and headers, the data
// as the POST body (or query "data" for GET), and the session id (header x-sid) of its Mtop
// instance. A call that needs a session while the instance has none ends with
// ANDROID_SYS_LOGIN_FAIL. startRequest runs the call on a thread and tells the listener: success,
// system errors (ANDROID_SYS_*, FAIL_SYS_*) or other errors.
package com.taobao.tao.remotebusiness;

import android.net.Uri;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.ApiTypeEnum;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class MtopBusiness {
    public final MtopProp mtopProp = new MtopProp();
    private final Mtop mtop;
    private final MtopRequest request;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private MethodEnum method = MethodEnum.POST;
    private int timeoutMs;
    private IRemoteBaseListener listener;

    public static class MtopProp {
        public ApiTypeEnum apiType;
        public boolean isInnerOpen;
        public String openAppKey;
    }

    private MtopBusiness(Mtop mtop, MtopRequest request) {
        this.mtop = mtop;
        this.request = request;
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request, String ttid) {
        return new MtopBusiness(mtop, request);
    }

    public Mtop getMtopInstance() { return mtop; }

    public MtopBusiness registerListener(IRemoteBaseListener listener) {
        this.listener = listener;
        return this;
    }

    public MtopBusiness setCustomDomain(String domain) { return this; }

    public MtopBusiness setCustomDomain(String online, String pre, String daily) { return this; }

    /**
     * Ignored here, while the library uses the JSON type to choose the response's JSON format.
     */
    public MtopBusiness setJsonType(JsonTypeEnum type) { return this; }

    public MtopBusiness setBizId(int bizId) { return this; }

    public MtopBusiness setOpenBiz(String openBiz) { return this; }

    public MtopBusiness setPageUrl(String pageUrl) { return this; }

    /**
     * Ignored here, so a missing session just ends in ANDROID_SYS_LOGIN_FAIL, whereas the library
     * can open its login screen.
     */
    public MtopBusiness showLoginUI(boolean show) { return this; }

    public MtopBusiness useWua() { return this; }

    public MtopBusiness addHttpQueryParameter(String key, String value) {
        query.put(key, value);
        return this;
    }

    /**
     * Shares one field with setConnectionTimeoutMilliSecond, so whichever is called last sets
     * both, unlike the library's separate socket and connection timeouts.
     */
    public MtopBusiness setSocketTimeoutMilliSecond(int ms) {
        timeoutMs = ms;
        return this;
    }

    public MtopBusiness setConnectionTimeoutMilliSecond(int ms) {
        timeoutMs = ms;
        return this;
    }

    /**
     * Drops the access token, which the library sends along with the open app key.
     */
    public MtopBusiness addOpenApiParams(String appKey, String accessToken) {
        query.put("open_appkey", appKey);
        return this;
    }

    public MtopBusiness reqMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public MtopBusiness setMiniAppKey(String key) { return headers(singleton("x-mini-appkey", key)); }

    public MtopBusiness setRequestSourceAppKey(String key) { return headers(singleton("x-source-appkey", key)); }

    public MtopBusiness setOpenBizData(String data) { return headers(singleton("x-open-biz-data", data)); }

    public MtopBusiness headers(Map<String, String> more) {
        headers.putAll(more);
        return this;
    }

    private static Map<String, String> singleton(String key, String value) {
        Map<String, String> map = new HashMap<>();
        if (value != null) map.put(key, value);
        return map;
    }

    public MtopResponse syncRequest() {
        String api = request.getApiName();
        if (request.isNeedSession() && mtop.getSid() == null) {
            return new MtopResponse(api, "ANDROID_SYS_LOGIN_FAIL", "登录失败", null);
        }
        try {
            Uri.Builder url = Uri.parse(HttpManager.gatewayUrl("/mtop/" + api + "/" + request.getVersion())).buildUpon();
            for (Map.Entry<String, String> q : query.entrySet()) url.appendQueryParameter(q.getKey(), q.getValue());
            if (method == MethodEnum.GET) url.appendQueryParameter("data", request.getData());
            Map<String, String> sent = new HashMap<>(headers);
            if (mtop.getSid() != null) sent.put("x-sid", mtop.getSid());
            byte[] body = method == MethodEnum.GET ? null : request.getData().getBytes(StandardCharsets.UTF_8);
            HttpUrlResponse reply = HttpManager.exchange(url.build().toString(), sent, body, timeoutMs);
            return reply.getCode() == 200 ? new MtopResponse(api, null, null, reply.getResData())
                    : new MtopResponse(api, "FAIL_SYS_API_NOT_FOUNDED", "HTTP " + reply.getCode(), null);
        } catch (Exception e) {
            return new MtopResponse(api, "ANDROID_SYS_NETWORK_ERROR", String.valueOf(e), null);
        }
    }

    public void startRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MtopResponse response = syncRequest();
                if (listener == null) return;
                String code = response.getRetCode();
                if (response.isApiSuccess()) listener.onSuccess(0, response, null, null);
                else if (code.startsWith("ANDROID_SYS_") || code.startsWith("FAIL_SYS_")) listener.onSystemError(0, response, null);
                else listener.onError(0, response, null);
            }
        }, "mtop-" + request.getApiName()).start();
    }
}
