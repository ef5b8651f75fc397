/*
 * Gives typed, non-null field access to eighteen views of the fragment_my layout, among them a
 * SemicircleProgressView, and creates the binding by inflating fragment_my or by binding a view
 * already inflated from it. Every factory reaches the base class with R.layout.fragment_my. The
 * overloads without a component use DataBindingUtil's default one. A subclass locates the views
 * and hands them to the protected constructor in its parameter order.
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
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.SemicircleProgressView;

/**
 * Holds the views of R.layout.fragment_my that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerIv;
    @NonNull
    public final LinearLayout information;
    @NonNull
    public final LinearLayout llDlgl;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llWdxy;
    @NonNull
    public final LinearLayout llWdyy;
    @NonNull
    public final TextView loginGrzh;
    @NonNull
    public final TextView loginTv;
    @NonNull
    public final TextView outLogin;
    /**
     * Typed as SemicircleProgressView, so the matching view in the layout must be that class or a
     * subclass of it for the subclass's cast to succeed.
     */
    @NonNull
    public final SemicircleProgressView semicircleView;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvJe;
    @NonNull
    public final TextView tvTip1;
    @NonNull
    public final TextView tvTip2;
    @NonNull
    public final TextView tvTipTitle;
    @NonNull
    public final LinearLayout userInfoLl;
    @NonNull
    public final LinearLayout wjmm;

    /**
     * The eighteen views arrive in the same order as the fields are declared, and each is stored
     * as given. Swapping two arguments of the same type, such as any of the ten TextViews, would
     * still compile but would wire the wrong view to a field.
     */
    protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerIv, LinearLayout information, LinearLayout llDlgl, LinearLayout llSetting, LinearLayout llWdxy, LinearLayout llWdyy, TextView loginGrzh, TextView loginTv, TextView outLogin, SemicircleProgressView semicircleView, TextView tv1, TextView tv2, TextView tvJe, TextView tvTip1, TextView tvTip2, TextView tvTipTitle, LinearLayout userInfoLl, LinearLayout wjmm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIv = headerIv;
        this.information = information;
        this.llDlgl = llDlgl;
        this.llSetting = llSetting;
        this.llWdxy = llWdxy;
        this.llWdyy = llWdyy;
        this.loginGrzh = loginGrzh;
        this.loginTv = loginTv;
        this.outLogin = outLogin;
        this.semicircleView = semicircleView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvJe = tvJe;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTipTitle = tvTipTitle;
        this.userInfoLl = userInfoLl;
        this.wjmm = wjmm;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_my and returns the binding created for its root.
        return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from a container until the
        // caller adds it to one.
        return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
    }

    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_my layout.
        return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
    }
}
