// Stand-in for the mPaaS RPC Config (not served by any registry): what an RpcFactory sends through.
package com.alipay.mobile.common.rpc;

import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public interface Config {
    Transport getTransport();

    String getUrl();

    String getAppKey();

    void addExtHeaders(HttpUrlRequest request);

    void giveResponseHeader(String key, HttpUrlHeader header);

    boolean isCompress();
}
