/*
 * Builds a video message from the cached copy, reading the duration in milliseconds and the frame
 * size with MediaMetadataRetriever. Any value that is missing, not numeric or unreadable is sent
 * as 0.
 */
package com.netease.nim.uikitKh.business.session.actions;

import android.media.MediaMetadataRetriever;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Sends a video chosen by the user, with its length and size when they can be read. */
public class VideoAction extends PickMediaAction {
    public VideoAction() {
        super("视频", "video/*");
    }

    @Override
    protected IMMessage createMessage(File file, String displayName) {
        long duration = 0;
        int width = 0, height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException ignored) {
        } finally {
            try {
                // Release frees the retriever's native resources, and a failure here is ignored so
                // the message is still built.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return MessageBuilder.createVideoMessage(getContainer().account, getContainer().sessionType, file, duration, width, height, displayName);
    }

    private static long parse(String value) {
        try {
            // A null metadata value, as for a file with no video track size, parses to 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
