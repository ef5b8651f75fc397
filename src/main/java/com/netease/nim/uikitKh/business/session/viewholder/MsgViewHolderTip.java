package com.netease.nim.uikitKh.business.session.viewholder;

import android.view.Gravity;
import android.widget.TextView;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A notice of the service (queue, session state, thanks) shown centred without a bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {
    private TextView label;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        label = findViewById(R.id.message_item_tips_label);
    }

    @Override
    protected void bindContentView() {
        ((android.widget.LinearLayout) view.findViewById(R.id.message_item_row)).setGravity(Gravity.CENTER_HORIZONTAL);
        label.setText(message.getContent());
    }
}
