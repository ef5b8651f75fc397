/*
 * Lists rows built from maps, each holding an icon resource id, a title and an optional info text,
 * in the item_listview_iti layout.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;

import java.util.List;
import java.util.Map;

public class MyCenterAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater layoutinflater;
    private List<Map<String, Object>> mList;

    public MyCenterAdapter(Context context,
                           List<Map<String, Object>> mList) {
        super();
        this.context = context;
        this.mList = mList;
        layoutinflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Each call pays for a
        // fresh layout, but no row ever shows stale content from recycling.
        View view = layoutinflater.inflate(R.layout.item_listview_iti, parent, false);
        ItemViewHolder holder = new ItemViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.item_list_i);
        holder.title = (TextView) view.findViewById(R.id.item_list_t);
        holder.info = (TextView) view.findViewById(R.id.item_list_t_right);
        view.setTag(holder);
        // The "icon" value must be an Integer resource id and "title" must be present; a missing
        // title throws NullPointerException on toString.
        holder.icon.setImageResource((Integer) mList.get(position).get("icon"));
        holder.title.setText(mList.get(position).get("title").toString().trim());
        // Without an "info" key, the info view keeps the text defined in the layout.
        if(mList.get(position).containsKey("info")){
            holder.info.setText(mList.get(position).get("info").toString().trim());
        }
        return view;
    }

    class ItemViewHolder {
        ImageView icon;
        TextView title;
        TextView info;
    }

}
