/*
 * Builds loggers for the muxer package under the MediaMuxer module, with level 1 and the given
 * tag.
 */
package com.alipay.xmedia.muxer.biz;

import com.alipay.xmedia.common.biz.log.Logger;

public class MuxerUtils {


    private MuxerUtils() {

    }

    public static Logger getLogger(String TAG) {
        return Logger.getLogger(TAG)
                .setLogModule("MediaMuxer")
                .setLogLevel(1)
                .setTag(TAG);
    }

}
