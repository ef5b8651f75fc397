// Stand-in for the mPaaS transport Transport (not served by any registry): executes a request.
package com.alipay.mobile.common.transport;

import java.util.concurrent.Future;

public interface Transport {
    Future<Response> execute(Request request);
}
