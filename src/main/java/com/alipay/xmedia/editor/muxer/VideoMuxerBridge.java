/*
 * Couples a MediaEncoder to a Muxer: frames enter through encode or the encoder's input surface.
 * One InnerCallback serves both sides, writing each encoded buffer into the muxer, adding tracks
 * on format changes and stopping tracks when encoding ends. Start, finish and error events go on
 * to the optional APMVideoMuxerCallback, and the MuxerReport is sent before finish and error are
 * passed on. The constructor runs init, and start, encode and stop need release not yet called,
 * since release nulls both the encoder and the muxer.
 */
package com.alipay.xmedia.editor.muxer;

import android.media.MediaFormat;
import android.view.Surface;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.cloud.VideoCommonConf;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.muxer.api.APMVideoMuxer;
import com.alipay.xmedia.editor.muxer.report.MuxerReport;
import com.alipay.xmedia.encoder.api.APMEncodeCallback;
import com.alipay.xmedia.encoder.api.AbstractEncoder;
import com.alipay.xmedia.encoder.api.data.EncodeInfo;
import com.alipay.xmedia.encoder.api.data.EncodeResult;
import com.alipay.xmedia.encoder.api.data.EncoderParam;
import com.alipay.xmedia.encoder.biz.EncodeUtils;
import com.alipay.xmedia.encoder.biz.MediaEncoder;
import com.alipay.xmedia.muxer.api.APMMuxerCallback;
import com.alipay.xmedia.muxer.api.AbstractMuxer;
import com.alipay.xmedia.muxer.api.data.MuxerFrame;
import com.alipay.xmedia.muxer.api.data.MuxerInfo;
import com.alipay.xmedia.muxer.api.data.MuxerParam;
import com.alipay.xmedia.muxer.api.data.MuxerResult;
import com.alipay.xmedia.muxer.biz.Muxer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * It will used to encode and muxer the video frame
 */
public class VideoMuxerBridge implements APMVideoMuxer{

    private AbstractEncoder mEncoder;
    private AbstractMuxer mMuxer;
    protected EncoderParam mEncoderParam;
    protected MuxerParam mMuxerParam;
    private static final Logger mLogger = EncodeUtils.getLogger("VideoMuxerBridge");
    protected APMVideoMuxerCallback mMuxerCallback;
    /**
     * Flipped to true by release and never set back.
     */
    protected AtomicBoolean hasRelease = new AtomicBoolean(false);
    /**
     * Gathers the params, start marks and final info, and is sent once for each finish or error
     * event.
     */
    protected MuxerReport mReport = MuxerReport.create();
    public VideoMuxerBridge(EncoderParam encoderParam,MuxerParam muxerParam){
        // When VideoCommonConf.needTransmitType() is false, an audio transmit request is reset to
        // NONE on the caller's encoderParam before the encoder is set up.
        if(!VideoCommonConf.needTransmitType()){
            if(encoderParam != null && encoderParam.isTransmitAudio()){
                mLogger.d("deprecat transmit type~");
                encoderParam.setTransmitType(Data.TransmitType.NONE);
            }
        }
        this.mEncoderParam = encoderParam;
        this.mMuxerParam = muxerParam;
        mEncoder = new MediaEncoder();
        mMuxer = new Muxer();
        // just log
        if(encoderParam.encodeType() != muxerParam.handleType()){
            mLogger.d("encoder don't match muxer~,error");
        }
        // An IOException from init is logged and thrown on, so construction fails with it.
        init(encoderParam, muxerParam);    }

    @Override
    public void init(EncoderParam encoderParam, MuxerParam muxerParam) {
        try {
            mEncoder.init(encoderParam);
            mMuxer.init(muxerParam);
            mReport.markParam(encoderParam,muxerParam);
            InnerCallback callback = new InnerCallback();
            mEncoder.setEncodeCallback(callback);
            mMuxer.setMuxerCallback(callback);
        } catch (IOException e) {
            mLogger.e(e,"failed to init~");
            throw new IllegalStateException("failed to init", e);
        }
    }

    @Override
    public void start() {
        // Only the encoder is started; the muxer gets its tracks and data later through the
        // callbacks.
        mEncoder.start();
    }

    @Override
    public void encode(MediaFrame mediaFrame) {
        mEncoder.encode(mediaFrame);
    }

    @Override
    public void setMuxerCallback(APMVideoMuxerCallback apmMuxerCallback) {
        this.mMuxerCallback = apmMuxerCallback;
    }

    @Override
    public Surface getInputSurface() {
        return mEncoder.getInputSurface();
    }

    @Override
    public void release() {
        try{

            // Marks the release first, then releases the muxer before the encoder and nulls each
            // field, so the callbacks see a null muxer and drop later frames. Any exception is
            // only logged.
            hasRelease.compareAndSet(false,true);
            mLogger.d("release~");
            if(mMuxer != null){
                mMuxer.release();
                mMuxer = null;
            }
            if(mEncoder != null){
                mEncoder.release();
                mEncoder = null;
            }
        }catch(Exception e){
            mLogger.e(e,"release~");
        }
    }

    @Override
    public void stop() {
        mLogger.d("stop~");
        // Stops the encoder only; the muxer's tracks are stopped per media type from
        // onEncodeFinished.
        mEncoder.stop();
    }


    /**
     * Reads the audio and video encode info plus the muxer info, stores them in the report and
     * sends it with the given code; onFinish passes 0. Any Throwable, such as one caused by a null
     * encoder or muxer after release, is logged and swallowed.
     */
    private void report(int errorCode){
        try{
            EncodeInfo audioInfo = mEncoder.getInfo(Data.MediaType.AUDIO);
            EncodeInfo videoInfo = mEncoder.getInfo(Data.MediaType.VIDEO);
            MuxerInfo muxerInfo = mMuxer.getInfo();
            mReport.markInfo(audioInfo,videoInfo,muxerInfo);
            mReport.report(errorCode);
        }catch (Throwable t){
            mLogger.e(t,"failed to report");
        }

    }
    private class InnerCallback implements APMEncodeCallback, APMMuxerCallback {

        @Override
        public void onMuxerStart() {
            mLogger.d("onMuxerStart~");
            // Only recorded in the report; the user callback learns of the start through
            // onEncodeStart instead.
            mReport.markMuxerStart();

        }

        @Override
        public void onFinish(MuxerResult muxerResult) {
            mLogger.d("onFinish~result=" + muxerResult);
            // report first, the callback may release the muxer
            VideoMuxerBridge.this.report(0);
            if (mMuxerCallback != null) {
                mMuxerCallback.onFinished(muxerResult);
            }
        }

        @Override
        public void onMuxerError(int error, String message) {
            mLogger.d("onMuxerError~code=" + error + ",msg=" + message);
            // report first, the callback may release the muxer
            VideoMuxerBridge.this.report(error);
            if (mMuxerCallback != null) {
                mMuxerCallback.onError(error, message);
            }
        }

        @Override
        public void onEncodeStart() {
            mLogger.d("onEncodeStart~");
            mReport.markEncodeStart();
            if (mMuxerCallback != null) {
                mMuxerCallback.onStart();
            }
        }

        @Override
        public synchronized void onEncodeFrameAvailable(EncodeResult encodeResult) {
            mLogger.d("onEncodeFrameAvailable~result:" + encodeResult);
            AbstractMuxer muxer = mMuxer;
            if(muxer == null){
                mLogger.d("muxer is empty");
                return;
            }
            // Buffer, media type and buffer info are assigned by reference from the encoder
            // result, so the same buffer object is shared.
            MuxerFrame muxerFrame = new MuxerFrame();
            muxerFrame.buffer = encodeResult.buffer;
            muxerFrame.mediaType = encodeResult.mediaType;
            muxerFrame.bufferInfo = encodeResult.bufferInfo;
            muxer.writeMediaData(muxerFrame);
            // The end frame is written first and then its track is ended. If release has nulled
            // the field meanwhile, endTrack is skipped even though the local muxer still exists.
            if(encodeResult.isEndFrame() && mMuxer != null){
                mLogger.d("receive end frame~" + encodeResult.mediaType);
                muxer.endTrack(encodeResult.mediaType);
            }
            if(mMuxer == null){
                mLogger.d("muxer empty end");
            }
        }

        @Override
        public synchronized void onFormatChanged(Data.MediaType mediaType, MediaFormat mediaFormat) {
            mLogger.d("onFormatChanged~type:" + mediaType);
            if(mMuxer == null){
                mLogger.d("muxer is empty");
                return;
            }
            mMuxer.addTrack(mediaType, mediaFormat);
        }

        @Override
        public synchronized void onEncodeError(int error, String message) {
            mLogger.d("onEncodeError~code=" + error + ",msg=" + message);
            // report first, the callback may release the muxer
            VideoMuxerBridge.this.report(error);
            if (mMuxerCallback != null) {
                mMuxerCallback.onError(error, message);
            }
        }

        @Override
        public synchronized void onEncodeFinished(Data.MediaType mediaType) {
            mLogger.d("onEncodeFinished ~" + mediaType);
            AbstractMuxer muxer = mMuxer;
            if(muxer == null){
                mLogger.d("muxer is empty");
                return;
            }
            // Passes the finished media type on to the muxer; this is skipped if release has
            // already nulled it.
            muxer.stop(mediaType);
        }
    }


}
