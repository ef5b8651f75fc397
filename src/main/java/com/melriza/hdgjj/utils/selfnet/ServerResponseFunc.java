package com.melriza.hdgjj.utils.selfnet;

import io.reactivex.functions.Function;

/**
 * Passes a successful reply on; a reply whose recode is not "000000" becomes an ApiException.
 */
public class ServerResponseFunc<T> implements Function<T, T> {
    @Override
    public T apply(T t) throws Exception {
        if (t instanceof HttpReslut && !"000000".equals(((HttpReslut) t).getRecode())) {
            throw new ApiException(((HttpReslut) t).getRecode(), ((HttpReslut) t).getErrorMsg());
        }
        return t;
    }
}
