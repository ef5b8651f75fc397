// Stand-in for the mPaaS transport Request (not served by any registry): base type of requests.
package com.alipay.mobile.common.transport;

public abstract class Request {
}
