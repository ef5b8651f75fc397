package com.melriza.hdgjj.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 自定义OkHttp拦截器
 */

public class HttpInterceptor implements Interceptor {
    /**
     * Returns null without calling chain.proceed.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
