/*
 * Binds a layout whose root LinearLayout holds a TitleBar and three TextViews (finger, login,
 * out), handing them to the parent as typed fields. The id table feeds mapBindings a 5-slot array,
 * the private constructor casts each slot, and invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock. With no variables or expressions, a
 * pass only clears that flag.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public class ActivityScanLoginSureBindingImpl extends ActivityScanLoginSureBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 4 ids plus
     * the root make the 5 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.finger, 2);
        sViewsWithIds.put(R.id.login, 3);
        // Example: out takes slot 4, is cast to TextView and passed third to super.
        sViewsWithIds.put(R.id.out, 4);
    }
    private final LinearLayout mboundView0;

    public ActivityScanLoginSureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs before the object exists; the array goes to the private constructor,
        // which passes the views to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScanLoginSureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so the all-ones start value becomes 0x1 and a first pass
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observed fields were given to super, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
