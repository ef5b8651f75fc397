// Stand-in for the Ariver kernel RVProxy (not served by any registry): the container's proxies by
// interface, registered by the host with set().
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RVProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) PROXIES.get(clazz);
    }

    public static <T> void set(Class<T> clazz, T impl) {
        PROXIES.put(clazz, impl);
    }
}
