/*
 * Shows a list of plain strings as menu rows, each with the string as title and a fixed arrow as
 * info.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;

import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Menu rows: one name each, with an arrow. */
public class DkywListAdapter extends MBaseAdapter<String> {

    public DkywListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A row is inflated only when the list has none to recycle; both texts are reset each
        // time, so reused rows show the current string.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        String item = mDatas.get(i);
        title.setText(item);
        info.setText(">");
        return view;
    }
}
