/*
 * Wraps an mPaaS RPC proxy to fetch a signature. The constructor builds the ArtvcCommonFacade
 * proxy and sets its call timeout. getSignature then builds a GetSignReqPB, sends it through
 * getSign and maps the GetSignRespPB into a SignatureInfo.
 */
package com.alipay.multimedia.ismis.rpcsync;

import android.content.Context;

import com.alipay.mobile.framework.service.common.MpaasRpcService;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;

public class RpcSyncProcessor {

    private static final String BIZ_NAME_ALIPAY = "ARTVC-DN";

    private static final int RPC_TIMEOUT = 3000;

    private ArtvcCommonFacade commonFacade;

    /**
     * Instantiates a new Rpc sync processor.
     *
     * @param context the context
     */
    public RpcSyncProcessor(Context context) {
        MpaasRpcService mpaasRpcService = new MpaasRpcServiceImpl(context);
        commonFacade = mpaasRpcService.getRpcProxy(ArtvcCommonFacade.class);
        // The timeout is set on the proxy's invoke context once, so it holds for every later
        // getSign call.
        mpaasRpcService.getRpcInvokeContext(commonFacade).setTimeout(RPC_TIMEOUT);
    }

    /**
     * 获取签名
     *
     * @param bizName 业务名
     * @param subBiz  子业务subBiz
     * @param uid     操作查询者的uid
     * @return SignatureInfo，未初始化RPC代理时为null
     */
    public SignatureInfo getSignature(String bizName, String subBiz, String uid) {
        if (commonFacade == null) {
            return null;
        }

        GetSignReqPB reqPB = new GetSignReqPB();
        // The current time in milliseconds serves as the request ID.
        reqPB.requestId = System.currentTimeMillis();
        reqPB.bizName = bizName;

        reqPB.subBiz = subBiz;
        reqPB.uid = uid;

        SignatureInfo signatureInfo = new SignatureInfo();

        GetSignRespPB respPB;
        respPB = commonFacade.getSign(reqPB);
        // Signature and timeout are copied only when the response code is 0; on any other code
        // they keep SignatureInfo's defaults.
        if (null != respPB && 0 == respPB.code) {
            signatureInfo.signature = respPB.sign;
            signatureInfo.timeout = respPB.timeout;
        }

        // Code and message are kept for any non-null response, so callers can see why a signature
        // is missing; a null response returns an empty SignatureInfo.
        if (null != respPB) {
            signatureInfo.respCode = respPB.code;
            signatureInfo.respMsg = respPB.msg;
        }

        return signatureInfo;
    }

}
