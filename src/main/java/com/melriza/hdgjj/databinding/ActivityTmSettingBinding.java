/*
 * Gives typed access to the image view, the linear layout and the title bar of the
 * activity_tm_setting layout, and creates that binding either by inflating the layout or by
 * attaching to a view already inflated from it. Every inflate and bind overload ends in one of the
 * two base-class calls that take R.layout.activity_tm_setting. The overloads without a component
 * argument pass DataBindingUtil's default component. A concrete subclass looks up the views and
 * supplies them to the protected constructor.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Holds the views of R.layout.activity_tm_setting that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivityTmSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAccnum;
    @NonNull
    public final LinearLayout llAccnum;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Only a subclass calls this, passing the looked-up views in this parameter order; the count
     * of observed local fields goes straight to the base class.
     */
    protected ActivityTmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAccnum, LinearLayout llAccnum, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAccnum = ivAccnum;
        this.llAccnum = llAccnum;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityTmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTmSettingBinding>inflateInternal(inflater, R.layout.activity_tm_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTmSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching, so the caller must add
        // the returned root to a container itself.
        return ViewDataBinding.<ActivityTmSettingBinding>inflateInternal(inflater, R.layout.activity_tm_setting, null, false, component);
    }

    public static ActivityTmSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTmSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_tm_setting layout.
        return (ActivityTmSettingBinding)bind(component, view, R.layout.activity_tm_setting);
    }
}
