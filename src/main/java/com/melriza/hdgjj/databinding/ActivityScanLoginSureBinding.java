/*
 * Gives typed access to the activity_scan_login_sure layout: three TextViews, finger, login and
 * out, plus a TitleBar. An instance comes from the static inflate overloads, which create the
 * views, or from bind, which wraps existing ones. Both go through ViewDataBinding, which produces
 * a concrete subclass that feeds the found views to the protected constructor. Overloads without a
 * component argument insert DataBindingUtil's default component and delegate to the deprecated
 * ones.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityScanLoginSureBinding extends ViewDataBinding {
    @NonNull
    public final TextView finger;
    @NonNull
    public final TextView login;
    @NonNull
    public final TextView out;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The three TextViews share a type, so only argument order decides which view becomes finger,
     * login or out. Each is stored exactly as passed.
     */
    protected ActivityScanLoginSureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView finger,
                                           TextView login, TextView out, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finger = finger;
        this.login = login;
        this.out = out;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityScanLoginSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanLoginSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_scan_login_sure with root as parent; the tree is added to
        // root only if attachToRoot is true.
        return ViewDataBinding.<ActivityScanLoginSureBinding>inflateInternal(inflater, R.layout.activity_scan_login_sure, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanLoginSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanLoginSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root.
        return ViewDataBinding.<ActivityScanLoginSureBinding>inflateInternal(inflater, R.layout.activity_scan_login_sure, null, false, component);
    }

    public static ActivityScanLoginSureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanLoginSureBinding bind(@NonNull View view, @Nullable Object component) {
        // The activity_scan_login_sure id tells ViewDataBinding which binding to create for view.
        // The cast returns it as this type.
        return (ActivityScanLoginSureBinding)bind(component, view, R.layout.activity_scan_login_sure);
    }
}
