// Stand-in for the mPaaS MpaasRpcServiceImpl (not served by any registry): proxies that call the
// gateway stand-in (see com.alipay.mobile.common.rpc.RpcProxies).
package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;

import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.common.rpc.RpcProxies;
import com.alipay.mobile.framework.service.common.MpaasRpcService;

public class MpaasRpcServiceImpl implements MpaasRpcService {
    public MpaasRpcServiceImpl(Context context) {
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz) {
        return RpcProxies.create(clazz);
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return RpcProxies.contextOf(proxy);
    }
}
