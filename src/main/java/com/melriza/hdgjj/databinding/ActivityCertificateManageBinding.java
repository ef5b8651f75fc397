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
 * Typed access to the views of R.layout.activity_certificate_manage. Fields are final and set
 * once.
 */
public abstract class ActivityCertificateManageBinding extends ViewDataBinding {
  public final LinearLayout mmcz;

  public final ImageView normalBack;

  public final RelativeLayout normalTitle;

  public final TextView titleText;

  public final TextView tvCache;

  public final LinearLayout zsbg;

  public final LinearLayout zsck;

  public final LinearLayout zssq;

  /**
   * Views are taken in field-name order. The implementing class passes its binding slots in this
   * same order, so reordering these parameters puts the wrong view in each field or fails the
   * cast.
   */
  protected ActivityCertificateManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mmcz, ImageView normalBack, RelativeLayout normalTitle,
      TextView titleText, TextView tvCache, LinearLayout zsbg, LinearLayout zsck,
      LinearLayout zssq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mmcz = mmcz;
    this.normalBack = normalBack;
    this.normalTitle = normalTitle;
    this.titleText = titleText;
    this.tvCache = tvCache;
    this.zsbg = zsbg;
    this.zsck = zsck;
    this.zssq = zssq;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params.
   */
  public static ActivityCertificateManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCertificateManageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityCertificateManageBinding>inflateInternal(inflater, R.layout.activity_certificate_manage, root, attachToRoot, component);
  }

  public static ActivityCertificateManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCertificateManageBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so layout_* attributes on the root are ignored until it is attached.
    return ViewDataBinding.<ActivityCertificateManageBinding>inflateInternal(inflater, R.layout.activity_certificate_manage, null, false, component);
  }

  public static ActivityCertificateManageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires view to be the root of activity_certificate_manage.
   */
  @Deprecated
  public static ActivityCertificateManageBinding bind(View view,
      Object component) {
    return (ActivityCertificateManageBinding)bind(component, view, R.layout.activity_certificate_manage);
  }
}
