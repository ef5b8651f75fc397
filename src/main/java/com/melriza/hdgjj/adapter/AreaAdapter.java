/*
 * Lists buildings, each given as a list of named fields, in rows of title and info. The title is
 * the value of the field named XMMC and the info is the first non-empty value of any other field;
 * both stay empty when nothing matches.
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

/** Loan building rows: each building is a field list; the row shows its name (XMMC) and first other field. */
public class AreaAdapter extends MBaseAdapter<List<CommonBean>> {

    public AreaAdapter(Context context, List<List<CommonBean>> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        String name = "", other = "";
        // Field order decides the info: for XMMC "A", then a field with "", then one with "B", the
        // row shows A and B, because an empty value leaves other empty and the next field is
        // taken. A repeated XMMC keeps its last value.
        for (CommonBean bean : mDatas.get(i)) {
            if ("XMMC".equals(bean.getName())) {
                name = bean.getInfo();
            } else if (other.isEmpty() && bean.getInfo() != null) {
                other = bean.getInfo();
            }
        }
        title.setText(name);
        info.setText(other);
        return view;
    }
}
