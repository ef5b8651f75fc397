/*
 * Lists CommonBean entries as title/info pairs from item_title_list, choosing how to format the
 * info from the entry's name. dwjcbl and grjcbl are shown as percentages, and every other name
 * shows the raw info.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;

import java.text.NumberFormat;
import java.util.List;

public class TitleInfoAdapter1 extends MBaseAdapter<CommonBean> {

	public TitleInfoAdapter1(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewholder;
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_title_list, null);
			viewholder = new ViewHolder();
			viewholder.title = (TextView) view.findViewById(R.id.title);
			viewholder.info = (TextView) view.findViewById(R.id.info);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		NumberFormat nf;
		viewholder.title.setText(mDatas.get(i).getTitle());
		// zjhm, dwzh and sjhm each set the raw info, the same as the final else branch.
		if ("zjhm".equals(mDatas.get(i).getName())) {
			viewholder.info.setText(mDatas.get(i).getInfo());
		} else if ("dwzh".equals(mDatas.get(i).getName())) {
			viewholder.info.setText(mDatas.get(i).getInfo());
		} else if ("sjhm".equals(mDatas.get(i).getName())) {
			viewholder.info.setText(mDatas.get(i).getInfo());
		} else if ("dwjcbl".equals(mDatas.get(i).getName())) {
			// The default-locale percent format multiplies by 100 and shows no fraction digits, so
			// in an English locale "0.12" becomes "12%". Info that is not a number throws
			// NumberFormatException.
			nf = NumberFormat.getPercentInstance();
			viewholder.info.setText(nf.format(Double.valueOf(mDatas.get(i)
					.getInfo())));
		} else if ("grjcbl".equals(mDatas.get(i).getName())) {
			nf = NumberFormat.getPercentInstance();
			viewholder.info.setText(nf.format(Double.valueOf(mDatas.get(i)
					.getInfo())));
		} else {
			viewholder.info.setText(mDatas.get(i).getInfo());
		}
		return view;
	}

	static class ViewHolder {
		TextView title;
		TextView info;
	}
}
