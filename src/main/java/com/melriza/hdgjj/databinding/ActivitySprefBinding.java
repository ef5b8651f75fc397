/*
 * Gives typed access to the four views with an id in the activity_spref layout (three TextViews
 * and a Lock9View), and the static ways to obtain that access. All inflate and bind overloads end
 * in ViewDataBinding calls keyed by R.layout.activity_spref. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). ActivitySprefBindingImpl fills the fields from
 * mapBindings slots 1 to 4.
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
import com.melriza.hdgjj.view.Lock9View;

/**
 * Holds the views of R.layout.activity_spref that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivitySprefBinding extends ViewDataBinding {
    @NonNull
    public final TextView hello;
    @NonNull
    public final TextView hintDescTv;
    @NonNull
    public final Lock9View lock9View;
    @NonNull
    public final TextView more;

    /**
     * Here the alphabetical field order happens to match the slot order: hello is slot 1 and more
     * is slot 4. The three TextView parameters would still compile if reordered, so the Impl's
     * casts must be kept in step with this list.
     */
    protected ActivitySprefBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hello, TextView hintDescTv, Lock9View lock9View, TextView more) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hello = hello;
        this.hintDescTv = hintDescTv;
        this.lock9View = lock9View;
        this.more = more;
    }

    @NonNull
    public static ActivitySprefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySprefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySprefBinding>inflateInternal(inflater, R.layout.activity_spref, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySprefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place getRoot() in the
     * view tree.
     */
    @NonNull
    @Deprecated
    public static ActivitySprefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySprefBinding>inflateInternal(inflater, R.layout.activity_spref, null, false, component);
    }

    public static ActivitySprefBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySprefBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySprefBinding)bind(component, view, R.layout.activity_spref);
    }
}
