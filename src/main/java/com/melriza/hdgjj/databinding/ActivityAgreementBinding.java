package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * Typed access to the views of R.layout.activity_agreement. Each field is fixed when the binding
 * is built.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
  public final ImageView normalBack;

  public final RelativeLayout normalTitle;

  public final TextView titleText;

  public final LinearLayout yinsi;

  public final LinearLayout yonghu;

  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView normalBack, RelativeLayout normalTitle, TextView titleText, LinearLayout yinsi,
      LinearLayout yonghu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalBack = normalBack;
    this.normalTitle = normalTitle;
    this.titleText = titleText;
    this.yinsi = yinsi;
    this.yonghu = yonghu;
  }

  /**
   * root supplies layout params. With attachToRoot true the inflated view is also added to root.
   */
  public static ActivityAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a binding component directly. The overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static ActivityAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  public static ActivityAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so layout_* attributes on the layout's root are ignored until the view
    // is added somewhere.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  /**
   * The result is cast to this type, so view must come from activity_agreement.
   */
  public static ActivityAgreementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementBinding bind(View view, Object component) {
    return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}
