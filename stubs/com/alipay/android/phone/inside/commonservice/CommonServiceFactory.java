// Stand-in for the mPaaS "inside" CommonServiceFactory (not served by any registry): gives the RpcService.
package com.alipay.android.phone.inside.commonservice;

public class CommonServiceFactory {
    private static final CommonServiceFactory INSTANCE = new CommonServiceFactory();
    private final RpcService rpcService = new RpcService();

    public static CommonServiceFactory getInstance() {
        return INSTANCE;
    }

    public RpcService getRpcService() {
        return rpcService;
    }
}
