/*
 * A dialog that lists strings in a ListView and reports the tapped row to a listener. onCreate
 * must run initView before initData and initEvent, because both use lv_list.
 */
package com.netease.nim.uikitKh;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public class MyListDialog extends Dialog {

	private Context mContext;
	public ListView lv_list;
	private List<String> mList;
	private View view;

	private onItemOnclickListener onItemOnclickListener;


	public MyListDialog(Context context, List<String> mList) {
		super(context, R.style.MyDialog);
		this.mContext =context;
		this.mList = mList;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_list_dialog);
		initView();
		initData();
		initEvent();
	}

	private void initEvent() {
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onItemOnclickListener != null){
					// The position is passed as text, so row 2 arrives as "2".
					onItemOnclickListener.onItemClick(""+position);
				}

			}
		});
	}

	private void initData() {
		// An empty list leaves the ListView without an adapter; a null list would throw here.
		if (mList.size()!=0) {
			NormalListAdapter adapter = new NormalListAdapter(mContext, mList);
			lv_list.setAdapter(adapter);
		}
	}

	private void initView() {
		lv_list=findViewById(R.id.lv_list);
	}

	public interface onItemOnclickListener{
		/**
		 * 点击回调方法
		 */
		void onItemClick(String position);
	}

	/**
	 * The listener is checked at click time, so it can be set before or after the dialog is shown.
	 */
	public void setOnclickListener(onItemOnclickListener onItemOnclickListener) {
		this.onItemOnclickListener = onItemOnclickListener;
	}

}
