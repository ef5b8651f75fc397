// Stand-in for the mPaaS MpaasRpcService (not served by any registry): RPC proxies with their invoke context.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInvokeContext;

public interface MpaasRpcService {
    <T> T getRpcProxy(Class<T> clazz);

    RpcInvokeContext getRpcInvokeContext(Object proxy);
}
