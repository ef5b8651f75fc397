// Stand-in for the mPaaS storage APSharedPreferences (not served by any registry): puts go into
// Android's SharedPreferences at once (readable before commit); commit() writes them to disk.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.SharedPreferences;

public class APSharedPreferences {
    private final SharedPreferences preferences;

    public APSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean remove(String key) {
        preferences.edit().remove(key).apply();
        return true;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean commit() {
        return preferences.edit().commit();
    }

    public void apply() {
        preferences.edit().apply();
    }
}
