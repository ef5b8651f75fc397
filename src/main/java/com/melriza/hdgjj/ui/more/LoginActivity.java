/*
 * Lets the user switch between a login page and a register page, held as two fragments in a
 * ViewPager and mirrored by a RadioGroup of two buttons. Checking a button runs onCheckedChanged,
 * which stages the matching fragment on a transaction and moves the pager. Swiping the pager
 * checks the matching button, which re-enters onCheckedChanged. findView injects the annotated
 * views with ViewUtils, so it must run before initParams, which uses them. Back sets the
 * LOGIN_CANCEL result, and onNewIntent forwards to the registered OnNewIntentArriveListener.
 */
package com.melriza.hdgjj.ui.more;

import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.ui.xwdt.LoginFragment;
import com.melriza.hdgjj.ui.xwdt.RegisterFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * TAG
     */
    public static final String TAG = "LoginActivity";
    OnNewIntentArriveListener listener;
    @ViewInject(R.id.act_login_rg)
    private RadioGroup radioGroup;
    @ViewInject(R.id.act_login_rb_login)
    private RadioButton rb_login;
    @ViewInject(R.id.act_login_rb_register)
    private RadioButton rb_register;
    @ViewInject(R.id.login_iv_back)
    private ImageView back;
    private MyPagerAdapter mPagerAdapter;
    @ViewInject(R.id.login_vp)
    private ViewPager mPager;
    public  static final int TAB_LOGIN = 0;
    public static final int TAB_REGISTER = 1;
    
    /**
     * Pager pages by index: login at 0 and register at 1, matching TAB_LOGIN, TAB_REGISTER and the
     * setCurrentItem calls in onCheckedChanged.
     */
    private List<Fragment> fragment_list;

    @Override
    protected void initParams() {
        LoginFragment login = new LoginFragment();
        RegisterFragment register = new RegisterFragment();
        
        fragment_list = new ArrayList<Fragment>();
        fragment_list.add(login);
        fragment_list.add(register);
        
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        radioGroup.setOnCheckedChangeListener(this);
        // Checked after the listener is set, so onCheckedChanged runs once at start and puts the
        // pager on page 0.
        rb_login.setChecked(true);
        back.setOnClickListener(view -> onBackPressed());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The back-and-forth with onCheckedChanged stops because setChecked on an already
                // checked button fires no callback, and setCurrentItem to the current page selects
                // nothing new.
                switch (i) {
                    case TAB_LOGIN:
                        rb_login.setChecked(true);
                        break;
                case TAB_REGISTER:
                        rb_register.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    
    class MyPagerAdapter extends FragmentPagerAdapter{
        
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int i) {
            return fragment_list.get(i);
        }
        
        @Override
        public int getCount() {
            return fragment_list.size();
        }
    }

    @Override
    protected void findView() {
        ViewUtils.inject(this);
        // activity_login is shared with the current generation, whose screen keeps this block hidden;
        // here it is the only one shown (the newer close button, title and face-login block are not).
        View own = (View) mPager.getParent();
        ViewGroup page = (ViewGroup) own.getParent();
        // Compares by identity, so only the child holding the pager's parent stays visible,
        // whatever order the layout lists the children in.
        for (int i = 0; i < page.getChildCount(); i++) {
            page.getChildAt(i).setVisibility(page.getChildAt(i) == own ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnNewIntentArriveListener(OnNewIntentArriveListener listener){
        this.listener = listener;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // listener is dereferenced without a check, so setOnNewIntentArriveListener must be called
        // before a new intent reaches this activity.
        listener.onIntentArrive();
        super.onNewIntent(intent);
    }

    public interface OnNewIntentArriveListener{
        void onIntentArrive();
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(LOGIN_CANCEL);
        super.onBackPressed();
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
	    // Looked up by the tags used in the add calls below; both are detached first so that only
	    // the checked one is attached or added afterward.
	    LoginFragment login = (LoginFragment) fm.findFragmentByTag("login");
	    RegisterFragment register = (RegisterFragment) fm.findFragmentByTag("register");
	    FragmentTransaction ft = fm.beginTransaction();
	    
	    if (login != null) {
	        ft.detach(login);
	    }
	    
	    if (register != null) {
	        ft.detach(register);
	    }
	    
	    // An id other than the two buttons queues only the detaches and leaves the pager where it
	    // is.
	    switch (checkedId) {
	        //登陆按钮被选中
	        case R.id.act_login_rb_login:
                if (login == null) {
                    ft.add(R.id.realtabcontent, new LoginFragment(), "login");
                } else {
                    ft.attach(login);
                }
                mPager.setCurrentItem(0);
	        break;
	        //注册按钮被选中
	        case R.id.act_login_rb_register:
                if (register == null) {
                    ft.add(R.id.realtabcontent, new RegisterFragment(), "register");
                } else {
                    ft.attach(register);
                }
                mPager.setCurrentItem(1);
	        break;
	        default:

	        break;
	    }
	    
    }
    
    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

}
