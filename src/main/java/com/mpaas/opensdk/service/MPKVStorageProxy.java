/*
 * Persists mini-program key-value pairs in one private preferences file shared by every appId, so
 * apps are separated only by the key prefix. Writes go through apply(), which queues them
 * asynchronously. Reads return null for absent keys.
 */
package com.mpaas.opensdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mariver.kernel.common.storage.KVStorageProxy;

/**
 * key-value数据存储代理，按 appId_key 存入 SharedPreferences
 */
public class MPKVStorageProxy implements KVStorageProxy {

    /**
     * Resolved once per instance, when the object is constructed, from the launcher's application
     * context.
     */
    private SharedPreferences preferences = LauncherApplicationAgent.getInstance().getApplicationContext()
            .getSharedPreferences("mp_tiny_storage", Context.MODE_PRIVATE);

    /**
     * Example: appId "app1" and key "token" give "app1_token". A null appId becomes "null_token"
     * through string concatenation.
     */
    private static String buildKey(String appId, String key) {
        return appId + "_" + key;
    }

    @Override
    public void putString(String appId, String key, String value) {
        preferences.edit().putString(buildKey(appId, key), value).apply();
    }

    @Override
    public String getString(String appId, String key) {
        return preferences.getString(buildKey(appId, key), null);
    }

    @Override
    public void remove(String appId, String key) {
        preferences.edit().remove(buildKey(appId, key)).apply();
    }

    @Override
    public void clear(String appId) {
        // no-op: stored keys are left untouched
    }

}
