/*
 * Shows each loan progress stage as a row with the stage text as title and a check mark as info.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.DkjdBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Loan progress stages: stage name and a tick where it is reached (state "1"). */
public class DkjdcxAdapter extends MBaseAdapter<DkjdBean> {

    public DkjdcxAdapter(Context context, List<DkjdBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        DkjdBean item = mDatas.get(i);
        title.setText(item.getStatus());
        // Only the exact state "1" gets the mark; null or any other value leaves the info empty,
        // which also clears a mark left on a recycled row.
        info.setText("1".equals(item.getState()) ? "\u221a" : "");
        return view;
    }
}
