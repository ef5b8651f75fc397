/*
 * Shows each string of the list in one row's tv_text view, reusing recycled rows. The list is held
 * by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.netease.nim.uikitKh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of plain text.
 */
public class NormalListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> list;

    public NormalListAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_list_adapter, parent, false);
        ((TextView) view.findViewById(R.id.tv_text)).setText(list.get(position));
        return view;
    }
}
