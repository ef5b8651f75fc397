/*
 * Shows four fixed appointment features in a list. Tapping one opens a web screen with a function
 * key and title, or the login screen when noUserId() is true. The row position picks the feature,
 * so the order in getList must match the cases in onItemClick.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DkywListAdapter;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class YyywListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	public static final String TAG = "DkywListActivity";

	private ListView mListView;
	private DkywListAdapter madapter;
	private String stitle;

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(false);
		setTitle(R.string.str_func_yyyw);
		// getList supplies the four labels whose positions 0 to 3 are handled in onItemClick.
		madapter = new DkywListAdapter(this, getList());
		mListView.setAdapter(madapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void findView() {
		mListView = (ListView) findViewById(R.id.main_listview);
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
	 	// arg2 is the tapped row's position. Case 3 has no break and falls into default, which
	 	// only breaks.
	 	switch (arg2) {
			case 0:
				openActivity("reserveApplication","预约申请");
				break;
			case 1:
				openActivity("reserveApplicationRevoke","预约查询与撤销");
				break;
			case 2:
				openActivity( "ReservationIntroduction","预约功能简介");
				break;
			case 3:
				openActivity("queueInfo","排队信息查询");
			default:
				break;
	 	}
	}
	
	private void openActivity(String fn, String title) {
		Intent intent = new Intent();
		// When noUserId returns true, the login screen opens instead and no fn or title is
		// passed.
		if (BaseApp.getInstance().noUserId()){
			intent.setClass(this, LoginActivity.class);			
		} else{
			intent.setClass(this, WebCommonActivity.class);
			intent.putExtra("fn", fn);
			intent.putExtra("title", title);
		}			
		startActivity(intent);
		// The slide animation runs for both the login and the web screen.
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);		
	}

	/**
	 * Opens the given class with no extras and no animation.
	 */
	private void openActivity(Class activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}

	public List<String> getList() {
		List<String> list = new ArrayList<>();
		list.add("预约申请");
		list.add("预约查询与撤销");
		list.add("预约功能简介");
		list.add("排队信息查询");
		return list;
	}
	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		// A result code of 1 from a started screen closes this list as well.
		if (res == 1) {
			finish();
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_main_lv;
	}
}
