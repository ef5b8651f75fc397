/*
 * Hosts the loan property screen as two ViewPager pages, recent properties at position 0 and
 * property search at position 1, kept in step with a two-button RadioGroup. Checking a button
 * swaps a tagged fragment in the realtabcontent container and moves the pager. Swiping the pager
 * checks the matching button, which runs onCheckedChanged in turn. initParams uses the injected
 * views directly, so findView's injection must have run before it.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class DklpTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
	public static final String TAG = "WdcxTabActivity";
	/**
	 * These are the page positions, indexes 0 and 1 of fragment_list as filled in initParams.
	 */
	public static final int TAB_ZJLP = 0; // 最近楼盘
	public static final int TAB_LPCX = 1; // 楼盘查询
	@ViewInject(R.id.activity_wdcxtab_rg)
	private RadioGroup radioGroup;
	@ViewInject(R.id.activity_wdcxtab_rb_wdcx)
	private RadioButton rb_lpcx; // 楼盘查询
	@ViewInject(R.id.activity_wdcxtab_rb_zjwd)
	private RadioButton rb_zjlp; // 最近楼盘

	private List<Fragment> fragment_list;
	private Handler mHandler;
	private MyPagerAdapter mPagerAdapter; // 适配器
	@ViewInject(R.id.activity_wdcxtab_main_vp)
	private ViewPager mPager; // 换页控件

	@Override
	protected int getLayout() {
		return R.layout.activity_wdcx_tab;
	}

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_dklp);
		rb_zjlp.setText("最近楼盘");
		rb_lpcx.setText("楼盘查询");
		ZjlpFragment zjlpFragment = new ZjlpFragment(); // 最近楼盘
		LpcxFragment lpcxFragment = new LpcxFragment(); // 楼盘查询
		fragment_list = new ArrayList<Fragment>();
		// The order of these adds fixes the page positions, ZjlpFragment at 0 and LpcxFragment at
		// 1, which onPageSelected and onCheckedChanged both assume.
		fragment_list.add(zjlpFragment);
		fragment_list.add(lpcxFragment);

		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		radioGroup.setOnCheckedChangeListener(this);
		// The listener is registered before this call, so if the button was not already checked,
		// this runs onCheckedChanged at once and selects page 1.
		rb_lpcx.setChecked(true); // 设置默认页

		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Checking a button that is already checked fires no change, so a swipe causes at
				// most one pass through onCheckedChanged.
				switch (position) {
				case 0:
					rb_zjlp.setChecked(true);
					break;
				case 1:
					rb_lpcx.setChecked(true);
					break;
				}
			}
		});

	}

	@Override
	protected void findView() {
		ViewUtils.inject(this);

	}

	@Override
	@SuppressLint("Recycle")
	public void onCheckedChanged(RadioGroup group, int position) {
		// Both tagged fragments are detached first, so after this transaction at most one of them
		// is attached.
		FragmentManager fm = getSupportFragmentManager();
		ZjwdFragment fragment1 = (ZjwdFragment) fm.findFragmentByTag("zjwd");
		WdcxFragment fragment2 = (WdcxFragment) fm.findFragmentByTag("wdcx");
		FragmentTransaction ft = fm.beginTransaction();
		if (fragment1 != null) {
			ft.detach(fragment1);
		}
		if (fragment2 != null) {
			ft.detach(fragment2);
		}
		switch (position) {
		case R.id.activity_wdcxtab_rb_wdcx:
			// The first selection adds a new fragment under its tag; later selections find it by
			// tag and reattach it, so each tag holds a single instance.
			if (fragment2 == null) {
				fragment2 = new WdcxFragment();
				ft.add(R.id.realtabcontent, fragment2, "wdcx");
			} else {
				ft.attach(fragment2);
			}
			mPager.setCurrentItem(1);
			break;
		case R.id.activity_wdcxtab_rb_zjwd:
			if (fragment1 == null) {
				fragment1 = new ZjwdFragment();
				ft.add(R.id.realtabcontent, fragment1, "zjwd");
			} else {
				ft.attach(fragment1);
			}
			mPager.setCurrentItem(0);
			break;
		}
	}

	void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * ViewPager的适配器
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The same instances are returned on each call; FragmentPagerAdapter calls getItem
			// only when it holds no fragment for that position yet.
			return fragment_list.get(position);
		}

		@Override
		public int getCount() {
			return fragment_list.size();
		}

	}

}
