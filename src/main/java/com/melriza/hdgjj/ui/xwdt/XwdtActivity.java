/*
 * Hosts two tabs, XwdtFragment and TzggFragment, in a ViewPager kept in step with a RadioGroup.
 * Swiping to a page checks the matching radio button, and checking a button calls setCurrentItem
 * on the pager, so either control moves the other. onCheckedChanged also looks up fragments tagged
 * "xwdt" and "tzgg" and queues detach, attach or add steps for them on a new FragmentTransaction.
 * The two-way link stops after one round, because checking an already checked button or selecting
 * the current page raises no further callback.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class XwdtActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * These match the positions of the two fragments in fragment_list.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_TZGG = 1;
    public static final String TAG = "XwdtActivity";
    private MyPagerAdapter mPagerAdapter;//适配器
    /**
     * Built once in initParams, with XwdtFragment at position 0 and TzggFragment at position 1.
     * MyPagerAdapter reads its items and its size from this list.
     */
    private List<Fragment> fragment_list;// 存放Fragment的集合列表
    private RadioGroup radioGroup;//radiogroup标签
    private ViewPager mPager;// 页卡内容
    private RadioButton rb_xwdt, rb_tzgg;// 按钮

    @Override
    protected int getLayout() {
        return R.layout.activity_xwdt;
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_xwzx);
        XwdtFragment xwdtFragment = new XwdtFragment();
        TzggFragment tzggFragment = new TzggFragment();
        fragment_list = new ArrayList<Fragment>();
        fragment_list.add(xwdtFragment);
        fragment_list.add(tzggFragment);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        radioGroup.setOnCheckedChangeListener(this);
        // Runs after the adapter and the check listener are set, so onCheckedChanged fires and
        // selects page 0. The page listener is added afterwards and does not see this first check.
        rb_xwdt.setChecked(true);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        rb_xwdt.setChecked(true);
                        break;
                    case 1:
                        rb_tzgg.setChecked(true);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    protected void findView() {
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        rb_xwdt = (RadioButton) findViewById(R.id.radio_xwdt);
        rb_tzgg = (RadioButton) findViewById(R.id.radio_tzgg);
        mPager = (ViewPager) findViewById(R.id.main_vp);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        XwdtFragment xwdtFragment = (XwdtFragment) fragmentManager.findFragmentByTag("xwdt");
        TzggFragment tzggFragment = (TzggFragment) fragmentManager.findFragmentByTag("tzgg");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        if (xwdtFragment != null) {
            transaction.detach(xwdtFragment);
        }

        if (tzggFragment != null) {
            transaction.detach(tzggFragment);
        }

        // The checked id picks the tab. An existing tagged fragment is queued for attaching,
        // otherwise a new one is queued for adding to realtabcontent under its tag, and the pager
        // moves to the same position.
        switch (checkedId) {
            case R.id.radio_xwdt:
                if (xwdtFragment == null) {
                    XwdtFragment mContent = new XwdtFragment();
                    transaction.add(R.id.realtabcontent, mContent, "xwdt");
                } else {
                    transaction.attach(xwdtFragment);
                }
                mPager.setCurrentItem(0);
                break;
            case R.id.radio_tzgg:
                if (tzggFragment == null) {
                    TzggFragment mContent = new TzggFragment();
                    transaction.add(R.id.realtabcontent, mContent, "tzgg");
                } else {
                    transaction.attach(tzggFragment);
                }
                mPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * ViewPager适配器
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // FragmentPagerAdapter asks for an item only when the manager has no fragment for that
            // position, and it gets the instance built in initParams.
            return fragment_list.get(arg0);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }
    }
}
