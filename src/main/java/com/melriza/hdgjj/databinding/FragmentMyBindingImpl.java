/*
 * Collects the 18 identified views of fragment_my, plus its root LinearLayout, in one pass and
 * passes them, typed, to the FragmentMyBinding constructor. The public constructor has mapBindings
 * fill a 19-slot array from the id-to-slot table, and the private one casts each slot into the
 * parent's parameter positions. The layout has no variables or observed fields, so the dirty flag
 * only records whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.SemicircleProgressView;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 18 ids plus
     * the root make the 19 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots follow the order of the entries below, from user_info_ll at 1 to out_login at 18, not
     * the order of the constructor arguments.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_info_ll, 1);
        sViewsWithIds.put(R.id.header_iv, 2);
        sViewsWithIds.put(R.id.login_tv, 3);
        sViewsWithIds.put(R.id.login_grzh, 4);
        sViewsWithIds.put(R.id.tv_tip_title, 5);
        sViewsWithIds.put(R.id.tv_je, 6);
        sViewsWithIds.put(R.id.semicircle_view, 7);
        sViewsWithIds.put(R.id.tv_tip1, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.tv_tip2, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.ll_wdyy, 12);
        sViewsWithIds.put(R.id.ll_wdxy, 13);
        sViewsWithIds.put(R.id.ll_dlgl, 14);
        sViewsWithIds.put(R.id.wjmm, 15);
        sViewsWithIds.put(R.id.information, 16);
        sViewsWithIds.put(R.id.ll_setting, 17);
        sViewsWithIds.put(R.id.out_login, 18);
    }
    private final LinearLayout mboundView0;

    public FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots plus slot 0 for the root gives 19, and the array length must reach past the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * As an example of the slot-to-argument mapping, the first argument, headerIv, comes from slot
     * 2 (header_iv), and the last, wjmm, comes from slot 15.
     */
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[18]
            , (SemicircleProgressView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[15]
            );
        // Slot 0 holds the root LinearLayout, which has no public field in the parent.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding with one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because this layout binds no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This lock pairs with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is ignored and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 local fields were declared to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing else to bind, so after this hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
