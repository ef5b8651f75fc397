package com.netease.nim.uikitKh.business.session.viewholder;

import android.content.Intent;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikitKh.detail.WatchPicAndVideoActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * A picture message; a tap shows the picture full size.
 */
public class MsgViewHolderPicture extends MsgViewHolderThumbBase {
    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    protected void onItemClick() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        Intent intent = new Intent(context, WatchPicAndVideoActivity.class);
        intent.putExtra("url", attachment.getUrl());
        intent.putExtra("path", attachment.getPath());
        context.startActivity(intent);
    }
}
