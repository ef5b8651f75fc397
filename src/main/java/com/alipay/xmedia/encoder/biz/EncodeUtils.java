/*
 * Builds a Logger for the given tag, set to the MediaMuxer log module and log level 1.
 */
package com.alipay.xmedia.encoder.biz;

import com.alipay.xmedia.common.biz.log.Logger;

public class EncodeUtils {
    private EncodeUtils() {
    }

    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag)
                .setLogModule("MediaMuxer")
                .setLogLevel(1)
                .setTag(tag);
    }
}
