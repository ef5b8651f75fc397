/*
 * Contract for a muxer that takes encoded frames per media type and writes them into one output
 * file, reporting progress through a callback. Callers init first, add a track per type, write
 * frames, then end and stop each type and release.
 */
package com.alipay.xmedia.muxer.api;

import android.media.MediaFormat;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.muxer.api.data.MuxerFrame;
import com.alipay.xmedia.muxer.api.data.MuxerInfo;
import com.alipay.xmedia.muxer.api.data.MuxerParam;

import java.io.IOException;

public interface APMMuxer {

    /**
     * 合成器初始化
     *
     * @param muxerParam
     * @throws IOException
     */
    void init(MuxerParam muxerParam) throws IOException;

    /**
     * 设置合成器的回调
     *
     * @param callback
     */
    void setMuxerCallback(APMMuxerCallback callback);

    /**
     * 写入一帧媒体数据
     *
     * @param audioFrame
     */
    void writeMediaData(MuxerFrame audioFrame);

    /**
     * 释放
     */
    void release();

    /**
     * 添加轨道
     *
     * @param type
     */
    void addTrack(Data.MediaType type, MediaFormat mediaFormat);

    /**
     * Marks a type as having no more frames; in Muxer the file is finished only by a later stop
     * once every expected type has ended.
     */
    void endTrack(Data.MediaType mediaType);

    void stop(Data.MediaType mediaType);

    MuxerInfo getInfo();
}
