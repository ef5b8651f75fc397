package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * Typed access to the views of R.layout.activity_finger_login.
 */
public abstract class ActivityFingerLoginBinding extends ViewDataBinding {
  public final TextView finger;

  public final TextView hello;

  public final TextView more;

  public final TitleBar titleBar;

  /**
   * Argument order follows field names; callers passing views must match it exactly.
   */
  protected ActivityFingerLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView finger, TextView hello, TextView more, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finger = finger;
    this.hello = hello;
    this.more = more;
    this.titleBar = titleBar;
  }

  public static ActivityFingerLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The plain overload supplies the default one.
   */
  @Deprecated
  public static ActivityFingerLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFingerLoginBinding>inflateInternal(inflater, R.layout.activity_finger_login, root, attachToRoot, component);
  }

  public static ActivityFingerLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFingerLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the root's layout attributes are not applied until it is attached.
    return ViewDataBinding.<ActivityFingerLoginBinding>inflateInternal(inflater, R.layout.activity_finger_login, null, false, component);
  }

  /**
   * view must come from activity_finger_login, because the result is cast to this type.
   */
  public static ActivityFingerLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFingerLoginBinding bind(View view, Object component) {
    return (ActivityFingerLoginBinding)bind(component, view, R.layout.activity_finger_login);
  }
}
