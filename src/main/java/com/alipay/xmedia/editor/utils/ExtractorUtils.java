/*
 * Static helpers for MediaExtractor: a preconfigured logger, and lookups of the first video or
 * audio track by the prefix of its MIME type.
 */
package com.alipay.xmedia.editor.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.alipay.xmedia.common.biz.log.Logger;

public class ExtractorUtils {
    private ExtractorUtils() {}
    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag).setLogLevel(1).setLogModule("MediaDemuxer");
    }

    /**
     * Scans the tracks in order and returns the index of the first one whose MIME type starts with
     * "video/", or -1 when none does. getAudioTrackIndex does the same for "audio/".
     */
    public static int getVideoTrackIndex(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int trackIndex = 0; trackIndex < trackCount; trackIndex ++) {
            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (isVideoFormat(format)) {
                return trackIndex;
            }
        }
        return -1;
    }

    public static int getAudioTrackIndex(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int trackIndex = 0; trackIndex < trackCount; trackIndex ++) {
            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (isAudioFormat(format)) {
                return trackIndex;
            }
        }
        return -1;
    }

    public static boolean isVideoFormat(MediaFormat format) {
        return getMimeType(format).startsWith("video/");
    }

    public static boolean isAudioFormat(MediaFormat format) {
        return getMimeType(format).startsWith("audio/");
    }

    public static String getMimeType(MediaFormat format) {
        // The prefix checks above need this value to be non-null.
        return format.getString(MediaFormat.KEY_MIME);
    }
}
