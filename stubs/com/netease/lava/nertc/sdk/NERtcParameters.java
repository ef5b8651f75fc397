// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named call settings, set before or after init. */
public class NERtcParameters {
    public static final String KEY_SERVER_RECORD_AUDIO = "server_record_audio";
    public static final String KEY_SERVER_RECORD_VIDEO = "server_record_video";
    public static final String KEY_SERVER_RECORD_MODE = "server_record_mode";

    final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
