/*
 * Generic base for list adapters that keep their items in mDatas and share a context and a
 * LayoutInflater built from it. Subclasses supply only getView.
 */
package com.melriza.hdgjj.adapter;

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
	
	public MBaseAdapter(Context context, List datas) {
		mDatas = datas;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Replaces the list reference instead of copying the items, then tells the attached view to
	 * redraw.
	 */
	public void refreshDatas(List<T> newDatas){
		mDatas = newDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

}
