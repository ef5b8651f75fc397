/*
 * Static helpers around Android media: a lazily cached codec list, copying of track formats into
 * VideoInfo or BgmInfo, a detached copy of a ByteBuffer, and a probe of a file's first audio
 * track. Format keys are read through getIntProperty and getLongProperty. These turn any missing
 * or unreadable key into 0, so callers see 0 rather than an exception.
 */
package com.alipay.xmedia.editor.utils;

import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.editor.common.BgmInfo;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.VideoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import static android.media.MediaCodecList.REGULAR_CODECS;
import static android.media.MediaFormat.KEY_BIT_RATE;
import static android.media.MediaFormat.KEY_CHANNEL_COUNT;
import static android.media.MediaFormat.KEY_DURATION;
import static android.media.MediaFormat.KEY_FRAME_RATE;
import static android.media.MediaFormat.KEY_HEIGHT;
import static android.media.MediaFormat.KEY_I_FRAME_INTERVAL;
import static android.media.MediaFormat.KEY_MAX_INPUT_SIZE;
import static android.media.MediaFormat.KEY_ROTATION;
import static android.media.MediaFormat.KEY_SAMPLE_RATE;
import static android.media.MediaFormat.KEY_WIDTH;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

public class Utils {

    private Utils() {

    }

    private static Logger mLogger = Logger.getLogger("Utils");

    /**
     * Cached on first use by getMcl. It is volatile so that a value set on one thread is visible
     * on others.
     */
    private volatile static MediaCodecList mMCL;

    public static MediaCodecList getMcl() {
        if (null != mMCL) {
            return mMCL;
        }

        // The REGULAR_CODECS constructor exists from API 21. Older devices get null and nothing is
        // cached, so every later call returns null again.
        if (Build.VERSION.SDK_INT >= LOLLIPOP) {
            mMCL = new MediaCodecList(REGULAR_CODECS);
            return mMCL;
        }

        return null;
    }


    /**
     * VIDEO fills only the video fields and AUDIO only the audio fields of the same VideoInfo, so
     * a caller handling both tracks calls this once per track. Any other type changes nothing.
     */
    public static void assignProperity(Data.MediaType type, VideoInfo videoInfo, MediaFormat mediaFormat) {
        switch (type) {
            case VIDEO:
                videoInfo.width = getIntProperty(mediaFormat, KEY_WIDTH);
                videoInfo.height = getIntProperty(mediaFormat, KEY_HEIGHT);
                videoInfo.videoMaxInputSize = getIntProperty(mediaFormat, KEY_MAX_INPUT_SIZE);
                videoInfo.videoDuration = getLongProperty(mediaFormat, KEY_DURATION);
                videoInfo.rotation = getIntProperty(mediaFormat, KEY_ROTATION);
                videoInfo.iFrameInterval = getIntProperty(mediaFormat, KEY_I_FRAME_INTERVAL);
                videoInfo.frameRate = getIntProperty(mediaFormat, KEY_FRAME_RATE);
                videoInfo.videoBitRate = getIntProperty(mediaFormat, KEY_BIT_RATE);
                break;
            case AUDIO:
                videoInfo.sampleRate = getIntProperty(mediaFormat, KEY_SAMPLE_RATE);
                videoInfo.numberOfChannel = getIntProperty(mediaFormat, KEY_CHANNEL_COUNT);
                videoInfo.audioDuration = getLongProperty(mediaFormat, KEY_DURATION);
                videoInfo.audioMaxInputSize = getIntProperty(mediaFormat, KEY_MAX_INPUT_SIZE);
                videoInfo.audioBitRate = getIntProperty(mediaFormat, KEY_BIT_RATE);
                break;
            default:
                break;
        }

    }


    /**
     * Only AUDIO copies anything. VIDEO and other types leave the BgmInfo untouched.
     */
    public static void assignBgmProperity(Data.MediaType type, BgmInfo videoInfo, MediaFormat mediaFormat) {
        switch (type) {
            case VIDEO:
                break;
            case AUDIO:
                videoInfo.sampleRate = getIntProperty(mediaFormat, KEY_SAMPLE_RATE);
                videoInfo.numberOfChannel = getIntProperty(mediaFormat, KEY_CHANNEL_COUNT);
                videoInfo.audioDuration = getLongProperty(mediaFormat, KEY_DURATION);
                videoInfo.audioMaxInputSize = getIntProperty(mediaFormat, KEY_MAX_INPUT_SIZE);
                videoInfo.audioBitRate = getIntProperty(mediaFormat, KEY_BIT_RATE);
                break;
            default:
                break;
        }

    }



    /**
     * Catches Throwable so that a key absent from the format, or stored with another type, yields
     * 0 instead of failing the caller.
     */
    private static int getIntProperty(MediaFormat mediaFormat, String name) {
        try {
            Integer  value = mediaFormat.getInteger(name);
            return value == null ? 0 : value;
        } catch (Throwable e) {
            return 0;
        }
    }


    private static long getLongProperty(MediaFormat mediaFormat, String name) {
        try {
            Long value = mediaFormat.getLong(name);
            return value == null ? 0 : value;
        } catch (Throwable e) {
            return 0;
        }

    }

    public static ByteBuffer deepCopy(ByteBuffer buffer) {
        // Saves position and limit because put drains the source. For example, position 4 and
        // limit 10 give a 6-byte copy with position 0 and limit 6, and the source is restored to 4
        // and 10.
        final int position = buffer.position();
        final int limit = buffer.limit();

        final ByteBuffer copy = ByteBuffer.allocate(buffer.remaining());
        copy.put(buffer);
        ((Buffer) copy).flip();

        ((Buffer) buffer).position(position);
        ((Buffer) buffer).limit(limit);

        return copy;
    }

    public static int[] getSampleRateAndChannelCount(String audioPath) {
        // The slots hold sample rate, channel count and bit rate, in that order. They stay 0 if
        // the file has no audio track or a key is missing.
        int[] infos = new int[3];
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(audioPath);
            MediaFormat mediaFormat;
            for (int inputIndex = 0; inputIndex < extractor.getTrackCount(); inputIndex++) {
                mediaFormat = extractor.getTrackFormat(inputIndex);
                String mineType = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mineType.startsWith("audio/")) {
                    // Only the first audio track is read, and the loop stops there.
                    extractor.selectTrack(inputIndex);
                    infos[0] = getIntProperty(mediaFormat, KEY_SAMPLE_RATE);
                    infos[1] = getIntProperty(mediaFormat, KEY_CHANNEL_COUNT);
                    infos[2] = getIntProperty(mediaFormat, KEY_BIT_RATE);
                    break;
                }
            }
        } catch (Throwable e) {
            // On any failure, such as an unreadable path, the method returns null rather than the
            // array. The finally block still releases the extractor.
            mLogger.e(e, "getSampleRateAndChannelCount~");
            return null;
        } finally {
            extractor.release();
        }

        mLogger.d("channel=" + infos[1] + ",sampleRate=" + infos[0] + ", bitRate=" + infos[2]);
        return infos;
    }
}
