// Stand-in for the mPaaS SimpleRpcService (not served by any registry): an RPC by operation type
// with a raw body; the proxy of the RPC stand-in sends it (see com.alipay.mobile.common.rpc.RpcProxies).
package com.alipay.mobile.framework.service.ext;

import java.util.Map;

public interface SimpleRpcService {
    String executeRPC(String operationType, String body, Map<String, String> headers);

    byte[] executeRPC(String operationType, byte[] body, Map<String, String> headers);
}
