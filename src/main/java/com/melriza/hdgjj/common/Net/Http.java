/*
 * Thin static wrapper that sends a GET through the xUtils HTTP client and passes the outcome to
 * the given callback.
 */
package com.melriza.hdgjj.common.Net;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {

    public static <T> void get(RequestParams params,
                               final Callback.CommonCallback<T> callback
    ) {
        x.http().get(params, callback);
    }
}
