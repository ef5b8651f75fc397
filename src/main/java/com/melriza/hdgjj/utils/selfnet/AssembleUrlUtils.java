package com.melriza.hdgjj.utils.selfnet;

import com.melriza.hdgjj.h5utils.OfflineUtils;

/**
 * Builds the address of an upload call: a full url stays as it is, an operation code is put under
 * OfflineUtils.UpLoadImageUrl.
 */
public class AssembleUrlUtils {
    public static String assembleUrl(String code) {
        if (code != null && code.startsWith("http")) {
            return code;
        }
        return OfflineUtils.UpLoadImageUrl + "/" + code;
    }
}
