/*
 * Every getConfig overload ends in the three-argument one. That one reads the setting anew on each
 * call, so nothing is cached and a changed setting shows on the next call. Defaults live in a
 * concurrent map filled only by registerConfig(ConfigRegisterParams). The other registerConfig
 * overloads just load the value, and one passes it once to the update callback.
 */
package com.alipay.xmedia.common.basicmodule.configloader.loader;

import com.alibaba.fastjson.JSON;
import com.alipay.xmedia.common.basicmodule.configloader.anonation.XMediaConfig;
import com.alipay.xmedia.common.basicmodule.configloader.config.APMConfigUpdate;
import com.alipay.xmedia.common.basicmodule.configloader.loader.been.ConfigRegisterParams;
import com.melriza.hdgjj.utils.Settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config values by key: the JSON of the setting named by the key (manifest meta-data or system
 * property), bound to the config class; without one, the registered default or a new instance.
 */
public class ConfigLoader {
    private static final ConfigLoader INS = new ConfigLoader();
    /**
     * Keyed by config key. A later registration with the same key replaces the earlier default.
     */
    private final Map<String, Object> mDefaults = new ConcurrentHashMap<>();

    public static ConfigLoader getIns() {
        return INS;
    }

    public void registerConfig(Class<?> clazz) {
        getConfig(clazz);
    }

    public void registerConfig(ConfigRegisterParams params) {
        // A params without a default records nothing. ConcurrentHashMap refuses a null key, so a
        // params with a default needs a key.
        if (params.defaultValue != null) mDefaults.put(params.key, params.defaultValue);
    }

    public <T> void registerConfig(Class<T> clazz, APMConfigUpdate<T> update) {
        update.onUpdate(getConfig(clazz));
    }

    public <T> T getConfig(Class<T> clazz) {
        // The class must carry @XMediaConfig. Otherwise getAnnotation returns null and this line
        // throws NullPointerException.
        return getConfig(clazz.getAnnotation(XMediaConfig.class).key(), clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key, Class<T> clazz) {
        // Unchecked cast. A default of another type only fails, with ClassCastException, where the
        // caller uses it.
        return getConfig(key, clazz, (T) mDefaults.get(key));
    }

    public <T> T getConfig(String key, Class<T> clazz, T def) {
        String json = Settings.get(key, null);
        // A setting wins over any default. Parse errors from fastjson are not caught here.
        if (json != null) return JSON.parseObject(json, clazz);
        if (def != null) return def;
        try {
            // Builds a new instance on each call. It needs an accessible no-arg constructor;
            // otherwise the result is null.
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
