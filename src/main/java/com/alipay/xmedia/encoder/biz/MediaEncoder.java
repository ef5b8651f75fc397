/*
 * Combines one video encoder and one audio encoder behind the AbstractEncoder interface. init
 * picks each encoder from the parameters, initialises both, and then creates two MuxerHandler
 * instances. After that, encode, stop and release do no work directly but post messages, and
 * MuxerHandler.handleMessage carries them out on the matching encoder. init must succeed before
 * any other method is called, because the encoders and handlers are null until then.
 */
package com.alipay.xmedia.encoder.biz;

import android.os.Message;
import android.view.Surface;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.utils.MediaHandler;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.AbstractEncoder;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.encoder.biz.hardware.APMEncoder;
import com.alipay.xmedia.encoder.biz.hardware.APMVideoEncoder;
import com.alipay.xmedia.encoder.biz.hardware.AudioEncoder;
import com.alipay.xmedia.encoder.biz.hardware.EmptyEncoder;
import com.alipay.xmedia.encoder.biz.hardware.EmptyVideoEncoder;
import com.alipay.xmedia.encoder.biz.hardware.TransmitEncoder;
import com.alipay.xmedia.encoder.biz.hardware.VideoEncoder;

import java.io.IOException;

/**
 * 对音视频混合流进行封装
 */
public class MediaEncoder extends AbstractEncoder {
    // 编码线程编码消息
    private static final int MSG_ENCODE_VIDEO = 3;
    private static final int MSG_ENCODE_AUDIO = 4;

    /**
     * Stop and release requests travel through the same handlers as the frames, with one code per
     * stream.
     */
    private static final int MSG_STOP_VIDEO = 5;
    private static final int MSG_STOP_AUDIO = 6;

    private static final int MSG_RELEASE_VIDEO = 7;
    private static final int MSG_RELEASE_AUDIO = 8;

    // 音视频编码
    private APMVideoEncoder mVideoEncoder;
    private APMEncoder mAudioEncoder;
    private final Logger mLogger = EncodeUtils.getLogger(getClass().getSimpleName());
    /**
     * Created only in initThread at the end of init; the audio handler receives only audio
     * messages and the video handler only video ones.
     */
    private MediaHandler mAudioHandler;
    private MediaHandler mVideoHandler;

    @Override
    public Surface getInputSurface() {
        return mVideoEncoder.getInputSurface();
    }

    /**
     * Starts video before audio, directly in this call rather than through a handler; the
     * callback, if set, is told afterwards.
     */
    @Override
    public void start() {
        mLogger.d("start~");
        mVideoEncoder.start();
        mAudioEncoder.start();
        if (mEncodeCallback != null) {
            mEncodeCallback.onEncodeStart();
        }
    }

    /**
     * Audio is initialised first; if video initialisation throws, the audio encoder is released
     * and cleared before the exception is rethrown, and no handlers are created.
     */
    @Override
    public void init(EncoderParam param) throws IOException {
        mVideoEncoder = createVideo(param);
        mAudioEncoder = createAudio(param);

        mAudioEncoder.init(param);
        try {
            mVideoEncoder.init(param);
        } catch (IOException | RuntimeException e) {
            mAudioEncoder.release();
            mAudioEncoder = null;
            throw e;
        }

        initThread();
    }

    /**
     * Returns an EmptyVideoEncoder rather than null when there is no video, so later calls on
     * mVideoEncoder need no null check.
     */
    private APMVideoEncoder createVideo(EncoderParam param) {
        if (!param.hasVideo()) {
            mLogger.d("no video~");
            return new EmptyVideoEncoder();
        }

        return new VideoEncoder();
    }

    /**
     * The order of checks matters: with encode type VIDEO and transmit type AUDIO the result is
     * EmptyEncoder, because the missing-audio test comes first.
     */
    private APMEncoder createAudio(EncoderParam param) {
        if (!param.hasAudio()) {
            mLogger.d("no audio~");
            return new EmptyEncoder();
        }

        if (param.isTransmitAudio()) {
            mLogger.d("transmit audio");
            return new TransmitEncoder();
        }

        return new AudioEncoder();
    }

    /**
     * Handler tags carry the current time in milliseconds, read separately for each, so the two
     * suffixes may differ.
     */
    private void initThread() {
        mAudioHandler = new MuxerHandler("xmedia_audio_muxer" + System.currentTimeMillis());
        mVideoHandler = new MuxerHandler("xmedia_video_muxer" + System.currentTimeMillis());
    }


    /**
     * Routes the frame object itself, not a copy, to the matching handler as a message; frames of
     * any other type are dropped without notice.
     */
    @Override
    public void encode(MediaFrame frame) {
        mLogger.d("encode >frame:" + frame + ",pts:" + frame.timeStamp + ",size=" + frame.length + ",type:" + frame.mediaType);
        switch (frame.mediaType) {
            case VIDEO:
                Message videoMsg = Message.obtain();
                videoMsg.what = MSG_ENCODE_VIDEO;
                videoMsg.obj = frame;
                mVideoHandler.sendMessage(videoMsg);
                break;
            case AUDIO:
                Message audioMsg = Message.obtain();
                audioMsg.what = MSG_ENCODE_AUDIO;
                audioMsg.obj = frame;
                mAudioHandler.sendMessage(audioMsg);
                break;
            default:
                break;
        }
    }


    /**
     * Forwards the callback to both encoders, so it must be called after init.
     */
    @Override
    public void setEncodeCallback(APMEncodeCallback encodeCallback) {
        super.setEncodeCallback(encodeCallback);

        mVideoEncoder.setEncodeCallback(encodeCallback);
        mAudioEncoder.setEncodeCallback(encodeCallback);
    }

    /**
     * Posts a release request to each handler; an error while posting is logged instead of thrown.
     */
    @Override
    public void release() {
        try {
            mVideoHandler.sendEmptyMessage(MSG_RELEASE_VIDEO);
            mAudioHandler.sendEmptyMessage(MSG_RELEASE_AUDIO);
        } catch (Throwable e) {
            mLogger.e(e, "release~");
        }
    }

    /**
     * Posts stop requests rather than stopping here, so each stop is carried out in handleMessage
     * in the same way as the frames.
     */
    @Override
    public void stop() {
        mLogger.d("stop~");
        mVideoHandler.sendEmptyMessage(MSG_STOP_VIDEO);
        mAudioHandler.sendEmptyMessage(MSG_STOP_AUDIO);
    }

    /**
     * Returns null for a type other than AUDIO or VIDEO, or once that encoder has been released.
     */
    @Override
    public EncodeInfo getInfo(Data.MediaType mediaType) {
        if (mediaType == Data.MediaType.AUDIO && mAudioEncoder != null) {
            return mAudioEncoder.getInfo();
        }

        if (mediaType == Data.MediaType.VIDEO && mVideoEncoder != null) {
            return mVideoEncoder.getInfo();
        }

        return null;
    }

    /**
     * One class serves both handlers and switches on msg.what; unknown codes are ignored.
     */
    private class MuxerHandler extends MediaHandler {

        public MuxerHandler(String tag) {
            super(tag);
        }

        @Override
        public void handleMessage(Message msg) {
            mLogger.d("handleMessage msg.what=" + msg.what);
            MediaFrame mediaFrame;
            switch (msg.what) {
                case MSG_ENCODE_AUDIO:
                    mediaFrame = (MediaFrame) msg.obj;
                    mAudioEncoder.encode(mediaFrame);
                    break;
                case MSG_ENCODE_VIDEO:
                    mediaFrame = (MediaFrame) msg.obj;
                    mVideoEncoder.encode(mediaFrame);
                    break;
                case MSG_STOP_AUDIO:
                    mAudioEncoder.stop();
                    break;
                case MSG_STOP_VIDEO:
                    mVideoEncoder.stop();
                    break;
                // Releases and clears the encoder, then releases this same handler, so later
                // getInfo calls for this type return null.
                case MSG_RELEASE_AUDIO:
                    if (mAudioEncoder != null) {
                        mAudioEncoder.release();
                        mAudioEncoder = null;
                    }

                    if (mAudioHandler != null) {
                        mAudioHandler.release();
                    }
                    break;
                case MSG_RELEASE_VIDEO:
                    if (mVideoEncoder != null) {
                        mVideoEncoder.release();
                        mVideoEncoder = null;
                    }

                    if (mVideoHandler != null) {
                        mVideoHandler.release();
                    }
                    break;
            }
        }
    }


}
