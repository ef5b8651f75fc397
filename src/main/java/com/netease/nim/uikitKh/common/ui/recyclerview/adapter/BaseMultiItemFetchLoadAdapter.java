package com.netease.nim.uikitKh.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nim.uikitKh.business.session.module.Container;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderTip;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderUnknown;
import com.netease.nim.uikitKh.business.session.viewholder.MsgViewHolderVideo;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The chat's message list: one row per message, drawn by the message holder of its type (text,
 * tip, picture, video; file and voice messages as a file entry).
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Row> {
    private static final int TEXT = 0, TIP = 1, PICTURE = 2, VIDEO = 3, FILE = 4;

    private final List<IMMessage> data;
    private Container container;

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data, Container container) {
        this.data = data;
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    @Override
    public int getItemViewType(int position) {
        MsgTypeEnum type = data.get(position).getMsgType();
        if (type == MsgTypeEnum.text) {
            return TEXT;
        } else if (type == MsgTypeEnum.tip) {
            return TIP;
        } else if (type == MsgTypeEnum.image) {
            return PICTURE;
        } else if (type == MsgTypeEnum.video) {
            return VIDEO;
        }
        return FILE;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        switch (viewType) {
            case TEXT: holder = new MsgViewHolderText(this); break;
            case TIP: holder = new MsgViewHolderTip(this); break;
            case PICTURE: holder = new MsgViewHolderPicture(this); break;
            case VIDEO: holder = new MsgViewHolderVideo(this); break;
            default: holder = new MsgViewHolderUnknown(this); break;
        }
        return new Row(holder.create(parent), holder);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(android.view.View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
