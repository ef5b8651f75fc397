/*
 * Contract for running a background-music demuxer, reading its track info, registering a callback
 * and releasing it.
 */
package com.alipay.xmedia.bmg.api;

import com.alipay.xmedia.editor.common.BgmInfo;

public interface APMBgmDemuxer {
    void executeDemuxer();

    BgmInfo getBgmInfo();

    void release();

    void setDemuxerCallback(APMBgmDemuxerCallback callback);

}
