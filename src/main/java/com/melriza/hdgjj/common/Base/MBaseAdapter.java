/*
 * Generic ListView adapter base that holds a data list and a LayoutInflater, so subclasses only
 * have to supply getView. refreshDatas swaps in a new list and notifies the adapter so the
 * attached views redraw.
 */
package com.melriza.hdgjj.common.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected List<T> mDatas = null;
    protected Context mContext = null;
    protected LayoutInflater mLayoutInflater = null;

    /**
     * The raw List is stored as given and not copied; a null list is allowed and makes getCount
     * return 0.
     */
    public MBaseAdapter(Context pContext, List pDatas) {
        mDatas = pDatas;
        mContext = pContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void refreshDatas(List<T> pDatas) {
        // The reference is replaced, so later changes made to the caller's list show up on the
        // next notify.
        mDatas = pDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check, since ListView only asks for positions below getCount, which is
        // 0 for a null list.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids do not stay stable across refreshDatas.
        return pos;
    }

    @Override
    public abstract View getView(int pos, View convertView, ViewGroup parent);

}
