/*
 * Fills the widget fields of a GftqActivity from a view tree and sends clicks on five views to the
 * activity's single onViewClicked handler, then undoes both in unbind. Both constructors end in
 * the two-argument one, which looks up each required view by id under the given root and assigns
 * it to the matching field. The five clickable views are also kept in this object's own fields,
 * because unbind needs them to detach listeners, and two of them have no field on the activity.
 * Call unbind at most once: it clears target first, so a second call throws.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melriza.hdgjj.R;

public class GftqActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private GftqActivity target;

  /**
   * This field and the four below are references to the clickable views, kept only so unbind can
   * remove their listeners.
   */
  private View viewBtnGethome;

  private View viewBtnVetrify;

  private View viewBtn;

  /**
   * This view and the next have no field on the activity, so these references are the only way
   * unbind can reach them.
   */
  private View viewRlSpinner;

  private View viewRlSpinner2;

  @UiThread
  public GftqActivity_ViewBinding(GftqActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GftqActivity_ViewBinding(final GftqActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the id under source and casts it to the given class; the quoted
    // description appears in the error if the view is absent or of another type.
    target.mDwzh = Utils.findRequiredViewAsType(source, R.id.dwzh_gftq, "field 'mDwzh'", TextView.class);
    target.mSpinnerTv = Utils.findRequiredViewAsType(source, R.id.spinner_tv_gftq, "field 'mSpinnerTv'", TextView.class);
    target.mDwmc = Utils.findRequiredViewAsType(source, R.id.dwmc_gftq, "field 'mDwmc'", TextView.class);
    target.mJzny1 = Utils.findRequiredViewAsType(source, R.id.jzny1_gftq, "field 'mJzny1'", TextView.class);
    target.mSkfs = Utils.findRequiredViewAsType(source, R.id.skfs_gftq, "field 'mSkfs'", TextView.class);
    target.mJsfs = Utils.findRequiredViewAsType(source, R.id.jsfs_gftq, "field 'mJsfs'", TextView.class);
    target.mDbfs = Utils.findRequiredViewAsType(source, R.id.dbfs_gftq, "field 'mDbfs'", TextView.class);
    target.mGrzh = Utils.findRequiredViewAsType(source, R.id.grzh_gftq, "field 'mGrzh'", TextView.class);
    target.mXm = Utils.findRequiredViewAsType(source, R.id.xm_gftq, "field 'mXm'", TextView.class);
    target.mZjlx = Utils.findRequiredViewAsType(source, R.id.zjlx_gftq, "field 'mZjlx'", TextView.class);
    target.mZjhm = Utils.findRequiredViewAsType(source, R.id.zjhm_gftq, "field 'mZjhm'", TextView.class);
    target.mGrzhzt = Utils.findRequiredViewAsType(source, R.id.grzhzt_gftq, "field 'mGrzhzt'", TextView.class);
    target.mKyye = Utils.findRequiredViewAsType(source, R.id.kyye_gftq, "field 'mKyye'", TextView.class);
    target.mJzny2 = Utils.findRequiredViewAsType(source, R.id.jzny2_gftq, "field 'mJzny2'", TextView.class);
    target.mDjbx = Utils.findRequiredViewAsType(source, R.id.djbx_gftq, "field 'mDjbx'", TextView.class);
    target.mTqyy = Utils.findRequiredViewAsType(source, R.id.tqyy_gftq, "field 'mTqyy'", TextView.class);
    target.mBlcs = Utils.findRequiredViewAsType(source, R.id.blcs_gftq, "field 'mBlcs'", TextView.class);
    target.mEdGfhth = Utils.findRequiredViewAsType(source, R.id.ed_gfhth_gftq, "field 'mEdGfhth'", EditText.class);
    // Looked up once and then cast, so the same view both fills the field and gets the listener;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_gethome_gftq, "field 'mBtnGethome' and method 'onViewClicked'");
    target.mBtnGethome = Utils.castView(view, R.id.btn_gethome_gftq, "field 'mBtnGethome'", Button.class);
    viewBtnGethome = view;
    // The debouncing listener drops repeated rapid clicks; every one of the five listeners calls
    // the same onViewClicked, so the activity must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCqzh = Utils.findRequiredViewAsType(source, R.id.cqzh_gftq, "field 'mCqzh'", TextView.class);
    target.mFwzl = Utils.findRequiredViewAsType(source, R.id.fwzl_gftq, "field 'mFwzl'", TextView.class);
    target.mHtqdrq = Utils.findRequiredViewAsType(source, R.id.htqdrq_gftq, "field 'mHtqdrq'", TextView.class);
    target.mSpinnerBank = Utils.findRequiredViewAsType(source, R.id.spinner_bank_gftq, "field 'mSpinnerBank'", Spinner.class);
    target.mSpinnerRelation = Utils.findRequiredViewAsType(source, R.id.spinner_relation_gftq, "field 'mSpinnerRelation'", Spinner.class);
    target.mRelation = Utils.findRequiredViewAsType(source, R.id.relation_gftq, "field 'mRelation'", TextView.class);
    target.mEdYhkh = Utils.findRequiredViewAsType(source, R.id.ed_yhkh_gftq, "field 'mEdYhkh'", EditText.class);
    target.mTqje = Utils.findRequiredViewAsType(source, R.id.tqje_gftq, "field 'mTqje'", TextView.class);
    target.mSkrzhmc = Utils.findRequiredViewAsType(source, R.id.skrzhmc_gftq, "field 'mSkrzhmc'", TextView.class);
    target.mSkrzjhm = Utils.findRequiredViewAsType(source, R.id.skrzjhm_gftq, "field 'mSkrzjhm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vetrify_gftq, "field 'mBtnVetrify' and method 'onViewClicked'");
    target.mBtnVetrify = Utils.castView(view, R.id.btn_vetrify_gftq, "field 'mBtnVetrify'", Button.class);
    viewBtnVetrify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gftq, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn_gftq, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background_gftq, "field 'mBackground'", LinearLayout.class);
    // Only a click target: nothing is assigned to the activity for this id.
    view = Utils.findRequiredView(source, R.id.rl_spinner_gftq, "method 'onViewClicked'");
    viewRlSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_spinner2_gftq, "method 'onViewClicked'");
    viewRlSpinner2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a second
    // call hits the null check and throws.
    GftqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any use of them after unbind sees null.
    target.mDwzh = null;
    target.mSpinnerTv = null;
    target.mDwmc = null;
    target.mJzny1 = null;
    target.mSkfs = null;
    target.mJsfs = null;
    target.mDbfs = null;
    target.mGrzh = null;
    target.mXm = null;
    target.mZjlx = null;
    target.mZjhm = null;
    target.mGrzhzt = null;
    target.mKyye = null;
    target.mJzny2 = null;
    target.mDjbx = null;
    target.mTqyy = null;
    target.mBlcs = null;
    target.mEdGfhth = null;
    target.mBtnGethome = null;
    target.mCqzh = null;
    target.mFwzl = null;
    target.mHtqdrq = null;
    target.mSpinnerBank = null;
    target.mSpinnerRelation = null;
    target.mRelation = null;
    target.mEdYhkh = null;
    target.mTqje = null;
    target.mSkrzhmc = null;
    target.mSkrzjhm = null;
    target.mBtnVetrify = null;
    target.mBtn = null;
    target.mBackground = null;

    // The anonymous listeners hold the final target, so they are removed to stop the views from
    // keeping the activity reachable.
    viewBtnGethome.setOnClickListener(null);
    viewBtnGethome = null;
    viewBtnVetrify.setOnClickListener(null);
    viewBtnVetrify = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewRlSpinner.setOnClickListener(null);
    viewRlSpinner = null;
    viewRlSpinner2.setOnClickListener(null);
    viewRlSpinner2 = null;
  }
}
