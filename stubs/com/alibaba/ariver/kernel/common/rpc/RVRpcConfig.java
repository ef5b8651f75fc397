// Stand-in for the Ariver RVRpcConfig (not served by any registry): a mini-program's RPC settings;
// null means "not set".
package com.alibaba.ariver.kernel.common.rpc;

import java.util.Map;

/**
 * Each getter returns its public field as is, so a setting left unassigned comes back null.
 */
public class RVRpcConfig {
    public Long timeout;
    public String appId, gwUrl, appKey;
    public Map<String, String> requestHeader, extParams;
    public Boolean compress, resetCookie, bgRpc, allowRetry, urgent, rpcV2, allowBgLogin, allowNonNet,
            switchUserLoginRpc, getMethod, enableEncrypt, disableEncrypt;

    public Long getTimeout() { return timeout; }

    public String getAppId() { return appId; }

    public String getGwUrl() { return gwUrl; }

    public Map<String, String> getRequestHeader() { return requestHeader; }

    public Map<String, String> getExtParams() { return extParams; }

    public Boolean isCompress() { return compress; }

    public String getAppKey() { return appKey; }

    public Boolean isResetCookie() { return resetCookie; }

    public Boolean isBgRpc() { return bgRpc; }

    public Boolean isAllowRetry() { return allowRetry; }

    public Boolean isUrgent() { return urgent; }

    public Boolean isRpcV2() { return rpcV2; }

    public Boolean isAllowBgLogin() { return allowBgLogin; }

    public Boolean isAllowNonNet() { return allowNonNet; }

    public Boolean isSwitchUserLoginRpc() { return switchUserLoginRpc; }

    public Boolean isGetMethod() { return getMethod; }

    public Boolean isEnableEncrypt() { return enableEncrypt; }

    public Boolean isDisableEncrypt() { return disableEncrypt; }
}
