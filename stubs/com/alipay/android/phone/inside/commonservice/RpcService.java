// Stand-in for the mPaaS "inside" RpcService (not served by any registry): RPC proxies that call
// the gateway stand-in (see com.alipay.mobile.common.rpc.RpcProxies), each with its invoke context.
package com.alipay.android.phone.inside.commonservice;

import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.common.rpc.RpcProxies;

public class RpcService {
    public <T> T getRpcProxy(Class<T> clazz) {
        return RpcProxies.create(clazz);
    }

    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return RpcProxies.contextOf(proxy);
    }
}
