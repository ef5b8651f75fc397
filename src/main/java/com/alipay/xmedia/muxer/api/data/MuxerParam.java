/*
 * Configuration for one muxing session: a fixed output path plus a handle type and a data source
 * kind, built with create and chained setters.
 */
package com.alipay.xmedia.muxer.api.data;

import com.alipay.xmedia.editor.common.Data;

public class MuxerParam {
    private final String outputPath;

    /**
     * Decides which tracks Muxer waits for: VIDEO or AUDIO alone, any other value both.
     */
    private Data.HandleType      handleType     = Data.HandleType.DEFAUL;
    /**
     * EDIT makes Muxer buffer early frames in an edit cache; any other value uses the empty cache.
     */
    private Data.MuxerDataType   muxerDataType  = Data.MuxerDataType.CAMERA;


    private MuxerParam(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Copies field by field through the private constructor; the enum values are shared because
     * they are constants.
     */
    @Override
    public MuxerParam clone() {
        MuxerParam muxerParam = new MuxerParam(this.outputPath);
        muxerParam.handleType = this.handleType;
        muxerParam.muxerDataType = this.muxerDataType;
        return muxerParam;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static MuxerParam create(String outputPath) {
        return new MuxerParam(outputPath);
    }

    /**
     * Returns this so setters can be chained after create.
     */
    public MuxerParam setHandleType(Data.HandleType handleType) {
        this.handleType = handleType;
        return this;
    }

    public MuxerParam setMuxerDataType(Data.MuxerDataType muxerDataType) {
        this.muxerDataType = muxerDataType;
        return this;
    }

    public String outputPath() {
        return outputPath;
    }

    public Data.HandleType handleType() {
        return handleType;
    }

    public Data.MuxerDataType muxerDataType() {
        return muxerDataType;
    }

    @Override
    public String toString() {
        return "MuxerParam{" +
                "outputPath='" + outputPath + '\'' +
                ", handleType=" + handleType +
                ", muxerDataType=" + muxerDataType +
                '}';
    }
}
