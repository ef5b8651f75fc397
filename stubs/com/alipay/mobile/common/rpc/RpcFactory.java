// Stand-in for the mPaaS RpcFactory (not served by any registry): holds the Config and context
// RPC proxies of this factory are made with.
package com.alipay.mobile.common.rpc;

import android.content.Context;

public class RpcFactory {
    private final Config config;
    private Context context;

    public RpcFactory(Config config) {
        this.config = config;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
