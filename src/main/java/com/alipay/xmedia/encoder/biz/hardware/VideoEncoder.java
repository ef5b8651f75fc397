/*
 * Encodes H.264 video with a MediaCodec whose input comes from a Surface, not from queued buffers.
 * The encode calls it inherits therefore only drain output to the callback. init must run before
 * getInputSurface, since the surface is created while the codec is configured.
 */
package com.alipay.xmedia.encoder.biz.hardware;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;

/**
 * <T>视频Encoder
 */

public class VideoEncoder extends InnerEncoder implements APMVideoEncoder {
    private static final int VIDEO_COLOR_FORMAT = 0x7f000789;
    private Surface mInputSurface;

    @Override
    protected MediaFormat createMediaFormat() {
        MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mEncodeParam.resolution().width(), mEncodeParam.resolution().height());
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, VIDEO_COLOR_FORMAT);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, mEncodeParam.videoBitRate());
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            // only 21 can not set this
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mEncodeParam.frameRate());
        }
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mEncodeParam.iFrameInterval());
        return videoFormat;
    }

    @Override
    protected MediaCodec createEncoder(MediaFormat mediaFormat) throws IOException {
        MediaCodec mediaEncoder = null;
        MediaCodecList mcl = Utils.getMcl();
        if (mcl != null) {
            try {
                // Name lookup is used only from API 22 (LOLLIPOP_MR1) upward; on older versions,
                // or on any failure, the type-based lookup below is used.
                mediaEncoder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? MediaCodec.createByCodecName(mcl.findEncoderForFormat(mediaFormat)) : null;
            } catch (Throwable e) {
                mLogger.e("createEncoder failed~");
            }
        }

        if (mediaEncoder == null) {
            mediaEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        }
        try {
            mediaEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (RuntimeException e) {
            mediaEncoder.release();
            throw e;
        }
        // MediaCodec allows createInputSurface only after configure and before start, which is why
        // it is created here inside init.
        mInputSurface = mediaEncoder.createInputSurface();
        return mediaEncoder;
    }


    @Override
    protected Data.MediaType mediaType() {
        return Data.MediaType.VIDEO;
    }

    @Override
    public Surface getInputSurface() {
        return mInputSurface;
    }

    @Override
    public void stop() {
        mLogger.d("stop~encodeDone=" + encodeDone);
        // Runs the inherited encode with a force-end frame. The next output buffer is then marked
        // as end of stream, the end polling runs, and onEncodeFinished is reported.
        if (!endEncoder()) {
            MediaFrame endFrame = MediaFrame.createForceEndFrame(mediaType());
            encode(endFrame);
        }
    }
}
