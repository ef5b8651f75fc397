/*
 * Shows public messages as rows pairing each message's title with its creation time.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.WkfPubBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Public message rows: title and time. */
public class DxxPubAdapter extends MBaseAdapter<WkfPubBean> {

    public DxxPubAdapter(Context context, List<WkfPubBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row is reused when given; title and time are both reset on each call, so no
        // value from the earlier message remains, and null values show as empty text.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        WkfPubBean item = mDatas.get(i);
        title.setText(item.getTitle());
        info.setText(item.getCreatetime());
        return view;
    }
}
