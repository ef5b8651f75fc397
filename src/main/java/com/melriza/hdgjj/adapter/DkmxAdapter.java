/*
 * Shows loan detail records as cards, each filled at bind time with one inflated title and value
 * line per sub-entry of its record. A recycled card is emptied first, so the lines always match
 * the record at that position.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonListSubBean;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/** Loan detail rows: one card per repayment record, one "title：value" line per field. */
public class DkmxAdapter extends MBaseAdapter<CommonListSubBean> {

    public DkmxAdapter(Context context, List<CommonListSubBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_dkmxcx, parent, false);
        }
        // The card's own title section is hidden; records here are shown by their lines alone.
        convertView.findViewById(R.id.item_dkmxcx_title_layout).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.item_dkmxcx_layout_container);
        // Clears the lines of whatever record this reused card showed before.
        layout.removeAllViews();
        for (CommonSubBean sub : mDatas.get(position).getListsubbean()) {
            // Inflating against the container without attaching keeps its layout parameters;
            // addView then attaches the line.
            View line = mLayoutInflater.inflate(R.layout.item_mx_lr, layout, false);
            ((TextView) line.findViewById(R.id.item_mx_title)).setText(sub.getTitle() + "：");
            ((TextView) line.findViewById(R.id.item_mx_info)).setText(sub.getInfo());
            layout.addView(line);
        }
        return convertView;
    }
}
