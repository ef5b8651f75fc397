package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonSubBean;
import com.melriza.hdgjj.bean.CommonTitleListSubBean;
import com.melriza.hdgjj.common.Util.DictionaryUtil;

import java.text.DecimalFormat;
import java.util.List;

public class MainLayoutAdapter extends BaseAdapter{
		private List<CommonTitleListSubBean> mList;
		private Context mContext;
		private LayoutInflater mInflater;

		public MainLayoutAdapter(Context context, List<CommonTitleListSubBean> list){
			this.mContext = context;
			this.mList = list;
			this.mInflater = LayoutInflater.from(mContext);
		}
		
		private class ViewHolder{
			private TextView title;
			private LinearLayout layout;
		}
		
		private class ItemHolder{
			private TextView item_title;
			private TextView item_info;
		}
		
		@Override
		public int getCount() {
			return mList.size() ;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Creates one child, stores its holder in the tag and appends it to the layout. The id i
		 * is the key getView uses to find the child later.
		 */
		private View addSubItem(LinearLayout layout, int i) {
			View view = mInflater.inflate(R.layout.item_main_subitem,null);
			view.setId(i);
			ItemHolder holder = new ItemHolder();
			holder.item_title = (TextView) view.findViewById(R.id.item_main_subitem_title);
			holder.item_info = (TextView) view.findViewById(R.id.item_main_subitem_info);
			view.setTag(holder);
			layout.addView(view);
			return view;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			ItemHolder itemHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_main_container, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.main_layout_container);
				viewHolder.title = (TextView) convertView.findViewById(R.id.main_layout_container_title);
				// Pre-creates children for the first record shown. The binding loop below still
				// adds any that a later record needs.
				for (int i = 0; i < mList.get(position).getListsubbean().size(); i++) {
					addSubItem(viewHolder.layout, i);
				}
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String itemTitle = mList.get(position).getItemTitle();
			if(itemTitle == null || "".equals(itemTitle)){
				viewHolder.title.setVisibility(View.GONE);
			}else{
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(mList.get(position).getItemTitle());
			}
			for (int i = 0; i < mList.get(position).getListsubbean().size(); i++) {
				CommonSubBean bean = mList.get(position).getListsubbean().get(i);
				View subView = viewHolder.layout.findViewById(i);
				if (subView == null) {
					subView = addSubItem(viewHolder.layout, i);
				}
				subView.setVisibility(View.VISIBLE);
				itemHolder = (ItemHolder) subView.getTag();
				itemHolder.item_title.setText(bean.getTitle());
				if(bean.getTitle().contains("比例")){
					// The pattern 0.00% multiplies by 100 and keeps two decimals, so info "0.125"
					// becomes "12.50%". Non-numeric info makes Double.valueOf throw
					// NumberFormatException.
					DecimalFormat df = new DecimalFormat("0.00%");
					String bfb = df.format(Double.valueOf(bean.getInfo()));
					itemHolder.item_info.setText(bfb);
				}else if(bean.getTitle().contains("合同状态")){
					itemHolder.item_info.setText(DictionaryUtil.getHtState(bean.getInfo()));
				}else if(bean.getTitle().contains("还款方式")){
					itemHolder.item_info.setText(DictionaryUtil.getHkfs(bean.getInfo()));
				}else if(bean.getTitle().contains("经办银行")){
					itemHolder.item_info.setText(DictionaryUtil.getJbyh(bean.getInfo()));
				}else{
					itemHolder.item_info.setText(bean.getInfo());
				}
			}
			// Hides children left over from a record with more entries. The loop stops at the
			// first missing id, which works because ids run from 0 without gaps. With 5 children
			// and 3 entries, it hides ids 3 and 4.
			for (int i = mList.get(position).getListsubbean().size(); viewHolder.layout.findViewById(i) != null; i++) {
				viewHolder.layout.findViewById(i).setVisibility(View.GONE);
			}
			return convertView;
		}
	}
