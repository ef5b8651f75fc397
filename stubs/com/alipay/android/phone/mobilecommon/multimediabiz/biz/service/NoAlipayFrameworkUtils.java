// Stand-in for the mPaaS multimedia NoAlipayFrameworkUtils (not served by any registry): one
// instance of each media service class, made on first use.
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NoAlipayFrameworkUtils {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getMediaService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                SERVICES.put(clazz, service = clazz.newInstance());
            } catch (Exception e) {
                return null;
            }
        }
        return (T) service;
    }
}
