// Stand-in for mcxtzhang CommonAdapter's SingleAdapter (not served): one item layout for every entry of a
// list; VGUtil inflates the layout into a ViewHolder and hands it to onBindViewHolder.
package com.mcxtzhang.commonadapter.viewgroup.adapter.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;

import java.util.List;

public abstract class SingleAdapter<T> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mItemLayoutId;

    public SingleAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Inflates the item layout (not attached) and binds entry {@code pos} into it. */
    public View getView(ViewGroup parent, int pos) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView, parent, pos);
        onBindViewHolder(parent, holder, mDatas.get(pos), pos);
        return itemView;
    }

    public abstract void onBindViewHolder(ViewGroup parent, ViewHolder holder, T data, int pos);
}
