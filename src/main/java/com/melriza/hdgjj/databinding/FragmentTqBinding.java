/*
 * Exposes five views of the fragment_tq layout as typed fields: a RecyclerView, a TitleBar and
 * three LinearLayouts. It creates the binding by inflating fragment_tq or by binding a view
 * already inflated from it. The overloads without a component delegate to the deprecated ones with
 * DataBindingUtil's default component, and those call the base class with R.layout.fragment_tq. A
 * subclass finds the views and passes them to the protected constructor.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Holds the views of R.layout.fragment_tq that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class FragmentTqBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dkNologin;
    @NonNull
    public final LinearLayout noData;
    @NonNull
    public final RecyclerView serviceRecycler;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final LinearLayout xwxxRl;

    /**
     * The argument order must match the field order here. dkNologin, noData and xwxxRl share the
     * LinearLayout type, so the compiler would not notice a swapped pair.
     */
    protected FragmentTqBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dkNologin, LinearLayout noData, RecyclerView serviceRecycler, TitleBar titleBar, LinearLayout xwxxRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dkNologin = dkNologin;
        this.noData = noData;
        this.serviceRecycler = serviceRecycler;
        this.titleBar = titleBar;
        this.xwxxRl = xwxxRl;
    }

    @NonNull
    public static FragmentTqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTqBinding>inflateInternal(inflater, R.layout.fragment_tq, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the returned root
        // itself.
        return ViewDataBinding.<FragmentTqBinding>inflateInternal(inflater, R.layout.fragment_tq, null, false, component);
    }

    public static FragmentTqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTqBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_tq layout.
        return (FragmentTqBinding)bind(component, view, R.layout.fragment_tq);
    }
}
