/*
 * Holds audio and business settings for a stream session as public mutable fields with defaults:
 * opus audio at 16000 Hz, a 32000 bitrate, source type 16 and empty identity strings. Callers may
 * read and write the fields directly or through the accessors.
 */
package com.alipay.stream.ismipcore.manager;

public class ISMIPParams {
    public String audioFormat = "opus";
    public int sampleRate = 16000;
    public int bitrate = 32000;
    public String signature = "";
    public String bizName = "";
    public String subBiz = "";
    public String uid = "";
    public int bizType = 0;
    public int sourceType = 16;
    /**
     * extraInfo defaults to null, while the other strings default to empty. extraInfo, bizType and
     * sourceType have no accessors, so they can only be set through the fields.
     */
    public String extraInfo = null;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
