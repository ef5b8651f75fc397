// Stand-in for the mPaaS mini-program kernel KVStorageProxy (not served by any registry): key/value
// storage per app id.
package com.mpaas.mariver.kernel.common.storage;

public interface KVStorageProxy {
    void putString(String appId, String key, String value);

    String getString(String appId, String key);

    void remove(String appId, String key);

    void clear(String appId);
}
