/*
 * Declares forty final view references for the activity_login layout. Among them are the
 * containers faceLoginLl and mmLoginLl with their EditTexts, check boxes and buttons, the
 * wechatBtn and zfbBtn rows, and the NestedScrollView scrlll. The protected constructor sets every
 * field once, and ActivityLoginBindingImpl calls it with views taken from its bindings array. The
 * static inflate overloads build a new tree from R.layout.activity_login, and bind wraps an
 * existing one. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * Object-component versions, which leave creation of the binding to ViewDataBinding.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbXy;

  @NonNull
  public final ImageView closeTv;

  @NonNull
  public final ImageView faceIdcardIv;

  @NonNull
  public final EditText faceIdcardNum;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View faceLine;

  @NonNull
  public final TextView faceLogin;

  @NonNull
  public final Button faceLoginBtn;

  @NonNull
  public final LinearLayout faceLoginLl;

  @NonNull
  public final EditText faceName;

  @NonNull
  public final ImageView faceNameIv;

  @NonNull
  public final LinearLayout keyboardViewPlace;

  @NonNull
  public final CheckBox mmCbXy;

  @NonNull
  public final Button mmLogin;

  @NonNull
  public final LinearLayout mmLoginLl;

  @NonNull
  public final EditText mmName;

  @NonNull
  public final ImageView mmNameIv;

  @NonNull
  public final ImageView mmPasswordIv;

  @NonNull
  public final EditText mmPasswordNum;

  @NonNull
  public final ImageView mmPhoneIv;

  @NonNull
  public final EditText mmPhoneNum;

  @NonNull
  public final TextView mmUserZcTv;

  @NonNull
  public final TextView mmWjmm;

  @NonNull
  public final TextView mmYsRv;

  @NonNull
  public final EditText mmYzm;

  @NonNull
  public final ImageView mmYzmIv;

  @NonNull
  public final EditText mmZjhm;

  @NonNull
  public final ImageView mmZjhmIv;

  /**
   * Also a plain View, like faceLine.
   */
  @NonNull
  public final View passwordLine;

  @NonNull
  public final TextView passwordLogin;

  @NonNull
  public final TextView register;

  /**
   * A separate view from register: ActivityLoginBindingImpl takes it from index 18, and register
   * from index 38.
   */
  @NonNull
  public final TextView register1;

  /**
   * ActivityLoginBindingImpl fills this from bindings[0], the root of the inflated tree, so it is
   * the same view that getRoot() returns.
   */
  @NonNull
  public final NestedScrollView scrlll;

  @NonNull
  public final TextView sendPhone;

  @NonNull
  public final TextView sendYzm;

  @NonNull
  public final TextView userZcTv;

  /**
   * A LinearLayout rather than a Button; its label is the separate TextView wechatTv.
   */
  @NonNull
  public final LinearLayout wechatBtn;

  @NonNull
  public final TextView wechatTv;

  @NonNull
  public final TextView ysRv;

  /**
   * Same pairing as wechatBtn: a LinearLayout whose label is in zfbTv.
   */
  @NonNull
  public final LinearLayout zfbBtn;

  @NonNull
  public final TextView zfbTv;

  /**
   * The parameters come in the same alphabetical order as the fields, and many share a type
   * (thirteen are TextViews). ActivityLoginBindingImpl must therefore pass its bindings entries in
   * exactly this order, or views are silently swapped.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbXy, ImageView closeTv, ImageView faceIdcardIv, EditText faceIdcardNum,
      View faceLine, TextView faceLogin, Button faceLoginBtn, LinearLayout faceLoginLl,
      EditText faceName, ImageView faceNameIv, LinearLayout keyboardViewPlace, CheckBox mmCbXy,
      Button mmLogin, LinearLayout mmLoginLl, EditText mmName, ImageView mmNameIv,
      ImageView mmPasswordIv, EditText mmPasswordNum, ImageView mmPhoneIv, EditText mmPhoneNum,
      TextView mmUserZcTv, TextView mmWjmm, TextView mmYsRv, EditText mmYzm, ImageView mmYzmIv,
      EditText mmZjhm, ImageView mmZjhmIv, View passwordLine, TextView passwordLogin,
      TextView register, TextView register1, NestedScrollView scrlll, TextView sendPhone,
      TextView sendYzm, TextView userZcTv, LinearLayout wechatBtn, TextView wechatTv,
      TextView ysRv, LinearLayout zfbBtn, TextView zfbTv) {
    // The root, component and local field count go to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbXy = cbXy;
    this.closeTv = closeTv;
    this.faceIdcardIv = faceIdcardIv;
    this.faceIdcardNum = faceIdcardNum;
    this.faceLine = faceLine;
    this.faceLogin = faceLogin;
    this.faceLoginBtn = faceLoginBtn;
    this.faceLoginLl = faceLoginLl;
    this.faceName = faceName;
    this.faceNameIv = faceNameIv;
    this.keyboardViewPlace = keyboardViewPlace;
    this.mmCbXy = mmCbXy;
    this.mmLogin = mmLogin;
    this.mmLoginLl = mmLoginLl;
    this.mmName = mmName;
    this.mmNameIv = mmNameIv;
    this.mmPasswordIv = mmPasswordIv;
    this.mmPasswordNum = mmPasswordNum;
    this.mmPhoneIv = mmPhoneIv;
    this.mmPhoneNum = mmPhoneNum;
    this.mmUserZcTv = mmUserZcTv;
    this.mmWjmm = mmWjmm;
    this.mmYsRv = mmYsRv;
    this.mmYzm = mmYzm;
    this.mmYzmIv = mmYzmIv;
    this.mmZjhm = mmZjhm;
    this.mmZjhmIv = mmZjhmIv;
    this.passwordLine = passwordLine;
    this.passwordLogin = passwordLogin;
    this.register = register;
    this.register1 = register1;
    this.scrlll = scrlll;
    this.sendPhone = sendPhone;
    this.sendYzm = sendYzm;
    this.userZcTv = userZcTv;
    this.wechatBtn = wechatBtn;
    this.wechatTv = wechatTv;
    this.ysRv = ysRv;
    this.zfbBtn = zfbBtn;
    this.zfbTv = zfbTv;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the new tree is added
    // to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root is detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_login tree.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
