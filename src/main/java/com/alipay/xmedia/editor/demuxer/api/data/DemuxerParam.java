/*
 * Collects demux settings through a chained builder: create() starts with no cut section, the
 * DEFAUL handle type and the NONE transmit type, and each setter returns the same instance.
 * Readers such as needCut and decodeTransmitAudio derive their answers from the stored fields.
 */
package com.alipay.xmedia.editor.demuxer.api.data;

import android.view.Surface;

import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.editor.common.Data;

public class DemuxerParam {
    private String filePath;
    private Surface surface;
    private Section cutSection = null;
    private Data.HandleType decodeType = Data.HandleType.DEFAUL;
    private Data.TransmitType decodeTransmitType = Data.TransmitType.NONE;

    private DemuxerParam() {

    }

    public static DemuxerParam create() {
        return new DemuxerParam();
    }

    public DemuxerParam setDataSource(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DemuxerParam setOutputSurface(Surface surface) {
        this.surface = surface;
        return this;
    }

    /**
     * Takes milliseconds, and the range must start at zero or later and end after its start. In a
     * debug build a bad range throws; otherwise it is ignored and any earlier section is kept.
     */
    public DemuxerParam setCutSection(long startMills, long endMills) {
        boolean valid = startMills >= 0 && startMills < endMills;
        if (!valid) {
            if(AppUtils.isDebug()){
                throw new IllegalArgumentException("please check video cut section range");
            }
            return this;
        }
        // Stored in microseconds, so a cut of 1500 to 4000 ms becomes a Section from 1500000 to
        // 4000000.
        cutSection = new Section(startMills * 1000, endMills * 1000);
        return this;
    }

    /**
     * check whether need cut video area
     * @return
     */
    public boolean needCut(){
        // Stays false until a valid setCutSection call, because the field starts as null.
        return cutSection != null;
    }

    public DemuxerParam decodeHandleType(Data.HandleType handleType) {
        this.decodeType = handleType;
        return this;
    }

    public DemuxerParam decodeTransmitType(Data.TransmitType decodeTransmitType) {
        this.decodeTransmitType = decodeTransmitType;
        return this;
    }

    /**
     * check whether is transmit audio
     * @return
     */
    public boolean decodeTransmitAudio(){
        // True only for TransmitType.AUDIO; VideoDemuxerBridge may reset the type to NONE before
        // the demuxer reads it.
        return this.decodeTransmitType == Data.TransmitType.AUDIO;
    }

    public String filePath() {
        return filePath;
    }

    public Surface outputSurface() {
        return surface;
    }

    public Section cutSection() {
        return cutSection;
    }

    public Data.HandleType decodeHandleType() {
        return decodeType;
    }

    public Data.TransmitType decodeTransmitType() {
        return decodeTransmitType;
    }

    @Override
    public String toString() {
        return "DemuxerParam{" +
                "filePath='" + filePath + '\'' +
                ", surface=" + surface +
                ", cutSection=" + cutSection +
                ", decodeType=" + decodeType +
                ", decodeTransmitType=" + decodeTransmitType +
                '}';
    }
}
