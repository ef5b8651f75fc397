/*
 * Exposes the views of the activity_jy_pass layout: two EditTexts (setJyPassword and
 * sureJyPassword), two images (cleanSet and cleanSure), the button passwordLogin and a TitleBar,
 * all final and set once. inflate builds a fresh tree from R.layout.activity_jy_pass and bind
 * wraps an existing one. Every overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its Object-component twin, which leaves creation of the
 * binding to ViewDataBinding.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityJyPassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cleanSet;

  @NonNull
  public final ImageView cleanSure;

  @NonNull
  public final Button passwordLogin;

  @NonNull
  public final EditText setJyPassword;

  @NonNull
  public final EditText sureJyPassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The two ImageViews and the two EditTexts arrive by position only. Swapping cleanSet with
   * cleanSure, or setJyPassword with sureJyPassword, still compiles but points each field at the
   * other view.
   */
  protected ActivityJyPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cleanSet, ImageView cleanSure, Button passwordLogin, EditText setJyPassword,
      EditText sureJyPassword, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanSet = cleanSet;
    this.cleanSure = cleanSure;
    this.passwordLogin = passwordLogin;
    this.setJyPassword = setJyPassword;
    this.sureJyPassword = sureJyPassword;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityJyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJyPassBinding>inflateInternal(inflater, R.layout.activity_jy_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJyPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityJyPassBinding>inflateInternal(inflater, R.layout.activity_jy_pass, null, false, component);
  }

  public static ActivityJyPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJyPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_jy_pass tree.
    return (ActivityJyPassBinding)bind(component, view, R.layout.activity_jy_pass);
  }
}
