/*
 * Base fragment that inflates a data-binding layout named by the subclass, then builds a loading
 * dialog and calls initView once the view exists. onAttach stores the context first, so the dialog
 * and the navigation helpers have one to use. Each fragment reports itself to mPaaS page tracking
 * under its class name. Helpers start activities, one of them choosing which login screen to open
 * from stored preferences.
 */
package com.melriza.hdgjj;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.monitor.track.TrackPageConfig;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.activity.SprefActivity;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.view.dialog.LoadingDialog;

import java.util.Map;

/**
 * Fragment基类
 *
 * @param <T>   DataBinding
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements TrackPageConfig {
    /**
     * Binding for the inflated layout; it is set in onCreateView, so subclasses can use it from
     * initView onward.
     */
    protected T mRootView;
    protected Context mContext;
    private LoadingDialog mLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mRootView = DataBindingUtil.inflate(inflater, getContentView(), container, false);
        return mRootView.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onAttach runs before this point, so the dialog gets the stored context before initView
        // is called.
        mLoadingView = new LoadingDialog(mContext);
        initView();
    }

    /**
     * @return 布局
     */
    protected abstract int getContentView();

    protected abstract void initView();

    @Override
    public String getPageSpmId() {
        // The fully qualified class name is returned, so each subclass is tracked as its own page.
        return this.getClass().getName();
    }

    @Override
    public Map<String, String> getExtParam() {
        return null;
    }

    @Override
    public boolean isTrackPage() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 防止context为null
        if (context == null) {
            // 获取当前显示的activity
            mContext = (Context) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        } else {
            mContext = context;
        }
    }


    protected void showLoadingBaseDialog() {
        // Builds the dialog lazily when it does not exist yet, for example when called before
        // onViewCreated.
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(mContext);
        }
        if (mLoadingView != null) {
            mLoadingView.showLoadingDialog();
        }
    }

    protected void dismissLoadingBaseDialog() {
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingDialog();
        }
    }


    /**
     * The intent is built from the given context but launched through the fragment's own
     * startActivity.
     */
    protected void goActivityNoBundle(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }
    protected void goLoginActivityNoBundle(Context context) {
        // The fingerprint flag is checked before the saved password, so with both present the
        // fingerprint screen opens; LoginActivity opens only when neither is set.
        boolean isFinger = SpUtils.getFalseData("isFinger");
        String spString = SpUtils.getSpString("password");
        if(isFinger){
            goActivityNoBundle(context, FingerLoginActivity.class);
        }else if(!TextUtils.isEmpty(spString)){
            goActivityNoBundle(context, SprefActivity.class);
        }else{
            goActivityNoBundle(context, LoginActivity.class);
        }
    }
 @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The bundle's extras are copied into the intent before the activity is launched.
     */
    protected void goActivityBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
