/*
 * Shows one loan property's fields as a list. initParams takes the "list" extra and posts message
 * 1. The handler then puts the "XMMC" entry's info into the header text and passes every other
 * entry to DklpContentAdapter.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DklpContentAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname ：DklpContentActivity
 */

public class DklpContentActivity extends BaseActivity {
	public static final String TAG = "DklpContentActivity";

	private TextView title;
	private ListView mListView;

	private List<CommonBean> mList;
	private DklpContentAdapter mAdapter;

	@Override
	protected int getLayout() {
		return R.layout.activity_main_lv;
	}

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(false);

		setTitle("贷款楼盘详情");
		
		mList = (List<CommonBean>) getIntent().getSerializableExtra("list");
		// Posting the message defers building the list to a later turn of the thread's message
		// loop instead of doing it inside initParams.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void findView() {
		title = (TextView) findViewById(R.id.act_main_lv_commontitle);
		mListView = (ListView) findViewById(R.id.main_listview);
		title.setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) { // 成功,设置adapter
				// A null or empty list leaves the list view without an adapter and the header
				// unchanged.
				if (mList != null && mList.size() != 0) {
					// XMMC项作为标题，其余项进入列表
					List<CommonBean> removeList = new ArrayList<CommonBean>();
					for (CommonBean bean : mList) {
						// If several entries carry this name, the header shows the last one, and
						// none of them enter the list.
						if ("XMMC".equals(bean.getName())) {
							title.setText(bean.getInfo());
						} else {
							removeList.add(bean);
						}
					}
					mAdapter = new DklpContentAdapter(DklpContentActivity.this, removeList);
					mListView.setAdapter(mAdapter);
				}
			}
		}
	};
}
