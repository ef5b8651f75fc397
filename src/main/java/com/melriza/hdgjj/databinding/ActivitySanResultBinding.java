/*
 * Holds the TextView resultTv and the TitleBar of the activity_san_result layout. Here the
 * TitleBar field is named title rather than titleBar. The static inflate overloads create the
 * tree, and bind wraps an existing one. ViewDataBinding builds the concrete subclass in both
 * cases. Overloads without a component look up DataBindingUtil's default and call the deprecated
 * overloads.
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

public abstract class ActivitySanResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView resultTv;
    @NonNull
    public final TitleBar title;

    /**
     * Both views are stored as passed. _localFieldCount goes unchanged to the superclass.
     */
    protected ActivitySanResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView resultTv,
                                       TitleBar title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultTv = resultTv;
        this.title = title;
    }

    @NonNull
    public static ActivitySanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so callers can ignore components entirely.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_san_result. Whether root gains the tree depends on attachToRoot,
        // following LayoutInflater.
        return ViewDataBinding.<ActivitySanResultBinding>inflateInternal(inflater, R.layout.activity_san_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false flag leave the inflated tree unattached.
        return ViewDataBinding.<ActivitySanResultBinding>inflateInternal(inflater, R.layout.activity_san_result, null, false, component);
    }

    public static ActivitySanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySanResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view using the activity_san_result id and narrows it with a
        // cast.
        return (ActivitySanResultBinding)bind(component, view, R.layout.activity_san_result);
    }
}
