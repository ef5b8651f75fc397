// Stand-in for the Ariver RVRpcResponse (not served by any registry): reply headers and body of an RPC.
package com.alibaba.ariver.kernel.common.rpc;

import java.util.Map;

public class RVRpcResponse {
    private final Map<String, String> headers;
    private final Object response;
    private final String cookie;

    public RVRpcResponse(Map<String, String> headers, Object response, String cookie) {
        this.headers = headers;
        this.response = response;
        this.cookie = cookie;
    }

    public Object getResponse() {
        return response;
    }
}
