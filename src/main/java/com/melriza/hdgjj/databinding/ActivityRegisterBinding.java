/*
 * Exposes the identified views of R.layout.activity_register as typed final fields and offers
 * static helpers that inflate that layout or bind an existing view of it. The fields mix EditText
 * inputs, a CheckBox, a Button, TextViews, a LinearLayout and a TitleBar, and nothing here reads
 * or writes their contents. Component-free overloads delegate to component-taking ones using
 * DataBindingUtil.getDefaultComponent(), and those pass R.layout.activity_register to
 * ViewDataBinding.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Holds the views of R.layout.activity_register that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Declared in alphabetical order of name, which is also the order in which the constructor
     * takes them.
     */
    @NonNull
    public final TextView faceLogin;
    @NonNull
    public final CheckBox mmCbXy;
    @NonNull
    public final TextView mmLogin;
    @NonNull
    public final LinearLayout mmLoginLl;
    @NonNull
    public final EditText mmName;
    @NonNull
    public final EditText mmPasswordNum;
    @NonNull
    public final EditText mmPhoneNum;
    @NonNull
    public final EditText mmYzm;
    @NonNull
    public final EditText mmZjhm;
    @NonNull
    public final Button registerBt;
    @NonNull
    public final EditText repayPasswordNum;
    @NonNull
    public final TextView sendYzm;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvYs;
    @NonNull
    public final TextView zcXy;

    /**
     * Six EditText and five TextView parameters sit side by side, so a caller that misorders views
     * of the same type still compiles but fills the wrong field, because position alone decides
     * where each view goes.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView faceLogin, CheckBox mmCbXy, TextView mmLogin, LinearLayout mmLoginLl, EditText mmName, EditText mmPasswordNum, EditText mmPhoneNum, EditText mmYzm, EditText mmZjhm, Button registerBt, EditText repayPasswordNum, TextView sendYzm, TitleBar titleBar, TextView tvYs, TextView zcXy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faceLogin = faceLogin;
        this.mmCbXy = mmCbXy;
        this.mmLogin = mmLogin;
        this.mmLoginLl = mmLoginLl;
        this.mmName = mmName;
        this.mmPasswordNum = mmPasswordNum;
        this.mmPhoneNum = mmPhoneNum;
        this.mmYzm = mmYzm;
        this.mmZjhm = mmZjhm;
        this.registerBt = registerBt;
        this.repayPasswordNum = repayPasswordNum;
        this.sendYzm = sendYzm;
        this.titleBar = titleBar;
        this.tvYs = tvYs;
        this.zcXy = zcXy;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() supplies the component that the 4-argument
        // overload would otherwise need from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot go through unchanged, so parent layout params and attachment
        // follow the usual LayoutInflater rules.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The fixed null parent and false attach flag mean the returned root view gets no parent
        // layout params and is not attached.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view that already exists instead of inflating one, and the cast relies on
        // the view having come from R.layout.activity_register.
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
