/*
 * Base for the app's activities. It builds a shared frame with a title bar and a status-bar
 * spacer, inflates each subclass layout into that frame, and offers helpers for fragments, a
 * progress HUD, permissions and a simple dialog. onCreate fixes the call order: setupViews picks
 * the frame from getLayout, ButterKnife binds the subclass views, then findView and initParams
 * run. Each instance joins KActivityStack on create and leaves it on destroy, and subclasses may
 * override the empty hooks that permission results dispatch to.
 */
package com.melriza.hdgjj.common.Base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Util.DensityUtils;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.common.Util.KActivityStack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.ui.MainActivity;
import com.melriza.hdgjj.view.ProgressHUD;

import qiu.niorgai.StatusBarCompat;

public abstract  class BaseActivity extends AppCompatActivity implements GlobalParams {
	public NetApi api;
	private boolean isCreate = false;
	public ProgressHUD mprogressHUD;
	protected TextView title,more;
	public View vBar;
	protected ImageView back,home;
	protected RelativeLayout actionBarLayout;

    protected RelativeLayout rl_base_title;
	protected FrameLayout mContentLayout;
	/**
	 * Fragment last shown by changeFragment; it is null until the first switch.
	 */
	protected Fragment currentSupportFragment;
	protected Unbinder bind;
	public Gson gson = new Gson();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before ButterKnife.bind and findView, because they look up views that only
        // exist once the frame and the subclass layout have been inflated here.
        setupViews();
		KActivityStack.getInstance().addActivity(this);
		api = new NetApi();
		inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
		//如果软件盘占满屏幕的话  
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		bind = ButterKnife.bind(this);
		findView();
		initParams();
	}

	@Override
	public Resources getResources() {//hack to prevent system's display size
		// Resets the configuration to defaults on every call, which sets the font scale to 1, so
		// text sizes ignore the user's system font setting.
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initParams runs again on resume only while isCreate is true. The flag is cleared first,
		// so the rerun happens once each time the flag is set.
		if (isCreate) {
			isCreate = false;
			initParams();
		}
	}

	/**
	 * Can be called whether or not a HUD exists or is showing; in those cases it does nothing.
	 */
	public void dialogdismiss() {
		if (mprogressHUD != null && mprogressHUD.isShowing()) {
			mprogressHUD.dismiss();
		}
	}

	/**
	 * If a HUD is showing, only its text is swapped. Otherwise a new HUD is created through
	 * ProgressHUD.show with a fixed loading message and replaces the old reference.
	 */
	public void setshowDialogMsg(String msg) {
		if (mprogressHUD != null && mprogressHUD.isShowing()) {
			mprogressHUD.setMessage(msg);
		} else {
			mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	protected abstract void initParams();
	protected abstract void findView();

	protected abstract int getLayout();

	@Override
	protected void onDestroy() {
		KActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	InputMethodManager inputMethodManager;
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The activity only receives touches that no view consumed, so a tap on empty space hides
		// the soft keyboard of the focused view.
		if(event.getAction() == MotionEvent.ACTION_DOWN){  
			if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} 
		}
		return super.onTouchEvent(event);
	}  

	/**
	 * Shows fragment in container id and hides the current one in one transaction. Example: with A
	 * current and B never added, B is added under its class name and A is hidden. Switching back
	 * to A finds it hidden, so A is shown and A.onChange is called. Passing the current fragment
	 * again does nothing.
	 */
	public  void changeFragment(int id, BaseFragment fragment){
		if(fragment.equals(currentSupportFragment)) return;
        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        if(!fragment.isAdded()){
        	mFragmentTransaction.add(id, fragment, fragment.getClass().getName());
        }
        if(fragment.isHidden()){
        	mFragmentTransaction.show(fragment);
        	fragment.onChange();
        }
        if(currentSupportFragment != null && currentSupportFragment.isVisible()){
        	mFragmentTransaction.hide(currentSupportFragment);
        }
        currentSupportFragment =  fragment;
        // commit is asynchronous, so the visibility changes land after this method returns, while
        // currentSupportFragment is already updated.
        mFragmentTransaction.commit();
    }

	private void setupViews() {

        // The login, welcome and ai layouts fill the whole window; any other layout is inflated
        // into the container frame.
        if (getLayout() == R.layout.activity_login) {
			super.setContentView(R.layout.activity_login);
			vBar = findViewById(R.id.v_bar);
			// The cast assumes v_bar sits in a LinearLayout in this layout. The spacer gets the
			// status bar height so that content starts below the translucent bar.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
			//获取状态栏高度
			int statusBarHeight = DensityUtils.getStatusBarHeight(this);
			//状态栏高度赋值给顶部状态栏
			params.height=statusBarHeight;
			vBar.setLayoutParams(params);
			StatusBarCompat.translucentStatusBar(this, true);
			DensityUtils.statusBarLightMode(this, true);
		} else if(getLayout() == R.layout.activity_welcome){
			super.setContentView(R.layout.activity_welcome);
		} else if(getLayout() == R.layout.ai_activity){
			super.setContentView(R.layout.ai_activity);
			vBar = findViewById(R.id.v_bar);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
			//获取状态栏高度
			int statusBarHeight = DensityUtils.getStatusBarHeight(this);
			//状态栏高度赋值给顶部状态栏
			params.height=statusBarHeight;
			vBar.setLayoutParams(params);
			StatusBarCompat.translucentStatusBar(this, true);
			DensityUtils.statusBarLightMode(this, false);
		} else {
			// super.setContentView installs the frame itself, because this class's own overloads
			// place views inside mContentLayout instead.
			super.setContentView(R.layout.activity_container);
			title=(TextView) findViewById(R.id.title);
			back=(ImageView) findViewById(R.id.back);
			home=(ImageView) findViewById(R.id.home);
			vBar = findViewById(R.id.v_bar);
			more = (TextView) findViewById(R.id.more);
			actionBarLayout=(RelativeLayout) findViewById(R.id.actionbar_layout);
			rl_base_title = (RelativeLayout) findViewById(R.id.rl_base_title);
			mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBar.getLayoutParams();
			//获取状态栏高度
			int statusBarHeight = DensityUtils.getStatusBarHeight(this);
			//状态栏高度赋值给顶部状态栏
			params.height=statusBarHeight;
			vBar.setLayoutParams(params);
			StatusBarCompat.translucentStatusBar(this, true);
			DensityUtils.statusBarLightMode(this, true);
			// Resolves to the overload below, which inflates the subclass layout into
			// mContentLayout, so it must come after mContentLayout is found.
			setContentView(getLayout());
		}
	}

	protected void setActionBarBg(int resid) {
		actionBarLayout.setBackgroundResource(resid);
	}
	protected void setBackImageRes(int resid) {
		back.setImageResource(resid);
	}

	protected void showBackwardView(boolean visable) {
		// back and home are only looked up in the container branch, so these null checks make the
		// call do nothing for the full-window layouts.
		if(back != null)
			if (visable) {
				back.setVisibility(View.VISIBLE);
				back.setOnClickListener(v -> onBackward(v));
			} else {
				back.setVisibility(View.INVISIBLE);
			}
	}

	protected void showForwardView(boolean visable) {
		if(home != null)
			if (visable) {
				home.setVisibility(View.VISIBLE);
				home.setOnClickListener(v -> onForward(v));
			} else {
				home.setVisibility(View.INVISIBLE);
			}
	}

	protected void onBackward(View backwardView) {
		onBackPressed();
	}
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	protected void onForward(View forwardView) {
		Intent intent = new Intent(this,MainActivity.class);
		// CLEAR_TOP finishes the activities above MainActivity when it is already in the task,
		// which returns the user to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Shows errmsg, clears the BaseApp login globals and finishes this activity. It does not start
	 * any login screen itself.
	 */
	public void toLogin(Context context, String errmsg){
		ToastUtils.showShort(context,errmsg);
		BaseApp.USER = null;
		BaseApp.ISLOGIN =false;
		finish();
	}
	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setTitle(CharSequence title) {
		this.title.setText(title);
	}

	public void setTitleColor(int color) {
		this.title.setTextColor(color);
	}

	/**
	 * These overloads replace everything in mContentLayout, which only the container branch of
	 * setupViews assigns, and then call onContentChanged as the framework's setContentView does.
	 */
	public void setContentView(int layoutResID) {
		mContentLayout.removeAllViews();
		View.inflate(this, layoutResID, mContentLayout);
		onContentChanged();
	}

	public void setContentView(View view) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(view);
		onContentChanged();
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(view,params);
		onContentChanged();
	}
	public void setForwardImage(int homeId){
		home.setImageResource(homeId);
	}

	protected void showForwardText(boolean visable,String forwardText,View.OnClickListener onForward) {
		// With visable false nothing changes, so a more label that is already shown stays visible.
		if (visable) {
			more.setVisibility(View.VISIBLE);
			more.setText(forwardText);
			more.setOnClickListener(onForward);
		} 
	}
	

	/**
	 * 请求权限
	 * @param requestCode
	 * @param permissions
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermission(int requestCode, String... permissions) {
		// Runtime requests exist only from API 23. On older versions nothing is requested and no
		// result callback follows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(permissions, requestCode);
		}
	}

	/**
	 * 判断权限集合
	 * permissions 权限数组
	 * return true-表示都有权限 false-表示至少有一个没有权限
	 */
	public boolean hasPermission(String... permissions) {
		// An empty permissions array returns true.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 请求权限结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request codes 1 to 4 map to the four hooks below. Only the first grant result is
		// checked, and an empty result array, as when the request is interrupted, shows the retry
		// toast.
		switch (requestCode) {
			case 1:
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					selectPicture();
				} else {
					ToastUtils.showShort(BaseActivity.this, "请授权后再试!");
				}
				break;
			case 2:
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					takeCameraPhoto();
				} else {
					ToastUtils.showShort(BaseActivity.this, "请授权后再试!");
				}
				break;
			case 3:
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					doReadPhoneState();
				} else {
					ToastUtils.showShort(BaseActivity.this, "请授权后再试!");
				}
				break;
			case 4:
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					doAccessLocation();
				} else {
					ToastUtils.showShort(BaseActivity.this, "请授权后再试!");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Empty hooks for subclasses to override; the base class calls them only from
	 * onRequestPermissionsResult.
	 */
	public  void doReadPhoneState(){

	}

	public void  doAccessLocation() {
	}

	public void takeCameraPhoto() {

	}

	public void selectPicture() {

	}
	/**
	 * posText becomes the dialog title. Both buttons only dismiss it, and neither outside taps nor
	 * back presses can close it.
	 */
	public void showMessageDialog(Context context, String message, String posText) {
		final com.netease.nim.uikitKh.MyDialog dialog = new com.netease.nim.uikitKh.MyDialog(context);
		dialog.setMessage(message);
		dialog.setTitle(posText);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setNoOnclickListener("取消", new com.netease.nim.uikitKh.MyDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				dialog.dismiss();
			}
		});
		dialog.setYesOnclickListener("确定", new com.netease.nim.uikitKh.MyDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
