/*
 * Gives typed access to the six views with an id in the activity_search_result layout, and the
 * static ways to obtain that access. Each inflate and bind overload ends in one of two
 * ViewDataBinding calls keyed by R.layout.activity_search_result. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 * ActivitySearchResultBindingImpl supplies the constructor arguments by casting slots of its
 * mapBindings array, so every field is set once construction returns.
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
import com.melriza.hdgjj.view.NoDataView;
import com.melriza.hdgjj.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.activity_search_result that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout havaDataLl;
    @NonNull
    public final NoDataView noHaveData;
    @NonNull
    public final RecyclerView searchGn;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final LinearLayout xwxxRl;

    /**
     * Parameters follow the fields' alphabetical order, and ActivitySearchResultBindingImpl casts
     * its slots in exactly this order, so adding or renaming a view means changing both. Two
     * parameters share the LinearLayout type, so swapping them would still compile.
     */
    protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout havaDataLl, NoDataView noHaveData, RecyclerView searchGn, SmartRefreshLayout smartRefresh, TitleBar titleBar, LinearLayout xwxxRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.havaDataLl = havaDataLl;
        this.noHaveData = noHaveData;
        this.searchGn = searchGn;
        this.smartRefresh = smartRefresh;
        this.titleBar = titleBar;
        this.xwxxRl = xwxxRl;
    }

    /**
     * With a non-null root and attachToRoot false, the parent only supplies layout parameters, and
     * the caller adds the returned root view itself.
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
    }

    /**
     * Passes no parent and no attach, so the root view comes back detached, ready to be handed to
     * something like setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
    }

    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
    }
}
