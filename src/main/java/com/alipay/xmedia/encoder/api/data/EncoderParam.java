/*
 * Holds video and audio encoder settings as a fluent builder: create() returns the defaults, each
 * setter returns this for chaining, and clone() gives an independent copy. Most numeric setters
 * ignore zero or negative input and keep the previous value, while setFrameRate, setEncodeType and
 * setTransmitType store whatever they are given. The encode type decides which streams exist
 * through hasAudio and hasVideo, and the transmit type is read through isTransmitType and
 * isTransmitAudio.
 */
package com.alipay.xmedia.encoder.api.data;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.Resolution;

public class EncoderParam {

    //video config
    private Resolution resolution = new Resolution(720, 1280);
    private int videoBitRate = 1100800;
    private int frameRate = 30;
    // The minimum value of this parameter is 1.
    private int iFrameInterval = 1;

    //audio config
    private int audioBitRate = 88000;
    private int sampleRate = 44100;
    private int numberOfChannel = 1;
    private Data.HandleType encodeType = Data.HandleType.DEFAUL;
    private Data.TransmitType transmitType = Data.TransmitType.NONE;

    /**
     * Private, so instances come only from create() or clone().
     */
    private EncoderParam() {
    }

    /**
     * Copies every field; the resolution is rebuilt as a new Resolution, so the copy and the
     * original never share it, while enum values are shared as usual.
     */
    @Override
    public EncoderParam clone() {
        EncoderParam param = new EncoderParam();
        param.resolution = new Resolution(resolution.width(),
                resolution.height());
        param.videoBitRate = videoBitRate;
        param.frameRate = frameRate;
        param.iFrameInterval = iFrameInterval;
        param.audioBitRate = audioBitRate;
        param.sampleRate = sampleRate;
        param.numberOfChannel = numberOfChannel;
        param.encodeType = encodeType;
        param.transmitType = transmitType;

        return param;
    }

    /**
     * Sets the resolution, then the frame rate; an invalid width or height is ignored, but the
     * frame rate is still stored.
     */
    public EncoderParam setVideoParam(int width, int height, int frameRate) {
        return setResolution(width, height).setFrameRate(frameRate);
    }

    /**
     * Sample rate is set before bit rate, so a non-positive bit rate is derived from the new rate:
     * setAudioParam(48000, 0, 2) stores sample rate 48000, bit rate 120000 and 2 channels.
     */
    public EncoderParam setAudioParam(int sampleRate, int audioBitRate,
                                      int numberOfChannels) {
        return setSampleRate(sampleRate).setAudioBitRate(audioBitRate)
                .setNumberOfChannel(numberOfChannels);
    }

    public static EncoderParam create() {
        return new EncoderParam();
    }

    public EncoderParam setResolution(int width, int height) {
        if (width <= 0 || height <= 0) {
            return this;
        }

        resolution = new Resolution(width, height);
        return this;
    }

    public EncoderParam setVideoBitRate(int videoBitRate) {
        if (videoBitRate <= 0) {
            return this;
        }

        this.videoBitRate = videoBitRate;
        return this;
    }

    public EncoderParam setEncodeType(Data.HandleType encodeType) {
        this.encodeType = encodeType;
        return this;
    }

    /**
     * No range check here: zero or negative frame rates are stored as given.
     */
    public EncoderParam setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public EncoderParam setIFrameInterval(int iFrameInterval) {
        if (iFrameInterval <= 0) {
            return this;
        }

        this.iFrameInterval = iFrameInterval;
        return this;
    }

    /**
     * A non-positive value is replaced by sampleRate times 2.5, truncated to int; with the default
     * 44100 that gives 110250.
     */
    public EncoderParam setAudioBitRate(int audioBitRate) {
        if (audioBitRate <= 0) {
            if (sampleRate <= 0) {
                return this;
            } else {
                audioBitRate = (int) (sampleRate * 2.5);
            }
        }

        this.audioBitRate = audioBitRate;
        return this;
    }

    public EncoderParam setSampleRate(int sampleRate) {
        if (sampleRate <= 0) {
            return this;
        }

        this.sampleRate = sampleRate;
        return this;
    }

    public EncoderParam setNumberOfChannel(int numberOfChannel) {
        if (numberOfChannel <= 0) {
            return this;
        }

        this.numberOfChannel = numberOfChannel;
        return this;
    }

    public EncoderParam setTransmitType(Data.TransmitType transmitType) {
        this.transmitType = transmitType;
        return this;
    }

    public Resolution resolution() {
        return resolution;
    }

    public int videoBitRate() {
        return videoBitRate;
    }

    public int frameRate() {
        return frameRate;
    }

    public int iFrameInterval() {
        return iFrameInterval;
    }

    /**
     * Returns the audio bit rate, not the sample rate.
     */
    public int audioRate() {
        return audioBitRate;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int numberOfChannel() {
        return numberOfChannel;
    }

    public Data.HandleType encodeType() {
        return encodeType;
    }

    public Data.TransmitType transmitType() {
        return transmitType;
    }

    /**
     * True for any transmit type other than NONE, not just AUDIO.
     */
    public boolean isTransmitType() {
        return transmitType != Data.TransmitType.NONE;
    }

    public boolean isTransmitAudio() {
        return transmitType == Data.TransmitType.AUDIO;
    }

    /**
     * DEFAUL counts as both audio and video here and in hasVideo; AUDIO alone gives no video and
     * VIDEO alone gives no audio.
     */
    public boolean hasAudio() {
        return encodeType == Data.HandleType.AUDIO || encodeType == Data.HandleType.DEFAUL;
    }

    public boolean hasVideo() {
        return encodeType == Data.HandleType.VIDEO || encodeType == Data.HandleType.DEFAUL;
    }

    @Override
    public String toString() {
        return "EncoderParam{" +
                "resolution=" + resolution +
                ", videoBitRate=" + videoBitRate +
                ", frameRate=" + frameRate +
                ", iFrameInterval=" + iFrameInterval +
                ", audioBitRate=" + audioBitRate +
                ", sampleRate=" + sampleRate +
                ", numberOfChannel=" + numberOfChannel +
                ", encodeType=" + encodeType +
                ", transmitType=" + transmitType +
                '}';
    }
}
