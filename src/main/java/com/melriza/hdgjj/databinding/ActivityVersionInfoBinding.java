/*
 * Exposes the version text view and the title bar of the activity_version_info layout as typed
 * fields, and builds that binding by inflating the layout or by binding a view already inflated
 * from it. The non-deprecated factories delegate to the deprecated ones with DataBindingUtil's
 * default component. Those deprecated ones reach the base class together with
 * R.layout.activity_version_info. A subclass passes the found views to the protected constructor.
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

/**
 * Holds the views of R.layout.activity_version_info that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivityVersionInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView aboutVersion;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The parameter order, text view then title bar, must match the order in which a subclass
     * supplies the views.
     */
    protected ActivityVersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutVersion, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutVersion = aboutVersion;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVersionInfoBinding>inflateInternal(inflater, R.layout.activity_version_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the caller must add the returned root
        // itself.
        return ViewDataBinding.<ActivityVersionInfoBinding>inflateInternal(inflater, R.layout.activity_version_info, null, false, component);
    }

    public static ActivityVersionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVersionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an activity_version_info
        // layout.
        return (ActivityVersionInfoBinding)bind(component, view, R.layout.activity_version_info);
    }
}
