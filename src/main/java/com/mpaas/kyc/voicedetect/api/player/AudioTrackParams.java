/*
 * Fluent holder of AudioTrack constructor arguments, defaulting to a music stream at 44100 Hz,
 * mono, 16-bit PCM in streaming mode. Setters return this for chaining. newAudioTrack reads every
 * getter to build the track, using the minimum buffer size for the chosen rate, channel layout and
 * encoding.
 */
package com.mpaas.kyc.voicedetect.api.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.mpaas.kyc.voicedetect.api.util.LogUtil;

/**
 * AudioTrack参数定义。
 *
 */
public class AudioTrackParams {

    private int streamType = AudioManager.STREAM_MUSIC;
    private int sampleRateInHz = 44100;
    /**
     * The default is an output channel constant. setChannelConfig() always replaces it with an
     * output constant.
     */
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int audioMode = AudioTrack.MODE_STREAM;

    public AudioTrackParams setStreamType(int type) {
        this.streamType = type;
        return this;
    }

    public int streamType() {
        return streamType;
    }

    public AudioTrackParams setSampleRateInHz(int val) {
        this.sampleRateInHz = val;
        return this;
    }

    public int sampleRate() {
        return sampleRateInHz;
    }

    public AudioTrackParams setChannelConfig(int val) {
        // Takes a channel count, not a mask: 1 maps to mono, and any other value, including 2 or
        // 0, maps to stereo.
        this.channelConfig = val == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        return this;
    }

    public int channelConfig() {
        return channelConfig;
    }

    public AudioTrackParams setAudioFormat(int val) {
        this.audioFormat = val;
        return this;
    }

    public AudioTrackParams setAudioMode(int mode) {
        this.audioMode = mode;
        return this;
    }

    public int audioMode() {
        return audioMode;
    }

    public int audioFormat() {
        return audioFormat;
    }

    public int minBufferSize() {
        // Depends on the rate, the channel mask and the encoding, so call it only after all three
        // are set.
        return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public int timeMs(int sampleCount) {
        // Float math keeps sampleCount * 1000 from overflowing an int. The result is truncated:
        // 441 samples at 44100 Hz give 10 ms, and 100 samples give 2 ms.
        return (int) (1.f * sampleCount * 1000 / sampleRateInHz);
    }

    public static AudioTrack newAudioTrack(AudioTrackParams params) {
        AudioTrack audioTrack = null;
        // Constructor failures are logged and produce null, so callers must null-check the result.
        try {
            audioTrack = new AudioTrack(params.streamType(),
                    params.sampleRate(),
                    params.channelConfig(),
                    params.audioFormat(),
                    params.minBufferSize(),
                    params.audioMode());
        } catch (Throwable t) {
            LogUtil.W("mpaas_kycvoice", t);
        }
        return audioTrack;
    }
}
