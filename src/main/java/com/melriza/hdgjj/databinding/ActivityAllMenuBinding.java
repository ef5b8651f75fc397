package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Typed access to the list and title bar of R.layout.activity_all_menu.
 */
public abstract class ActivityAllMenuBinding extends ViewDataBinding {
  public final RecyclerView page;

  public final TitleBar titleBar;

  protected ActivityAllMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView page, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.titleBar = titleBar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  public static ActivityAllMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAllMenuBinding>inflateInternal(inflater, R.layout.activity_all_menu, root, attachToRoot, component);
  }

  public static ActivityAllMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated without a parent, so root layout attributes are dropped until it is attached.
    return ViewDataBinding.<ActivityAllMenuBinding>inflateInternal(inflater, R.layout.activity_all_menu, null, false, component);
  }

  /**
   * view must come from activity_all_menu, because the result is cast to this type.
   */
  public static ActivityAllMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllMenuBinding bind(View view, Object component) {
    return (ActivityAllMenuBinding)bind(component, view, R.layout.activity_all_menu);
  }
}
