/*
 * Binds the activity_information_list layout, whose views (a RecyclerView, a NoDataView and a
 * TitleBar) are kept in final fields. The static inflate overloads create a new tree from
 * R.layout.activity_information_list, while bind wraps views that are already inflated. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated Object-component versions. Those pass the layout id to ViewDataBinding, which creates
 * or locates the binding object.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.NoDataView;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityInformationListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView informationRecycle;

  @NonNull
  public final NoDataView noHaveData;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores each view once; the parent constructor receives the component, the root view and the
   * local field count.
   */
  protected ActivityInformationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView informationRecycle, NoDataView noHaveData, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationRecycle = informationRecycle;
    this.noHaveData = noHaveData;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInformationListBinding>inflateInternal(inflater, R.layout.activity_information_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityInformationListBinding>inflateInternal(inflater, R.layout.activity_information_list, null, false, component);
  }

  public static ActivityInformationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInformationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic ViewDataBinding result, so view needs to come from an
    // activity_information_list inflation.
    return (ActivityInformationListBinding)bind(component, view, R.layout.activity_information_list);
  }
}
