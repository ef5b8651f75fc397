/*
 * Shows the detail page for one outlet or, when the launching intent carries a "type" extra, for
 * one loan property. initParams reads the name, a fixed list of title/info pairs, map marker data
 * and a detail list from the intent. One of two fill methods then parses the pairs into the text
 * views and into phone, address and contact strings kept in fields. onClick later reads those
 * fields, so both buttons depend on a fill method having run first.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.MapBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @className : ContentActivity
 * @description : 网点详细内容
 */
public class ContentActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "ContentActivity";

	@ViewInject(R.id.act_content_centername)
	private TextView wdmc; // 窗口名称
	@ViewInject(R.id.act_content_tv_title1)
	private TextView title1; // 第一行标题
	@ViewInject(R.id.act_content_tv_info1)
	private TextView info1; // 第一行info
	@ViewInject(R.id.act_content_tv_title2)
	private TextView title2; // 第二行标题
	@ViewInject(R.id.act_content_tv_info2)
	private TextView info2; // 第二行info
	@ViewInject(R.id.act_content_tv_title3)
	private TextView title3; // 第三行标题
	@ViewInject(R.id.act_content_tv_info3)
	private TextView info3; // 第三行info
	@ViewInject(R.id.act_content_tv_title4)
	private TextView title4; // 第四行标题
	@ViewInject(R.id.act_content_tv_info4)
	private TextView info4; // 第四行info
	@ViewInject(R.id.act_content_call)
	private Button call; // 拨号按钮
	@ViewInject(R.id.act_content_map)
	private Button map; // 地图按钮

	private List<CommonBean> mList; // 4个标题+内容
	private List<CommonBean> list;// 网点详细内容列表
	private List<CommonBean> contentList; // 网点详细列表
	private String title;
	private MapBean mapList; // 地图标注信息
	private String sphone;
	private String smap;
	private String scontract;// 联系人

	@Override
	protected int getLayout() {
		return R.layout.activity_content;
	}

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		Intent intent = getIntent();
		if (intent.hasExtra("type")) {
			setTitle("贷款楼盘");
		} else {
			setTitle("网点详细");
		}
		title = intent.getStringExtra("title");// 获取网点名称
		// The "mList" extra must be present, and its entries need non-null info and title, since
		// both fill methods call methods on them directly.
		mList = (List<CommonBean>) intent.getSerializableExtra("mList");// 获取固定的4个标题+内容列表
		mapList = (MapBean) intent.getSerializableExtra("mapList");// 获取地图标注信息
		list = (List<CommonBean>) intent.getSerializableExtra("list");// 网点详细内容列表

		// This check runs after the extras are read because both fill methods use title, mList and
		// list.
		if (intent.hasExtra("type")) {
			getDataInitView4Lp();
		} else {
			getDataInitView();
		}

	}

	@Override
	protected void findView() {
		ViewUtils.inject(this);
	}

	/**
	 * 获取数据初始化各控件(网点查询)
	 */
	private void getDataInitView() {

		// 往网点详细列表中添加项
		contentList = new ArrayList<CommonBean>();
		if (list != null && list.size() != 0) {
			CommonBean bean = new CommonBean();
			bean.setTitle(list.get(0).getTitle());
			bean.setInfo(list.get(0).getInfo());
			contentList.add(bean);
		}

		// 解析
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getInfo().indexOf("://") >= 0) {
				String[] ss = mList.get(i).getInfo().split("://", -1);

				if (ss[0].equals("tel")) {
					sphone = ss[1];
				} else if (ss[0].equals("map")) {
					smap = ss[1];
				}
			} else {
				// Plain entries go to row 1 if their title contains "类型", and otherwise to row 3;
				// if several entries target one row, the last one wins.
				if (mList.get(i).getTitle().contains("类型")) {
					info1.setText(mList.get(i).getInfo());
				} else {
					info3.setText(mList.get(i).getInfo());
				}
			}

		}

		wdmc.setText(title);
		// Row 2 shows the phone and row 4 the address parsed above; either row shows nothing if no
		// matching entry was found.
		info2.setText(sphone);
		info4.setText(smap);
		call.setOnClickListener(this);
		map.setOnClickListener(this);

	}

	/**
	 * 获取数据初始化各控件(贷款楼盘)
	 */
	private void getDataInitView4Lp() {
		// Rows get fixed labels here, while the outlet view leaves the title views as the layout
		// defines them.
		wdmc.setText(title);
		title1.setText("开发商：");
		title2.setText("楼盘地址：");
		title3.setText("联系电话：");
		title4.setText("联系人：");

		// 往网点详细列表中添加项
		contentList = new ArrayList<CommonBean>();
		if (list != null && list.size() != 0) {
			// Row 1 takes the info of any entry whose title contains "开发商名称"; with several such
			// entries, the last one wins.
			for (CommonBean bean : list) {
				if (bean.getTitle().contains("开发商名称")) {
					info1.setText(bean.getInfo());
				}
			}

			CommonBean bean = new CommonBean();
			bean.setTitle(list.get(0).getTitle());
			bean.setInfo(list.get(0).getInfo());
			contentList.add(bean);
		}

		// 解析
		for (int i = 0; i < mList.size(); i++) {
			// This is the same scheme parsing as getDataInitView, but with "address" and
			// "contacterName" in place of "map"; entries without "://" are skipped here.
			if (mList.get(i).getInfo().indexOf("://") >= 0) {
				String[] ss = mList.get(i).getInfo().split("://", -1);
				if ("tel".equals(ss[0])) {
					sphone = ss[1];
				} else if ("address".equals(ss[0])) {
					smap = ss[1];
				} else if ("contacterName".equals(ss[0])) {
					scontract = ss[1];
				}
			}
		}
		// In this layout row 2 is the address and row 3 the phone, the reverse of the outlet view.
		info2.setText(smap);
		info3.setText(sphone);
		info4.setText(scontract);
		call.setOnClickListener(this);
		map.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_content_call:
			if (sphone == null || sphone.length() == 0) {
				ToastUtil.showText(ContentActivity.this, "获取联系电话有误，请联系客服！");
			} else {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Uri uri = Uri.parse("tel://" + sphone);
				Intent intent2 = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent2);
			}
			break;
		case R.id.act_content_map:
			// The check uses only smap, but the x, y and img extras come from mapList, so the
			// "mapList" extra must be present whenever an address was parsed.
			if (smap == null || smap.length() == 0) {
				ToastUtil.showText(ContentActivity.this, "获取网点详细地址有误，请联系客服！");
			} else {
				Intent intent = new Intent(ContentActivity.this, MapActivity.class);
				intent.putExtra("x", mapList.getX());
				intent.putExtra("y", mapList.getY());
				intent.putExtra("img", mapList.getImg());
				intent.putExtra("info", smap);
				intent.putExtra("title", title);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		}

	}

}
