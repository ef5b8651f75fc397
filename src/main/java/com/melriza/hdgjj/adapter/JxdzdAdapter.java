/*
 * Renders CommonListSubBean records as item_dkmxcx rows, giving every sub-entry of a record its
 * own title/info child in the row's container. getView resizes the existing children instead of
 * rebuilding them: it adds children up to the sub-list size, removes extras from the end, then
 * writes the texts by index. Entries whose title contains "摘要" have their info looked up in codes
 * when codes is set.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JxdzdAdapter extends com.melriza.hdgjj.common.Base.MBaseAdapter<CommonListSubBean> {
	private JSONObject codes;

	public JxdzdAdapter(Context context, List datas, JSONObject codes) {
		super(context, datas);
		this.codes = codes;
	}

	class ViewHolder {
		TextView hkje;
		TextView title;
		LinearLayout layout;
		LinearLayout titlelayout;
	}

	class ItemHolder {
		TextView title;
		TextView info;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder tag;
		ItemHolder itemHolder;
		String name;
		String title;
		String info;
		int listSize = mDatas.get(position).getListsubbean().size();

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_dkmxcx, parent, false);
			tag = new ViewHolder();
			tag.titlelayout = (LinearLayout) convertView.findViewById(R.id.item_dkmxcx_title_layout);
			tag.layout = (LinearLayout) convertView.findViewById(R.id.item_dkmxcx_layout_container);
			convertView.setTag(tag);
		} else {
			tag = (ViewHolder) convertView.getTag();
		}
		// Starts at the current child count, so a recycled row only gets the children it is
		// missing. With 3 children and 5 entries, this adds ids 3 and 4.
		for (int i = tag.layout.getChildCount(); i < listSize; i++) {
			name = mDatas.get(position).getListsubbean().get(i).getTitle();
			View view = mLayoutInflater.inflate(R.layout.item_mx_lr,null);
			view.setId(i);
			itemHolder = new ItemHolder();
			itemHolder.title = (TextView) view.findViewById(R.id.item_mx_title);
			itemHolder.info = (TextView) view.findViewById(R.id.item_mx_info);
			view.setTag(itemHolder);
			tag.layout.addView(view);
		}
		// Removes trailing children until the count equals listSize. Because ids are indexes, the
		// children left keep ids 0 to listSize-1 for the lookup below.
		while (tag.layout.getChildCount() > listSize) {
			tag.layout.removeViewAt(tag.layout.getChildCount() - 1);
		}
		tag.titlelayout.setVisibility(View.GONE);
		for (int i = 0; i < listSize; i++) {
			title = mDatas.get(position).getListsubbean().get(i).getTitle();
			info = mDatas.get(position).getListsubbean().get(i).getInfo();
			if(title.contains("摘要")){
				if(codes!=null){
					try {
						// When info is not a key in codes, the exception is logged and the raw
						// info is shown.
						info = codes.getString(info);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			itemHolder = (ItemHolder) tag.layout.findViewById(i).getTag();
			itemHolder.title.setText(title + "：");
			itemHolder.info.setText(info);
		}
		return convertView;
	}

}
