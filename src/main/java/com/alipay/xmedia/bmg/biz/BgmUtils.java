/*
 * Builds loggers for the BGM demuxer code with module "BgmDemuxer" at level 1, so Logger.p stays
 * silent.
 */
package com.alipay.xmedia.bmg.biz;

import com.alipay.xmedia.common.biz.log.Logger;

class BgmUtils {
    static Logger getBgmLogger(String tag) {
        return Logger.getLogger(tag).setLogLevel(1).setLogModule("BgmDemuxer");
    }
}
