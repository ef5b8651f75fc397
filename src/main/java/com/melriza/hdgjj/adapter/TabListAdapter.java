/*
 * Builds a list from maps that hold an "icon" drawable id and a "title" string resource id. An
 * icon of 0 marks a divider row, drawn from item_thick_divider, in place of a titled row.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

import java.util.List;
import java.util.Map;

public class TabListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Set to the item count on each notifyDataSetChanged call.
	 */
	private int mChildCount = 0;
	private List<Map<String, Object>> list;

	public TabListAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		// A new layout is inflated on every call, ignoring the convertView that is passed in.
		convertView = layoutinflater.inflate(R.layout.item_tablist, parent,
				false);
		ViewHolder holder = new ViewHolder();
		holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		holder.icon.setVisibility(View.VISIBLE);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.arrow_gjjmmxg = (ImageView) convertView.findViewById(R.id.arrow_gjjmmxg);
		holder.relati = (RelativeLayout) convertView.findViewById(R.id.relati);
		int iconSrc = (Integer) list.get(position).get("icon");
		// A divider row replaces the view just inflated and is returned without a tag, so the
		// holder set up above is discarded.
		if(iconSrc == 0){
			convertView = layoutinflater.inflate(R.layout.item_thick_divider, parent, false);
			return convertView;
		}
		holder.icon.setImageResource(iconSrc);
		// The title value is used as a string resource id, so it must be an Integer.
		holder.title.setText((Integer) list.get(position).get("title"));
		convertView.setTag(holder);
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		ImageView arrow_gjjmmxg;
		RelativeLayout relati;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
