package com.netease.nim.uikitKh.business.session.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikitKh.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the message list: the peer's or the user's head on its side and the message's own
 * content (given by the subclass) in a bubble. A tap on the bubble calls onItemClick; a long press
 * copies the text when the screen allows it.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected View.OnLongClickListener longClickListener;

    private LinearLayout row;
    private View headLeft, headRight;
    private FrameLayout content;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowHeadImage() {
        return true;
    }

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    /** Builds the row's views. */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        row = (LinearLayout) view.findViewById(R.id.message_item_row);
        headLeft = view.findViewById(R.id.message_item_portrait_left);
        headRight = view.findViewById(R.id.message_item_portrait_right);
        content = (FrameLayout) view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!adapter.getContainer().proxy.isLongClickEnabled() || message.getContent() == null) {
                    return false;
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
                ToastHelper.showToast(context, "已复制");
                return true;
            }
        };
        content.setOnLongClickListener(longClickListener);
        inflateContentView();
        return view;
    }

    /** Shows the given message in this row. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        row.setGravity(received ? Gravity.START : Gravity.END);
        headLeft.setVisibility(isShowHeadImage() && received ? View.VISIBLE : View.GONE);
        headRight.setVisibility(isShowHeadImage() && !received ? View.VISIBLE : View.GONE);
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            content.setBackgroundResource(background);
        } else {
            content.setBackground(null);
        }
        bindContentView();
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
