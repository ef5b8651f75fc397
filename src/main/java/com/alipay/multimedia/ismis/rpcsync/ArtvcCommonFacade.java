package com.alipay.multimedia.ismis.rpcsync;

/**
 * The stream service's common RPC facade.
 */
public interface ArtvcCommonFacade {
    /**
     * Gets a stream signature for the business, sub business and user of the request.
     */
    GetSignRespPB getSign(GetSignReqPB req);
}
