/*
 * Copies an RVRpcConfig onto an RpcInvokeContext before an RPC is sent, and separately reads one
 * process-cached switch from the config service. setRpcConfig treats a null config value as "leave
 * the context as it is", so callers set only the options they need. Ext params are merged into
 * what the context already holds rather than replacing it. enablePkgWholeNetwork keeps no state of
 * its own and can be called at any time.
 */
package com.mpaas.opensdk.proxy;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

public class InsideRpcHelper {

    public static boolean hasAsyncUpdate;

    /**
     * rpc参数设置,设置header、gwurl、appKey、appId等
     */
    public static void setRpcConfig(Node node, RpcInvokeContext rpcInvokeContext, RVRpcConfig rpcConfig) {
        // With no context or no config there is nothing to copy, so the call returns without
        // touching anything.
        if (rpcInvokeContext == null || rpcConfig == null) {
            return;
        }
        // A timeout of 0 is treated the same as an unset one, so the context keeps whatever
        // timeout it already had.
        if (rpcConfig.getTimeout() != null && rpcConfig.getTimeout() != 0) {
            rpcInvokeContext.setTimeout(rpcConfig.getTimeout());
        }
        if (rpcConfig.getAppId() != null) {
            rpcInvokeContext.setAppId(rpcConfig.getAppId());
        }
        // An empty gateway URL is skipped like a null one, so it can never blank out a URL already
        // set on the context.
        if (!TextUtils.isEmpty(rpcConfig.getGwUrl())) {
            rpcInvokeContext.setGwUrl(rpcConfig.getGwUrl());
        }
        if (rpcConfig.getRequestHeader() != null) {
            rpcInvokeContext.setRequestHeaders(rpcConfig.getRequestHeader());
        }
        // Added to the ext params the context already holds, so the auth params set before stay.
        if (rpcConfig.getExtParams() != null) {
            // putAll lets config values overwrite existing keys of the same name, while keys only
            // present in the context are kept.
            if (rpcInvokeContext.getExtParams() != null) {
                rpcInvokeContext.getExtParams().putAll(rpcConfig.getExtParams());
            } else {
                rpcInvokeContext.setExtParams(rpcConfig.getExtParams());
            }
        }
        if (rpcConfig.isCompress() != null) {
            rpcInvokeContext.setCompress(rpcConfig.isCompress());
        }
        if (rpcConfig.getAppKey() != null) {
            rpcInvokeContext.setAppKey(rpcConfig.getAppKey());
        }
        if (rpcConfig.isResetCookie() != null) {
            rpcInvokeContext.setResetCookie(rpcConfig.isResetCookie());
        }
        if (rpcConfig.isBgRpc() != null) {
            rpcInvokeContext.setBgRpc(rpcConfig.isBgRpc());
        }
        if (rpcConfig.isAllowRetry() != null) {
            rpcInvokeContext.setAllowRetry(rpcConfig.isAllowRetry());
        }
        if (rpcConfig.isUrgent() != null) {
            rpcInvokeContext.setUrgent(rpcConfig.isUrgent());
        }

        if (rpcConfig.isRpcV2() != null) {
            rpcInvokeContext.setRpcV2(rpcConfig.isRpcV2());
        }

        if (rpcConfig.isAllowBgLogin() != null) {
            rpcInvokeContext.setAllowBgLogin(rpcConfig.isAllowBgLogin());
        }

        if (rpcConfig.isAllowNonNet() != null) {
            rpcInvokeContext.setAllowNonNet(rpcConfig.isAllowNonNet());
        }
        if (rpcConfig.isSwitchUserLoginRpc() != null) {
            rpcInvokeContext.setSwitchUserLoginRpc(rpcConfig.isSwitchUserLoginRpc());
        }
        if (rpcConfig.isGetMethod() != null) {
            rpcInvokeContext.setGetMethod(rpcConfig.isGetMethod());
        }

        // Both flags drive the single disable-encrypt setting; the explicit disable flag is
        // applied second, so it wins when both are given, e.g. enableEncrypt=true with
        // disableEncrypt=true ends with encryption disabled.
        if (rpcConfig.isEnableEncrypt() != null) {
            rpcInvokeContext.setDisableEncrypt(!rpcConfig.isEnableEncrypt());
        }

        if (rpcConfig.isDisableEncrypt() != null) {
            rpcInvokeContext.setDisableEncrypt(rpcConfig.isDisableEncrypt());
        }
    }

    public static boolean enablePkgWholeNetwork() {
        // Returns true unless the config value is "no" in any letter case; a missing value (null)
        // also gives true, because equalsIgnoreCase(null) is false.
        return !"no".equalsIgnoreCase(RVProxy.get(RVConfigService.class).getConfigWithProcessCache("h5_nbPkgWholeNetwork", null));
    }

}
