package com.netease.nim.uikitKh.business.session.viewholder;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.io.File;

/**
 * A message shown as a thumbnail: made from the local file when the message has one, otherwise
 * loaded from its address.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    protected ImageView thumbnail;

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** The thumbnail's file for the media file at path, or null. */
    protected abstract String thumbFromSourceFile(String path);

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumb = !TextUtils.isEmpty(path) && new File(path).exists() ? thumbFromSourceFile(path) : null;
        Glide.with(context).clear(thumbnail);
        if (thumb != null) {
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(thumb));
        } else if (!TextUtils.isEmpty(attachment.getUrl())) {
            Glide.with(context).load(attachment.getUrl()).into(thumbnail);
        } else {
            thumbnail.setImageResource(R.drawable.nim_message_thumb_placeholder);
        }
    }
}
