// Stand-in for the mPaaS transport HttpUrlResponse (not served by any registry): status, headers, body.
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.Response;

import java.util.Map;

public class HttpUrlResponse extends Response {
    private final int code;
    private final Map<String, String> headers;

    public HttpUrlResponse(int code, Map<String, String> headers, byte[] body) {
        super(body);
        this.code = code;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
