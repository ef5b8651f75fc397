/*
 * Shows a building's details as one row per field, its title on the left and its value on the
 * right, reusing rows the list hands back.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Building detail rows: field title and value. */
public class DklpContentAdapter extends MBaseAdapter<CommonBean> {

    public DklpContentAdapter(Context context, List<CommonBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        // Both texts are set on every call, so a recycled row never keeps the previous field's
        // values.
        CommonBean item = mDatas.get(i);
        title.setText(item.getTitle());
        info.setText(item.getInfo());
        return view;
    }
}
