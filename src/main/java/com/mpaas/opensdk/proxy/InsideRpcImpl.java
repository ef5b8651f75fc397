/*
 * Implements the RVRpcProxy contract on top of the RpcService obtained from CommonServiceFactory.
 * Every entry point follows the same order: fetch a service proxy, take its RpcInvokeContext, put
 * the auth ext params into it, then apply an optional RVRpcConfig through
 * InsideRpcHelper.setRpcConfig. sendSimpleRpc then runs the call itself through SimpleRpcService
 * and reads the response headers back from that context. Failures are always rethrown as
 * RVRpcException, carrying the RpcException code when there is one and -1 otherwise.
 */
package com.mpaas.opensdk.proxy;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcException;
import com.alibaba.ariver.kernel.common.rpc.RVRpcProxy;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.android.phone.inside.commonservice.CommonServiceFactory;
import com.alipay.android.phone.inside.commonservice.RpcService;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.util.HashMap;
import java.util.Map;

public class InsideRpcImpl implements RVRpcProxy {

    @Override
    public <T> T getRpcProxy(Class<T> rpcProxyClazz) {
        // Delegates with a null config, so only the auth ext params are added to the proxy's
        // context.
        return getRpcProxy(rpcProxyClazz, null);
    }

    @Override
    public <T> T getPBRpcProxy(Class<T> rpcProxyClazz) {
        // Delegates with a null config, so only the auth ext params are added to the proxy's
        // context.
        return getPBRpcProxy(rpcProxyClazz, null);
    }

    public <T> T getRpcProxy(Class<T> rpcProxyClazz, RVRpcConfig rpcConfig) {
        if (rpcProxyClazz == null) {
            RVLogger.e(":InsideRpcImpl", "getRpcProxy rpcProxyClazz is null");
        }
        try {
            RpcService rpcService = CommonServiceFactory.getInstance().getRpcService();
            T proxy = rpcService.getRpcProxy(rpcProxyClazz);
            RpcInvokeContext rpcInvokeContext = rpcService.getRpcInvokeContext(proxy);
            // Auth params go in before the config so that setRpcConfig merges its ext params into
            // them instead of starting from an empty context.
            addAuthExtParams(rpcInvokeContext);
            if (rpcConfig != null) {
                InsideRpcHelper.setRpcConfig(null, rpcInvokeContext, rpcConfig);
            }
            return proxy;
        } catch (RpcException e) {
            // An RpcException keeps its own error code; any other failure is reported with code
            // -1.
            throw new RVRpcException(e, e.getCode());
        } catch (Throwable e) {
            throw new RVRpcException(e, -1);
        }
    }

    @Override
    public <T> T getPBRpcProxy(Class<T> rpcProxyClazz, RVRpcConfig rpcConfig) {
        if (rpcProxyClazz == null) {
            RVLogger.e(":InsideRpcImpl", "getPBRpcProxy rpcProxyClazz is null");
        }
        try {
            RpcService rpcService = CommonServiceFactory.getInstance().getRpcService();
            T proxy = (T) rpcService.getRpcProxy(rpcProxyClazz);
            RpcInvokeContext rpcInvokeContext = rpcService.getRpcInvokeContext(proxy);
            addAuthExtParams(rpcInvokeContext);
            if (rpcConfig != null) {
                InsideRpcHelper.setRpcConfig(null, rpcInvokeContext, rpcConfig);
            }
            return proxy;
        } catch (RpcException e) {
            throw new RVRpcException(e, e.getCode());
        } catch (Throwable e) {
            throw new RVRpcException(e, -1);
        }
    }

    /**
     *
     * @param node app node
     * @param binary 是否使用二进制
     * @param operationType rpc接口
     * @param rpcConfig rpc请求的配置
     * @param base64BinaryBodyData 请求数据
     * @param cookies   目前insideRpc不做处理
     * @return RVRpcResponse
     */
    @Override
    public RVRpcResponse sendSimpleRpc(Node node, boolean binary, final String operationType, final RVRpcConfig rpcConfig, Object base64BinaryBodyData, Map<String, String> cookies) {
        if (TextUtils.isEmpty(operationType)) {
            RVLogger.e(":InsideRpcImpl", "sendSimpleRpc operationType is empty");
        }
        // The body's form depends on binary: raw bytes pass straight through, a String is
        // Base64-decoded before sending and the byte response is Base64-encoded back, and text
        // bodies are sent as they are.
        try {
            RpcService rpcService = CommonServiceFactory.getInstance().getRpcService();
            RVLogger.d(":InsideRpcImpl", "got rpcService: " + rpcService.getClass().getName());
            SimpleRpcService simpleRpcService = rpcService.getRpcProxy(SimpleRpcService.class);
            RpcInvokeContext rpcInvokeContext = rpcService.getRpcInvokeContext(simpleRpcService);
            addAuthExtParams(rpcInvokeContext);
            if (rpcConfig != null) {
                rpcConfig.getRequestHeader();
                InsideRpcHelper.setRpcConfig(node, rpcInvokeContext, rpcConfig);
            }

            Object response = null;
            if (binary) {
                try {
                    // A byte[] body gets a byte[] response unchanged; any other body is cast to
                    // String and read as Base64, so the caller gets back the same form it sent.
                    if (byte[].class.isAssignableFrom(base64BinaryBodyData.getClass())) {
                        response = simpleRpcService.executeRPC(operationType, (byte[])base64BinaryBodyData, null);
                    } else {
                        String base64StringBodyData = (String) base64BinaryBodyData;
                        // Base64.decode throws IllegalArgumentException on malformed input; it is
                        // logged and rethrown here, and the outer Throwable catch turns it into an
                        // RVRpcException with code -1.
                        byte[] byteData = Base64.decode(base64StringBodyData, Base64.DEFAULT);
                        byte[] base64Response = simpleRpcService.executeRPC(operationType, byteData, null);
                        // Base64.DEFAULT inserts line breaks into long output, so the returned
                        // string may contain newlines.
                        response = Base64.encodeToString(base64Response, Base64.DEFAULT);
                    }
                } catch (IllegalArgumentException e) {
                    RVLogger.e(":InsideRpcImpl", e);
                    throw e;
                }
            } else {
                String textData = (String)base64BinaryBodyData;
                // A null or empty text body is replaced by an array holding one empty object, so
                // the service always receives a parameter list.
                if (TextUtils.isEmpty(textData)) {
                    textData = "[{}]";
                }
                response = simpleRpcService.executeRPC(operationType, textData, null);
            }
            // Read after executeRPC so the context holds the headers of this response.
            Map<String, String> responseHeaders = rpcInvokeContext.getResponseHeaders();
            return new RVRpcResponse(responseHeaders, response, "");
        } catch (RpcException e) {
            // Logs the operation name and code before wrapping, keeping the RpcException's code in
            // the RVRpcException.
            RVLogger.e(":InsideRpcImpl", "sendSimpleRpc " + operationType + " exception! code: " + e.getCode(), e.getCause());
            throw new RVRpcException(e, e.getCode());
        } catch (Throwable e) {
            throw new RVRpcException(e, -1);
        }
    }

    @Override
    public RVRpcResponse sendSimpleRpcJsapi(Node node, boolean binary, String operationType, RVRpcConfig rpcConfig, Object base64BinaryBodyData, Map<String, String> cookies) {
        // Takes exactly the same path as sendSimpleRpc; the JSAPI entry has no separate handling.
        return sendSimpleRpc(node, binary, operationType, rpcConfig, base64BinaryBodyData, cookies);
    }

    /**
     * Builds a fresh HashMap with OpenAuthLogin=YES and bizSource=tinyapp, then copies the
     * context's existing ext params over it, so an existing value for either key wins, e.g. an
     * existing bizSource=web stays web. Setting the new HashMap also leaves the context with a
     * mutable map that setRpcConfig can later putAll into.
     */
    private static void addAuthExtParams(RpcInvokeContext ctx) {
        Map<String, String> extParams = ctx.getExtParams();
        Map<String, String> att = new HashMap<String, String>();
        att.put("OpenAuthLogin", "YES");
        att.put("bizSource", "tinyapp");
        if (extParams != null) {
            att.putAll(extParams);
        }
        ctx.setExtParams(att);
    }

}
