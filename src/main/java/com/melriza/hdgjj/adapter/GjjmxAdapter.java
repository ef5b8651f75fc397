/*
 * Turns a list of CommonListSubBean records into rows whose contents come from each record's own
 * list of sub-entries. getView reuses an item_dkmxcx row through its ViewHolder tag and rebuilds
 * the row's container with one item_mx_lr child for each sub-entry whose title lacks "发生额". A
 * second pass then fills in the texts. A sub-entry whose title contains "发生额" goes to the row's
 * header pair instead of a child. The codes object is shared by all rows and turns SUMMARYDES
 * values into display text.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonListSubBean;
import com.melriza.hdgjj.bean.CommonSubBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GjjmxAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private JSONObject codes;
    private List<CommonListSubBean> list;

    class ItemHolder {
        TextView title;
        TextView info;

        ItemHolder() {
        }
    }

    class ViewHolder {
        TextView hkje;
        TextView title;
        LinearLayout layout;

        ViewHolder() {
        }
    }

    public GjjmxAdapter(Context context, List<CommonListSubBean> list, JSONObject codes) {
        this.context = context;
        this.list = list;
        this.codes = codes;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        // Read once per call, so both passes below walk indexes 0 to listSize-1 of this same
        // sub-list.
        int listSize = this.list.get(position).getListsubbean().size();
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_dkmxcx, parent, false);
            tag = new ViewHolder();
            tag.hkje = (TextView) convertView.findViewById(R.id.item_dkmxcx_hkje);
            tag.title = (TextView) convertView.findViewById(R.id.item_dkmxcx_hkje_title);
            tag.layout = (LinearLayout) convertView.findViewById(R.id.item_dkmxcx_layout_container);
            convertView.setTag(tag);
        } else {
            tag = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the children of the record it showed before, so the container
        // is emptied before rebuilding. Without this, children would pile up as the list scrolls.
        tag.layout.removeAllViews();
        for (int i = 0; i < listSize; i++) {
            if (!this.list.get(position).getListsubbean().get(i).getTitle().contains("发生额")) {
                View inflate = this.mInflater.inflate(R.layout.item_mx_lr, null);
                // The child's id is its sub-list index, so the second pass can find it with
                // findViewById(i2). Entries with "发生额" get no child: for titles [A, 发生额, B], the
                // children get ids 0 and 2.
                inflate.setId(i);
                ItemHolder itemHolder = new ItemHolder();
                itemHolder.title = (TextView) inflate.findViewById(R.id.item_mx_title);
                itemHolder.info = (TextView) inflate.findViewById(R.id.item_mx_info);
                inflate.setTag(itemHolder);
                tag.layout.addView(inflate);
            }
        }
        for (int i2 = 0; i2 < listSize; i2++) {
            String name = this.list.get(position).getListsubbean().get(i2).getName();
            String title = this.list.get(position).getListsubbean().get(i2).getTitle();
            String info = this.list.get(position).getListsubbean().get(i2).getInfo();
            if (title.contains("发生额")) {
                tag.title.setText(title);
                tag.hkje.setText(info);
            } else {
                // This branch runs only for titles without "发生額"-style "发生额", which are exactly
                // the entries that got a child in the first pass, so the lookup by index finds a
                // view.
                ItemHolder itemHolder2 = (ItemHolder) tag.layout.findViewById(i2).getTag();
                itemHolder2.title.setText(title + "：");
                if ("SUMMARYDES".equals(name) && this.codes != null) {
                    try {
                        // getString throws JSONException when info is not a key in codes; the
                        // exception is logged and info keeps its raw value.
                        info = this.codes.getString(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                itemHolder2.info.setText(info);
            }
        }
        return convertView;
    }
}
