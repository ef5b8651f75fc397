// Stand-in for the mPaaS transport HttpUrlHeader (not served by any registry): response headers by name.
package com.alipay.mobile.common.transport.http;

import java.util.HashMap;

public class HttpUrlHeader extends HashMap<String, String> {
}
