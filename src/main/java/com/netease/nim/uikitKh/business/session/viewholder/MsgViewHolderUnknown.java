/*
 * Shows a message whose attachment is a file as its name and a rounded size, and opens a viewer
 * when tapped. The base holder takes the layout from getContentResId, has inflateContentView look
 * up the three views, then has bindContentView fill them from the current message. onItemClick
 * completes the attachment's URL and picks one of two viewer activities by extension.
 */
package com.netease.nim.uikitKh.business.session.viewholder;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikitKh.detail.WatchFileActivity;
import com.netease.nim.uikitKh.detail.WatchPdfActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MsgViewHolderUnknown extends MsgViewHolderBase {

    private RelativeLayout message_item_unsupport_container;
    private TextView message_item_unsupport_title;
    private TextView message_item_unsupport_desc;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected boolean isShowHeadImage() {
        // The sender avatar is hidden only in chat room sessions.
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    @Override
    protected void inflateContentView() {
        message_item_unsupport_container = (RelativeLayout) findViewById(R.id.message_item_unsupport_container);
        message_item_unsupport_title = (TextView) findViewById(R.id.message_item_unsupport_title);
        message_item_unsupport_desc = (TextView) findViewById(R.id.message_item_unsupport_desc);
    }

    @Override
    protected void bindContentView() {
        // The attachment must be a FileAttachment; any other type makes this cast throw.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        message_item_unsupport_title.setText(attachment.getDisplayName());
        // Integer division cuts sizes down rather than rounding: 500000 bytes gives 488KB, 3000000
        // bytes gives 2MB, and anything under 1024 bytes shows 0KB.
        if (attachment.getSize() < 1024 * 1024) {
            message_item_unsupport_desc.setText(attachment.getSize() / 1024 + "KB");
        } else {
            message_item_unsupport_desc.setText(attachment.getSize() / (1024 * 1024) + "MB");
        }
    }

    @Override
    protected void onItemClick() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String url = attachment.getUrl();
        if (url == null) {
            return;
        }
        if (url.contains("http")) {
            attachment.setUrl(url);
        } else {
            // A URL without "http" is taken as relative and prefixed with NimUIKit.getHisPic().
            // The attachment is changed in place, so a later tap sees the full URL and takes the
            // other branch.
            attachment.setUrl(NimUIKit.getHisPic() + url);
        }
        // Matching is by substring, so "xls" also covers "xlsx" and "doc" covers "docx". Listed
        // document types go to WatchPdfActivity and all others go to WatchFileActivity, each with
        // the same three extras.
        if (attachment.getExtension().contains("pdf") || attachment.getExtension().contains("xlsx")
                || attachment.getExtension().contains("xls") || attachment.getExtension().contains("txt")
                || attachment.getExtension().contains("log") || attachment.getExtension().contains("docx")
                || attachment.getExtension().contains("doc")) {
            Intent intent = new Intent(context, WatchPdfActivity.class);
            intent.putExtra("url", attachment.getUrl());
            intent.putExtra("ext", attachment.getExtension());
            intent.putExtra("fileName", attachment.getDisplayName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WatchFileActivity.class);
            intent.putExtra("url", attachment.getUrl());
            intent.putExtra("ext", attachment.getExtension());
            intent.putExtra("fileName", attachment.getDisplayName());
            context.startActivity(intent);
        }
    }
}
