/*
 * Binds the activity_register_success layout to two TextViews and a LinearLayout; unlike the
 * sibling bindings, it holds no TitleBar. The static inflate overloads build the views from the
 * layout, and bind adopts an already inflated tree. Both end in ViewDataBinding, which yields a
 * concrete subclass because this class is abstract. Component-free overloads pass
 * DataBindingUtil's default component to the deprecated overloads.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public abstract class ActivityRegisterSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView backHome;
    @NonNull
    public final TextView goLogin;
    @NonNull
    public final LinearLayout parentLl;

    /**
     * Keeps backHome, goLogin and parentLl as given. The two TextViews share a type, so their
     * order at the call site decides which field gets which view.
     */
    protected ActivityRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backHome,
                                             TextView goLogin, LinearLayout parentLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backHome = backHome;
        this.goLogin = goLogin;
        this.parentLl = parentLl;
    }

    @NonNull
    public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_register_success under root, attaching only when attachToRoot
        // is true, as LayoutInflater does.
        return ViewDataBinding.<ActivityRegisterSuccessBinding>inflateInternal(inflater, R.layout.activity_register_success, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree comes back detached.
        return ViewDataBinding.<ActivityRegisterSuccessBinding>inflateInternal(inflater, R.layout.activity_register_success, null, false, component);
    }

    public static ActivityRegisterSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding for view, and the cast returns it as this class.
        return (ActivityRegisterSuccessBinding)bind(component, view, R.layout.activity_register_success);
    }
}
