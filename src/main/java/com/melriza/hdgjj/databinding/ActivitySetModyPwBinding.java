/*
 * Gives typed access to the seven views with an id in the activity_set_mody_pw layout: two
 * EditText inputs, two ImageView icons, two Buttons and the TitleBar. It also provides the static
 * ways to obtain that access. Every inflate and bind overload ends in a ViewDataBinding call keyed
 * by R.layout.activity_set_mody_pw, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). ActivitySetModyPwBindingImpl fills the fields from its
 * mapBindings slots in the constructor's parameter order.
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

/**
 * Holds the views of R.layout.activity_set_mody_pw that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivitySetModyPwBinding extends ViewDataBinding {
    @NonNull
    public final Button backBt;
    @NonNull
    public final ImageView cleanNewPwd;
    @NonNull
    public final EditText reSurePassword;
    @NonNull
    public final Button sureBt;
    @NonNull
    public final ImageView sureNewPwd;
    @NonNull
    public final EditText surePassword;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The order is alphabetical by field, not by slot. For example, backBt arrives from slot 7,
     * while titleBar, mapped to slot 1, arrives last. Pairs of the same type (the EditTexts,
     * ImageViews and Buttons) would still compile if swapped, so a mix-up would surface only at
     * runtime as the wrong view in a field.
     */
    protected ActivitySetModyPwBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backBt, ImageView cleanNewPwd, EditText reSurePassword, Button sureBt, ImageView sureNewPwd, EditText surePassword, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBt = backBt;
        this.cleanNewPwd = cleanNewPwd;
        this.reSurePassword = reSurePassword;
        this.sureBt = sureBt;
        this.sureNewPwd = sureNewPwd;
        this.surePassword = surePassword;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivitySetModyPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySetModyPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySetModyPwBinding>inflateInternal(inflater, R.layout.activity_set_mody_pw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetModyPwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySetModyPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySetModyPwBinding>inflateInternal(inflater, R.layout.activity_set_mody_pw, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one. The library's generic result
     * is cast to this type by the overload below.
     */
    public static ActivitySetModyPwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetModyPwBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySetModyPwBinding)bind(component, view, R.layout.activity_set_mody_pw);
    }
}
