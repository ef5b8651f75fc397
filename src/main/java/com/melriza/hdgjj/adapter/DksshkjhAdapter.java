/*
 * Shows the repayment schedule as cards, one per item, each holding labelled lines for the six
 * amounts and dates of every sub-entry of that item. The card is cleared on each bind and rebuilt
 * through line, which adds one line per non-null value.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.HkjhBean;
import com.melriza.hdgjj.bean.HkjhsubBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Repayment schedule: one card per period, the given fields of its entries as "title：value" lines. */
public class DksshkjhAdapter extends MBaseAdapter<HkjhBean> {

    public DksshkjhAdapter(Context context, List<HkjhBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_dkmxcx, parent, false);
        }
        convertView.findViewById(R.id.item_dkmxcx_title_layout).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.item_dkmxcx_layout_container);
        layout.removeAllViews();
        // A null sub-entry list leaves the card empty rather than failing.
        List<HkjhsubBean> subs = mDatas.get(position).getHkjhsub();
        if (subs != null) {
            // All sub-entries stack in the same card: an item with two entries and every field
            // present shows twelve lines.
            for (HkjhsubBean sub : subs) {
                line(layout, "期数", sub.getHkqs());
                line(layout, "还款日期", sub.getHkrq());
                line(layout, "应还本金", sub.getYhbj());
                line(layout, "应还利息", sub.getYhlx());
                line(layout, "应还本息", sub.getYhbx());
                line(layout, "剩余本金", sub.getSybj());
            }
        }
        return convertView;
    }

    private void line(LinearLayout layout, String title, String info) {
        // A null value drops its whole line, so a missing field leaves no empty label; an empty
        // string still adds a line with a blank value.
        if (info == null) {
            return;
        }
        View line = mLayoutInflater.inflate(R.layout.item_mx_lr, layout, false);
        ((TextView) line.findViewById(R.id.item_mx_title)).setText(title + "：");
        ((TextView) line.findViewById(R.id.item_mx_info)).setText(info);
        layout.addView(line);
    }
}
