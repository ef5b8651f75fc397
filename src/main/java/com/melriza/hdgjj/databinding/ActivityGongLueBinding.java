/*
 * Gives typed access to the views of the activity_gong_lue layout: the title row llTitle and the
 * back image normalBack, both set once in the constructor. Callers get an instance only through
 * the static factories. The inflate overloads build a new view tree from
 * R.layout.activity_gong_lue, while bind wraps a tree that already exists. Each overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the matching
 * Object-component variant, which leaves the real work to ViewDataBinding.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;

public abstract class ActivityGongLueBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView normalBack;

  /**
   * Only stores the view references; the parent constructor keeps the component, the root view and
   * the local field count.
   */
  protected ActivityGongLueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTitle, ImageView normalBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.normalBack = normalBack;
  }

  @NonNull
  public static ActivityGongLueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityGongLueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout params and the new tree stays unattached.
    return ViewDataBinding.<ActivityGongLueBinding>inflateInternal(inflater, R.layout.activity_gong_lue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGongLueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityGongLueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGongLueBinding>inflateInternal(inflater, R.layout.activity_gong_lue, null, false, component);
  }

  public static ActivityGongLueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityGongLueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a tree inflated from activity_gong_lue.
    return (ActivityGongLueBinding)bind(component, view, R.layout.activity_gong_lue);
  }
}
