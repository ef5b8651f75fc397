/*
 * Holds typed references to the views of the activity_login_manage layout, namely two ImageViews,
 * three LinearLayouts and a TitleBar, as final public fields. An instance comes from one of two
 * paths: the static inflate overloads build the view tree from the layout, and bind wraps a tree
 * that has already been inflated. Both paths go through ViewDataBinding, which returns an instance
 * of a concrete subclass because this class is abstract. The subclass passes the located views
 * into the protected constructor. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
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

public abstract class ActivityLoginManageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSpref;
    @NonNull
    public final ImageView ivZwdl;
    @NonNull
    public final LinearLayout llSettingSpref;
    @NonNull
    public final LinearLayout llSpref;
    @NonNull
    public final LinearLayout llZwdl;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Only subclasses call this. Each view argument is stored as given, so a caller that swaps two
     * same-typed arguments, such as llSpref and llZwdl, silently swaps the fields.
     * _localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected ActivityLoginManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSpref,
                                         ImageView ivZwdl, LinearLayout llSettingSpref, LinearLayout llSpref, LinearLayout llZwdl, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSpref = ivSpref;
        this.ivZwdl = ivZwdl;
        this.llSettingSpref = llSettingSpref;
        this.llSpref = llSpref;
        this.llZwdl = llZwdl;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityLoginManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, so ordinary callers never pass one
        // themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_login_manage with root as the parent for layout parameters.
        // Following LayoutInflater rules, the tree is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityLoginManageBinding>inflateInternal(inflater, R.layout.activity_login_manage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the returned tree is detached and the caller
        // must place it, for example as an activity's content view.
        return ViewDataBinding.<ActivityLoginManageBinding>inflateInternal(inflater, R.layout.activity_login_manage, null, false, component);
    }

    public static ActivityLoginManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to produce for view. The cast narrows
        // the returned ViewDataBinding to this type.
        return (ActivityLoginManageBinding)bind(component, view, R.layout.activity_login_manage);
    }
}
