/*
 * Hosts the four-tab main screen, swapping fragments in one container and restyling the bottom bar
 * to mark the active tab. initRootView builds or recovers the fragments, commits the current one
 * and wires each tab button to set mIndex, apply or clear greyscale and call showFragment, which
 * hides the old fragment, shows the new one and records it in mCurrentIndex. An EventBus
 * subscriber stores a customer-service flag in SpUtils and shows a floating window, which onStop
 * and onRestart hide and re-show according to that flag.
 */
package com.melriza.hdgjj;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.melriza.hdgjj.activity.WebViewMediaActivity;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.databinding.ActivityMainBinding;
import com.melriza.hdgjj.fragment.DkFragment;
import com.melriza.hdgjj.fragment.HomeFragment;
import com.melriza.hdgjj.fragment.MyFragment;
import com.melriza.hdgjj.fragment.TqFragment;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.FloatWindowUtil;
import com.melriza.hdgjj.utils.SpUtils;
import com.mpaas.mas.adapter.api.MPLogger;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentIndex for initRootView to read
     * back.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Fragments in tab order: 0 home, 1 TqFragment, 2 DkFragment, 3 MyFragment. mIndex and
     * mCurrentIndex index into this list, so the order must match the button wiring and
     * selectButton.
     */
    private List<BaseFragment> mFragmentLists;
    private BaseFragment mHomeFragment;   //首页
    private BaseFragment mIntelCheckFragment;
    private BaseFragment mBmfwFragment; //贷款服务
    private BaseFragment mMyFragment;   //我的
    /**
     * mIndex is the tab just requested and mCurrentIndex the tab shown; they differ only between a
     * tap and the end of showFragment.
     */
    private int mIndex;
    private int mCurrentIndex;
    private PermissionUtils permissionUtils;
    public String positionX;
   public String positionY;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        MPLogger.reportLaunchTime(this);
        initRootView(savedInstanceState);
        // Paired with unregister in onDestroy; without this registration onMainEventBus is never
        // called.
        EventBus.getDefault().register(this);
        checkUp();

        OfflineUtils.updateApp("00031000");

    }
    /**
     * Shows the floating window and installs a listener that, whatever isShow value arrives, hides
     * the window and opens WebViewMediaActivity with the given url as the url extra.
     */
    public void setNimDemo(String url){

        FloatWindowUtil.getNimDemo().onShowScree(this,true);

        FloatWindowUtil.getNimDemo().setOnWindowChangeListener(new FloatWindowUtil.OnWindowChangeListener() {
            @Override
            public void onWindowChange(boolean isShow) {
                FloatWindowUtil.getNimDemo().onHidden();
                Intent intent = new Intent(MainActivity.this, WebViewMediaActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initNim(){
        FloatWindowUtil.getNimDemo().onHidden();
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            FloatWindowUtil.getNimDemo().getTokenLogin(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName()
                    , AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(), "00031000"
                    , AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getMobile());
        }else {
            FloatWindowUtil.getNimDemo().getTokenLogin("","","00031000","");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

        // The window is hidden on stop and re-shown in onRestart only when the stored wkfflag
        // reads true.
        if(SpUtils.getFalseData("wkfflag")){
            FloatWindowUtil.getNimDemo().onHidden();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        if(SpUtils.getFalseData("wkfflag")){
            FloatWindowUtil.getNimDemo().onShowScree(this,true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Greyscale is reapplied on every resume, but gray still checks mIndex, so only the home
        // tab turns grey.
        gray(true);

    }

    /**
     * Delivered on the main thread. Only id "3" is handled: wkfflag "1" stores true and shows the
     * floating window with the event's zxkfurl; any other value, null included, stores false
     * without hiding a window already on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean){
        //客服
        if ("3".equals(evenBusBean.getId())) {
            if("1".equals(evenBusBean.getWkfflag())){
                SpUtils.setBooleanData("wkfflag",true);
                setNimDemo(evenBusBean.getZxkfurl());
            }else {
                SpUtils.setBooleanData("wkfflag",false);
            }
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity reopen the same tab instead of falling back to tab 0.
        outState.putInt(CURRENT_FRAGMENT, mCurrentIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initRootView(Bundle savedInstanceState) {
        // The saved index defaults to 0 when absent. In a recreated activity the fragments
        // restored by the fragment manager are reused, and only missing ones are created here.
        if (savedInstanceState != null) {
            mCurrentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT);
            mIndex = mCurrentIndex;

            // The fragment manager recreates previously added fragments itself; reusing them by
            // type avoids adding a second copy of a tab to the container.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                for (Fragment fragment : restored) {
                    if (fragment instanceof HomeFragment) {
                        mHomeFragment = (HomeFragment) fragment;
                    } else if (fragment instanceof TqFragment) {
                        mIntelCheckFragment = (TqFragment) fragment;
                    } else if (fragment instanceof DkFragment) {
                        mBmfwFragment = (DkFragment) fragment;
                    } else if (fragment instanceof MyFragment) {
                        mMyFragment = (MyFragment) fragment;
                    }
                }
            }

            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
            if (mIntelCheckFragment == null) {
                mIntelCheckFragment = new TqFragment();
            }
            if (mBmfwFragment == null) {
                mBmfwFragment = new DkFragment();
            }
            if (mMyFragment == null) {
                mMyFragment = new MyFragment();
            }
            // On a new activity instance this field starts null, so the list is rebuilt in the
            // same tab order as the first-launch branch.
            if (mFragmentLists == null) {
                mFragmentLists = new ArrayList<>();
                mFragmentLists.add(mHomeFragment);
                mFragmentLists.add(mIntelCheckFragment);
                mFragmentLists.add(mBmfwFragment);
                mFragmentLists.add(mMyFragment);
            }
            commitFragment();
        } else {
            // First launch: all four fragments are created, but commitFragment adds only the one
            // at mCurrentIndex, which is 0 here; the others are added on first selection in
            // showFragment.
            mFragmentLists = new ArrayList<>();
            mHomeFragment = new HomeFragment();
            mIntelCheckFragment = new TqFragment();
            mBmfwFragment = new DkFragment();
            mMyFragment = new MyFragment();
            mFragmentLists.add(mHomeFragment);
            mFragmentLists.add(mIntelCheckFragment);
            mFragmentLists.add(mBmfwFragment);
            mFragmentLists.add(mMyFragment);
            commitFragment();
        }
        //效果处理代码;
        mRootView.homeRb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIndex is set before gray so that gray's mIndex == 0 check sees the home tab;
                // only this button passes true.
                mIndex = 0;
                gray(true);
                showFragment();
            }
        });
        mRootView.homeRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIndex = 1;
                // Passing false leaves an identity colour matrix, which removes any greyscale
                // before leaving home.
                gray(false);
                showFragment();
            }
        });

        mRootView.homeRb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIndex = 2;
                gray(false);
                showFragment();
            }
        });
        mRootView.homeRb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIndex = 3;
                gray(false);
                showFragment();
            }
        });
    }

    /**
     * Example: from home (mCurrentIndex 0), tapping homeRb4 sets mIndex 2; the transaction hides
     * list[0], adds list[2] to R.id.fragment only if not yet added, shows it and commits, then
     * mCurrentIndex becomes 2 and homeRb4 is highlighted. Tapping the current tab skips the
     * transaction but still refreshes the buttons.
     */
    private void showFragment() {
        if (mCurrentIndex != mIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //隐藏之前的fragment
            transaction.hide(mFragmentLists.get(mCurrentIndex));
            //增加fragment
            if (!mFragmentLists.get(mIndex).isAdded()) {
                transaction.add(R.id.fragment, mFragmentLists.get(mIndex));
            }
            //显示即将展示的fragment
            transaction.show(mFragmentLists.get(mIndex)).commit();
        }
        mCurrentIndex = mIndex;
        selectButton();
    }

    /**
     * One transaction adds the fragment at mCurrentIndex if it is not yet added and shows it; all
     * other entries are skipped.
     */
    private void commitFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragmentLists.size(); i++) {
            if (i == mCurrentIndex) {
                if (i == mCurrentIndex) {
                    if (!mFragmentLists.get(mCurrentIndex).isAdded()) {
                        transaction.add(R.id.fragment, mFragmentLists.get(i));
                    }
                    transaction.show(mFragmentLists.get(i));
                }
            }
        }
        transaction.commit();
        selectButton();
    }
    /**
     *
     * @param isGray
     * 灰色页面调用方法;
     */
    public void gray(boolean isGray ) {
        // Does nothing while getSyIsGrey is null or empty. Otherwise the decor view always gets a
        // hardware layer with a colour-matrix paint, filtering the whole window; saturation 0
        // applies only for flag "1", isGray true and mIndex 0, and any other case keeps the
        // identity matrix, restoring normal colour.
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getResultBeans().getSyIsGrey())) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            if (("1").equals(AppUserInfo.getInstance().getResultBeans().getSyIsGrey()) && isGray && mIndex == 0) {
                cm.setSaturation(0);
            }
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    /**
     * Marks exactly one button checked for mCurrentIndex; a value outside 0 to 3 matches no case
     * and leaves the buttons unchanged.
     */
    private void selectButton() {
        switch (mCurrentIndex) {
            case 0:
                setHomeRb1(true);
                setHomeRb2(false);
                setHomeRb4(false);
                setHomeRb5(false);
                break;
            case 1:
                setHomeRb1(false);
                setHomeRb2(true);
                setHomeRb4(false);
                setHomeRb5(false);
                break;
            case 2:
                setHomeRb1(false);
                setHomeRb2(false);
                setHomeRb4(true);
                setHomeRb5(false);
                break;
            case 3:
                setHomeRb1(false);
                setHomeRb2(false);
                setHomeRb4(false);
                setHomeRb5(true);
                break;
        }
    }

    /**
     * Each setHomeRb method swaps the icon between the underscore-suffixed drawable when checked
     * and the plain one otherwise, and the label colour between text_blue and color_666666.
     */
    private void setHomeRb1(boolean checked) {
        if (checked){
            mRootView.homeRb1Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sy_));
            mRootView.homeRb1Text.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
        }else {
            mRootView.homeRb1Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sy));
            mRootView.homeRb1Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        }
    }
    private void setHomeRb2(boolean checked) {
        if (checked){
            mRootView.homeRb2Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tq_));
            mRootView.homeRb2Text.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
        }else {
            mRootView.homeRb2Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tq));
            mRootView.homeRb2Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        }
    }
    private void setHomeRb4(boolean checked) {
        if (checked){
            mRootView.homeRb4Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dk_));
            mRootView.homeRb4Text.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
        }else {
            mRootView.homeRb4Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dk));
            mRootView.homeRb4Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        }
    }
    private void setHomeRb5(boolean checked) {
        if (checked){
            mRootView.homeRb5Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wd_));
            mRootView.homeRb5Text.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
        }else {
            mRootView.homeRb5Iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wd));
            mRootView.homeRb5Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        }
    }


}
