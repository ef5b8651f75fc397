/*
 * Shows guide entries as rows with the entry title and, for entries that carry no content, an
 * arrow in the info field.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.YwznTypeBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Guide tree rows: the entry title; entries without content open a deeper level (arrow). */
public class YwzxAdapter extends MBaseAdapter<YwznTypeBean> {

    public YwzxAdapter(Context context, List<YwznTypeBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        YwznTypeBean item = mDatas.get(i);
        title.setText(item.getTitle());
        // Null and empty content both count as no content and get the arrow; any content clears
        // it, which also resets an arrow left on a recycled row.
        info.setText(item.getContent() == null || item.getContent().isEmpty() ? ">" : "");
        return view;
    }
}
