// Stand-in for the mPaaS RpcInvokeContext (not served by any registry): the settings of one RPC
// proxy (gateway URL, timeout, headers, ext params sent as headers) and the last reply's headers.
// Flags the stand-in gateway has no use for are kept only.
package com.alipay.mobile.common.rpc;

import java.util.HashMap;
import java.util.Map;

public class RpcInvokeContext {
    long timeout;
    String gwUrl;
    Map<String, String> requestHeaders = new HashMap<>();
    Map<String, String> extParams;
    Map<String, String> responseHeaders = new HashMap<>();
    String appId, appKey;
    boolean compress, resetCookie, bgRpc, allowRetry, urgent, rpcV2, allowBgLogin, allowNonNet,
            switchUserLoginRpc, getMethod, disableEncrypt;

    public void setTimeout(long timeout) { this.timeout = timeout; }

    public void setAppId(String appId) { this.appId = appId; }

    public void setGwUrl(String gwUrl) { this.gwUrl = gwUrl; }

    public void setRequestHeaders(Map<String, String> headers) { requestHeaders = headers; }

    public Map<String, String> getExtParams() { return extParams; }

    public void setExtParams(Map<String, String> extParams) { this.extParams = extParams; }

    public Map<String, String> getResponseHeaders() { return responseHeaders; }

    public void setCompress(boolean v) { compress = v; }

    public void setAppKey(String appKey) { this.appKey = appKey; }

    public void setResetCookie(boolean v) { resetCookie = v; }

    public void setBgRpc(boolean v) { bgRpc = v; }

    public void setAllowRetry(boolean v) { allowRetry = v; }

    public void setUrgent(boolean v) { urgent = v; }

    public void setRpcV2(boolean v) { rpcV2 = v; }

    public void setAllowBgLogin(boolean v) { allowBgLogin = v; }

    public void setAllowNonNet(boolean v) { allowNonNet = v; }

    public void setSwitchUserLoginRpc(boolean v) { switchUserLoginRpc = v; }

    public void setGetMethod(boolean v) { getMethod = v; }

    public void setDisableEncrypt(boolean v) { disableEncrypt = v; }
}
