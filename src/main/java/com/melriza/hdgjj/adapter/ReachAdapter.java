/*
 * Shows search results on a plain BaseAdapter over the given list, each row an arrow row holding
 * only the result's title. The list is read live, so changes to it appear once the list view is
 * told the data changed.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;

import java.util.List;

/** Function search results: one row per function title. */
public class ReachAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommonBean> list;

    public ReachAdapter(Context context, List<CommonBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_title_arrow, null);
        ((TextView) view.findViewById(R.id.title)).setText(list.get(position).getTitle());
        return view;
    }
}
