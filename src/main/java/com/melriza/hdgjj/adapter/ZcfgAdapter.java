/*
 * Shows policy documents as rows with title and release date, on the same row layout as the news
 * list.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Policy rows: title and release date. */
public class ZcfgAdapter extends MBaseAdapter<XwdtBean> {

    public ZcfgAdapter(Context context, List<XwdtBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Rows are inflated only when none is recycled; both texts are set on every bind, so a
        // reused row never keeps an earlier policy's values.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        XwdtBean item = mDatas.get(i);
        title.setText(item.getTitle());
        info.setText(item.getReleaseDate());
        return view;
    }
}
