/*
 * Gives typed, final access to the identified views of R.layout.activity_main and the static entry
 * points that inflate that layout or bind an existing view of it. Overloads without a component
 * fetch DataBindingUtil's default one and forward to their deprecated twin, which hands the layout
 * id to ViewDataBinding. Because the class is abstract, it is used through a subclass that calls
 * the protected constructor.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * Holds the views of R.layout.activity_main that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The views come in groups numbered 1, 2, 4 and 5, each made of a LinearLayout, an ImageView
     * and a TextView field.
     */
    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final LinearLayout homeRb1;
    @NonNull
    public final ImageView homeRb1Iv;
    @NonNull
    public final TextView homeRb1Text;
    @NonNull
    public final LinearLayout homeRb2;
    @NonNull
    public final ImageView homeRb2Iv;
    @NonNull
    public final TextView homeRb2Text;
    @NonNull
    public final LinearLayout homeRb4;
    @NonNull
    public final ImageView homeRb4Iv;
    @NonNull
    public final TextView homeRb4Text;
    @NonNull
    public final LinearLayout homeRb5;
    @NonNull
    public final ImageView homeRb5Iv;
    @NonNull
    public final TextView homeRb5Text;
    @NonNull
    public final LinearLayout llBottom;

    /**
     * Parameters follow the fields in alphabetical order of name, and only position decides which
     * view lands in which field, so swapping two views of the same type compiles yet wires them
     * wrongly.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragment, LinearLayout homeRb1, ImageView homeRb1Iv, TextView homeRb1Text, LinearLayout homeRb2, ImageView homeRb2Iv, TextView homeRb2Text, LinearLayout homeRb4, ImageView homeRb4Iv, TextView homeRb4Text, LinearLayout homeRb5, ImageView homeRb5Iv, TextView homeRb5Text, LinearLayout llBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
        this.homeRb1 = homeRb1;
        this.homeRb1Iv = homeRb1Iv;
        this.homeRb1Text = homeRb1Text;
        this.homeRb2 = homeRb2;
        this.homeRb2Iv = homeRb2Iv;
        this.homeRb2Text = homeRb2Text;
        this.homeRb4 = homeRb4;
        this.homeRb4Iv = homeRb4Iv;
        this.homeRb4Text = homeRb4Text;
        this.homeRb5 = homeRb5;
        this.homeRb5Iv = homeRb5Iv;
        this.homeRb5Text = homeRb5Text;
        this.llBottom = llBottom;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_main fixes which layout is inflated, while root and attachToRoot pass
        // through unchanged.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root view detached, for the caller
        // to place in a hierarchy.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // No views are inflated here; the base bind result for this layout id is cast to
        // ActivityMainBinding.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
