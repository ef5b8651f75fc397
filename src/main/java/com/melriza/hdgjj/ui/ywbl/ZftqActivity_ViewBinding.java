/*
 * Connects ZftqActivity's annotated fields and click handler to views under a given root. Each
 * field is looked up by its resource id and cast to its declared type, and four views get click
 * listeners that forward to onViewClicked. The listener views are kept so unbind can detach them.
 * unbind then clears every field and may run only once per binding.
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

public class ZftqActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ZftqActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296553;
    private View view2131296554;
    private View view2131297224;
    private View view2131297222;

    @UiThread
    public ZftqActivity_ViewBinding(ZftqActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZftqActivity_ViewBinding(final ZftqActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.mDwzh = Utils.findRequiredViewAsType(source, R.id.dwzh_zftq, "field 'mDwzh'", TextView.class);
        target.mSpinnerTv = Utils.findRequiredViewAsType(source, R.id.spinner_tv_zftq, "field 'mSpinnerTv'", TextView.class);
        target.mBackground = Utils.findRequiredViewAsType(source, R.id.background_zftq, "field 'mBackground'", LinearLayout.class);
        target.mDwmc = Utils.findRequiredViewAsType(source, R.id.dwmc_zftq, "field 'mDwmc'", TextView.class);
        target.mJzny1 = Utils.findRequiredViewAsType(source, R.id.jzny1_zftq, "field 'mJzny1'", TextView.class);
        target.mGrzh = Utils.findRequiredViewAsType(source, R.id.grzh_zftq, "field 'mGrzh'", TextView.class);
        target.mXm = Utils.findRequiredViewAsType(source, R.id.xm_zftq, "field 'mXm'", TextView.class);
        target.mZjlx = Utils.findRequiredViewAsType(source, R.id.zjlx_zftq, "field 'mZjlx'", TextView.class);
        target.mZjhm = Utils.findRequiredViewAsType(source, R.id.zjhm_zftq, "field 'mZjhm'", TextView.class);
        target.mGrzhzt = Utils.findRequiredViewAsType(source, R.id.grzhzt_zftq, "field 'mGrzhzt'", TextView.class);
        target.mKyye = Utils.findRequiredViewAsType(source, R.id.kyye_zftq, "field 'mKyye'", TextView.class);
        target.mJzny2 = Utils.findRequiredViewAsType(source, R.id.jzny_zftq, "field 'mJzny2'", TextView.class);
        target.mDjbz = Utils.findRequiredViewAsType(source, R.id.djbz_zftq, "field 'mDjbz'", TextView.class);
        target.mBlcs = Utils.findRequiredViewAsType(source, R.id.blcs_zftq, "field 'mBlcs'", TextView.class);
        target.mSpinnerBank = Utils.findRequiredViewAsType(source, R.id.spinner_bank_zftq, "field 'mSpinnerBank'", Spinner.class);
        target.mSpinnerRelation = Utils.findRequiredViewAsType(source, R.id.spinner_relation_zftq, "field 'mSpinnerRelation'", Spinner.class);
        target.mEdYhkh = Utils.findRequiredViewAsType(source, R.id.ed_yhkh_zftq, "field 'mEdYhkh'", EditText.class);
        target.mTqje = Utils.findRequiredViewAsType(source, R.id.tqje_zftq, "field 'mTqje'", TextView.class);
        target.mSkrmc = Utils.findRequiredViewAsType(source, R.id.skrmc_zftq, "field 'mSkrmc'", TextView.class);
        target.mSkrzjhm = Utils.findRequiredViewAsType(source, R.id.skrzjhm_zftq, "field 'mSkrzjhm'", TextView.class);
        target.mPoxm = Utils.findRequiredViewAsType(source, R.id.poxm_zftq, "field 'mPoxm'", TextView.class);
        target.mPozjhm = Utils.findRequiredViewAsType(source, R.id.pozjhm_zftq, "field 'mPozjhm'", TextView.class);
        // A view that is both a field and a click target is found once, cast into its field, then
        // given a debouncing listener. The listener passes the clicked view to onViewClicked,
        // which switches on its id.
        view = Utils.findRequiredView(source, R.id.btn_vetrify_zftq, "field 'mBtnVetrify' and method 'onViewClicked'");
        target.mBtnVetrify =
                Utils.castView(view, R.id.btn_vetrify_zftq, "field 'mBtnVetrify'", Button.class);
        view2131296553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zftq, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn =
                Utils.castView(view, R.id.btn_zftq, "field 'mBtn'", Button.class);
        view2131296554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two spinner rows have no field and only receive the listener.
        view = Utils.findRequiredView(source, R.id.rl_spinner_zftq, "method 'onViewClicked'");
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_spinner2_zftq, "method 'onViewClicked'");
        view2131297222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZftqActivity target = this.target;
        // A second call throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.mDwzh = null;
        target.mSpinnerTv = null;
        target.mBackground = null;
        target.mDwmc = null;
        target.mJzny1 = null;
        target.mGrzh = null;
        target.mXm = null;
        target.mZjlx = null;
        target.mZjhm = null;
        target.mGrzhzt = null;
        target.mKyye = null;
        target.mJzny2 = null;
        target.mDjbz = null;
        target.mBlcs = null;
        target.mSpinnerBank = null;
        target.mSpinnerRelation = null;
        target.mEdYhkh = null;
        target.mTqje = null;
        target.mSkrmc = null;
        target.mSkrzjhm = null;
        target.mPoxm = null;
        target.mPozjhm = null;
        target.mBtnVetrify = null;
        target.mBtn = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        view2131296553.setOnClickListener(null);
        view2131296553 = null;
        view2131296554.setOnClickListener(null);
        view2131296554 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
    }
}
