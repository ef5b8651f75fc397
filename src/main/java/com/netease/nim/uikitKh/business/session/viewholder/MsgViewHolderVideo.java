/*
 * Shows a video message through the thumbnail base class and opens a player screen when tapped.
 * thumbFromSourceFile lets the base build a preview from a local video file.
 */
package com.netease.nim.uikitKh.business.session.viewholder;

import android.content.Intent;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikitKh.common.util.media.BitmapDecoder;
import com.netease.nim.uikitKh.detail.WatchPicAndVideoActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

public class MsgViewHolderVideo extends MsgViewHolderThumbBase {
    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    protected void onItemClick() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // The viewer starts if either a local path or a URL exists, so one of the two extras may
        // be null.
        if (attachment.getPath() != null || attachment.getUrl() != null) {
            Intent intent = new Intent(context, WatchPicAndVideoActivity.class);
            intent.putExtra("url", attachment.getUrl());
            intent.putExtra("path", attachment.getPath());
            context.startActivity(intent);
        }
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        String thumbPath = ((VideoAttachment) message.getAttachment()).getThumbPathForSave();
        boolean success = BitmapDecoder.extractThumbnail(path, thumbPath);
        // Returns null when frame extraction fails, so the caller never gets a path to a thumbnail
        // that was not written.
        return success ? thumbPath : null;
    }
}
