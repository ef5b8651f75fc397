/*
 * Gives typed access to the activity_register_set_pass layout: two ImageViews, a Button, two
 * EditTexts and a TitleBar. The static inflate overloads create the layout's views, and bind
 * attaches to a tree that already exists. Both paths run through ViewDataBinding, which returns a
 * concrete subclass whose constructor passes the found views up to the protected constructor. The
 * overloads lacking a component use DataBindingUtil's default component and call the deprecated
 * variants.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityRegisterSetPassBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cleanSet;
    @NonNull
    public final ImageView cleanSure;
    @NonNull
    public final Button passwordLogin;
    @NonNull
    public final EditText setPassword;
    @NonNull
    public final EditText surePassword;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the six views in argument order. Since setPassword and surePassword are both
     * EditTexts, swapping them at the call site would not be caught by the types.
     */
    protected ActivityRegisterSetPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView cleanSet, ImageView cleanSure, Button passwordLogin, EditText setPassword,
                                             EditText surePassword, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanSet = cleanSet;
        this.cleanSure = cleanSure;
        this.passwordLogin = passwordLogin;
        this.setPassword = setPassword;
        this.surePassword = surePassword;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityRegisterSetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterSetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_register_set_pass. root provides layout parameters and receives the
        // tree only when attachToRoot is true.
        return ViewDataBinding.<ActivityRegisterSetPassBinding>inflateInternal(inflater, R.layout.activity_register_set_pass, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterSetPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, which inflates
        // without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterSetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree is not in any hierarchy
        // until the caller adds it.
        return ViewDataBinding.<ActivityRegisterSetPassBinding>inflateInternal(inflater, R.layout.activity_register_set_pass, null, false, component);
    }

    public static ActivityRegisterSetPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterSetPassBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the activity_register_set_pass id to select the binding for view and casts the
        // result to this class.
        return (ActivityRegisterSetPassBinding)bind(component, view, R.layout.activity_register_set_pass);
    }
}
