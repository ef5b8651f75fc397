/*
 * Shows outlets as rows built from each item's field list: the first field's value as title and
 * the second's as info.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.ResultBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Outlet rows (by type): the first entry of the item's list (its name) as the title, the second as the info. */
public class WdcxAdapter extends MBaseAdapter<ResultBean> {

    public WdcxAdapter(Context context, List<ResultBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        List<CommonBean> list = mDatas.get(i).getList();
        // A null or short list leaves the missing texts empty instead of failing: with one field
        // only the title is filled, and with none both stay empty.
        title.setText(list != null && list.size() > 0 ? list.get(0).getInfo() : "");
        info.setText(list != null && list.size() > 1 ? list.get(1).getInfo() : "");
        return view;
    }
}
