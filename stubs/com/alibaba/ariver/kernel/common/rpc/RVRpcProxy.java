// Stand-in for the Ariver RVRpcProxy (not served by any registry): the RPC proxy a container host provides.
package com.alibaba.ariver.kernel.common.rpc;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.Map;

public interface RVRpcProxy {
    <T> T getRpcProxy(Class<T> clazz);

    <T> T getPBRpcProxy(Class<T> clazz);

    <T> T getPBRpcProxy(Class<T> clazz, RVRpcConfig config);

    RVRpcResponse sendSimpleRpc(Node node, boolean binary, String operationType, RVRpcConfig config, Object body, Map<String, String> cookies);

    RVRpcResponse sendSimpleRpcJsapi(Node node, boolean binary, String operationType, RVRpcConfig config, Object body, Map<String, String> cookies);
}
