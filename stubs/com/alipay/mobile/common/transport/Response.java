// Stand-in for the mPaaS transport Response (not served by any registry): the body of a reply.
package com.alipay.mobile.common.transport;

public class Response {
    private final byte[] resData;

    public Response(byte[] resData) {
        this.resData = resData;
    }

    public byte[] getResData() {
        return resData;
    }
}
