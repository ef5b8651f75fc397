/*
 * Wraps R.layout.activity_search_list with five typed view fields, among them two RecyclerViews
 * and a TitleBar, plus static helpers to inflate the layout or bind an existing view. Overloads
 * that lack a component fill it from DataBindingUtil.getDefaultComponent() and forward, so every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Holds the views of R.layout.activity_search_list that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivitySearchListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final LinearLayout historyLl;
    @NonNull
    public final RecyclerView importList;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Only a subclass can call this. The parameters historyList and importList share the
     * RecyclerView type, so swapping them compiles but mixes up the two lists.
     */
    protected ActivitySearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteIv, RecyclerView historyList, LinearLayout historyLl, RecyclerView importList, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIv = deleteIv;
        this.historyList = historyList;
        this.historyLl = historyLl;
        this.importList = importList;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot while supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchListBinding>inflateInternal(inflater, R.layout.activity_search_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root of the returned binding stays detached until the
        // caller adds it somewhere.
        return ViewDataBinding.<ActivitySearchListBinding>inflateInternal(inflater, R.layout.activity_search_list, null, false, component);
    }

    public static ActivitySearchListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchListBinding bind(@NonNull View view, @Nullable Object component) {
        // No new views are made here; the result of the base bind for this layout id is cast to
        // ActivitySearchListBinding.
        return (ActivitySearchListBinding)bind(component, view, R.layout.activity_search_list);
    }
}
