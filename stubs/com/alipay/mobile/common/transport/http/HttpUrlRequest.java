// Stand-in for the mPaaS transport HttpUrlRequest (not served by any registry): URL, headers, body.
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.Request;

import java.util.HashMap;
import java.util.Map;

public class HttpUrlRequest extends Request {
    private final String url;
    private final byte[] postData;
    private final Map<String, String> headers = new HashMap<>();

    public HttpUrlRequest(String url, byte[] postData) {
        this.url = url;
        this.postData = postData;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getPostData() {
        return postData;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
