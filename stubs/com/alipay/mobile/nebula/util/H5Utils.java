// Stand-in for the Nebula H5Utils provider registry (not served by any registry): providers by
// the name of their interface; the container's own H5AppProvider reports the packages that
// MPNebula installed.
package com.alipay.mobile.nebula.util;

import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5Utils {
    private static final Map<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    static {
        PROVIDERS.put(H5AppProvider.class.getName(), MPNebula.appCenter());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProvider(String name) {
        return (T) PROVIDERS.get(name);
    }

    public static void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }
}
