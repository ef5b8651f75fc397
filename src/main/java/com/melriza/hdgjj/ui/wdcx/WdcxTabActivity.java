/*
 * Hosts two tabs, ZjwdFragment and WdcxFragment, in a ViewPager and keeps a RadioGroup in step
 * with it. findView injects the annotated views, and initParams then builds the pager and links
 * the controls. Checking a radio button detaches the tagged fragments, adds or reattaches the
 * chosen one in R.id.realtabcontent, and moves the pager. Swiping the pager checks the matching
 * button, which runs onCheckedChanged again. The pager is already on that page at that point, so
 * the round trip stops there.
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

public class WdcxTabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "WdcxTabActivity";
    @ViewInject(R.id.activity_wdcxtab_main_vp)
    private ViewPager mPager;//页卡内容
    @ViewInject(R.id.activity_wdcxtab_rg)
    private RadioGroup radioGroup;
    @ViewInject(R.id.activity_wdcxtab_rb_zjwd)
    private RadioButton rb_zjwd;
    @ViewInject(R.id.activity_wdcxtab_rb_wdcx)
    private RadioButton rb_wdcx;
    private List<Fragment> fragment_list;
    private MyPagerAdapter mPagerAdapter;
    private Handler mHandler;

    /**
     * These tab indices match the order in which the fragments are added to fragment_list.
     */
    public static final int TAB_ZJWD = 0;
    public static final int TAB_WDCX = 1;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.str_func_wdcx);
        Fragment mZjwd = new ZjwdFragment();
        Fragment mWdcx = new WdcxFragment();
        fragment_list = new ArrayList<>();
        fragment_list.add(mZjwd);
        fragment_list.add(mWdcx);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        radioGroup.setOnCheckedChangeListener(this);
        // This is checked after the listener is registered, so it runs onCheckedChanged and opens
        // the second tab at start.
        rb_wdcx.setChecked(true);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_ZJWD:
                        rb_zjwd.setChecked(true);
                        break;
                    case TAB_WDCX:
                        rb_wdcx.setChecked(true);
                        break;
                }
            }
        });
    }

    @Override
    protected void findView() {
        ViewUtils.inject(this);
    }

    @SuppressLint("Recycle")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        // The tags "zjwd" and "wdcx" are the ones this method gives when it adds each fragment, so
        // only fragments created here are found.
        ZjwdFragment zjwdFragment = (ZjwdFragment) fm.findFragmentByTag("zjwd");
        WdcxFragment wdcxFragment = (WdcxFragment) fm.findFragmentByTag("wdcx");

        // 开始Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();

        //切换tab取消所有掉Fragment
        if (zjwdFragment != null)
            transaction.detach(zjwdFragment);
        if (wdcxFragment != null)
            transaction.detach(wdcxFragment);

        // 检测选中的是那个RadioButton
        switch (checkedId) {
            case R.id.activity_wdcxtab_rb_zjwd:
                // The first selection adds a new instance under the tag; later selections reattach
                // the one that is found.
                if (zjwdFragment == null) {
                    // 添加一个Fragemnt
                    transaction.add(R.id.realtabcontent,
                            new ZjwdFragment(), "zjwd");
                } else {
                    // 显示一个Fragment
                    transaction.attach(zjwdFragment);
                }
                mPager.setCurrentItem(TAB_ZJWD);
                break;

            case R.id.activity_wdcxtab_rb_wdcx:
                if (wdcxFragment == null) {
                    // 添加一个Fragemnt
                    transaction.add(R.id.realtabcontent,
                            new WdcxFragment(), "wdcx");
                } else {
                    // 显示一个Fragment
                    transaction.attach(wdcxFragment);

                }
                mPager.setCurrentItem(TAB_WDCX);

                break;
            default:
                break;
        }
    }

    /**
     * Serves pages straight from fragment_list by position, so the page count is the list size,
     * two after initParams.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);

        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }

    }

    void setHandler(Handler h) {
        mHandler = h;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wdcx_tab;
    }
}
