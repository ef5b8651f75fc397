/*
 * Exposes the single TitleBar of the activity_qyslyz layout through a typed binding. The static
 * inflate overloads create the view tree, and bind wraps a tree created elsewhere. Either way,
 * ViewDataBinding produces a concrete subclass because this class is abstract. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones that accept it.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityQyslyzBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    /**
     * titleBar is kept as passed. The count of observed fields goes to the superclass unchanged.
     */
    protected ActivityQyslyzBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityQyslyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so callers need only the inflater, the parent and the
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQyslyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_qyslyz. root provides layout parameters, and the tree is
        // attached to root only if attachToRoot is true.
        return ViewDataBinding.<ActivityQyslyzBinding>inflateInternal(inflater, R.layout.activity_qyslyz, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQyslyzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQyslyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag return an unattached tree that the caller must
        // place.
        return ViewDataBinding.<ActivityQyslyzBinding>inflateInternal(inflater, R.layout.activity_qyslyz, null, false, component);
    }

    public static ActivityQyslyzBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQyslyzBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view by the activity_qyslyz layout id and casts the
        // ViewDataBinding result to this type.
        return (ActivityQyslyzBinding)bind(component, view, R.layout.activity_qyslyz);
    }
}
