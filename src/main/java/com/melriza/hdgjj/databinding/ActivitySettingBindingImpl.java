/*
 * Wraps an inflated layout with a LinearLayout root, finding eight child views by id and passing
 * them, cast to their widget types, to the parent binding. Those views are four LinearLayouts, two
 * TextViews, an ImageView and a RelativeLayout. mapBindings collects the views in the public
 * constructor. The private constructor casts them, keeps the root and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the object's
 * lock. No expression is bound, so a rebind does nothing but reset that flag.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 8 ids plus
     * the root make the 9 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_title, 1);
        sViewsWithIds.put(R.id.normal_back, 2);
        sViewsWithIds.put(R.id.notice_ll, 3);
        sViewsWithIds.put(R.id.tuomin_ll, 4);
        sViewsWithIds.put(R.id.clean_ll, 5);
        sViewsWithIds.put(R.id.tv_cache, 6);
        sViewsWithIds.put(R.id.about_ll, 7);
        sViewsWithIds.put(R.id.ba, 8);
    }
    private final LinearLayout mboundView0;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds a 9-slot array from root in a single tree walk.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            );
        // Slot 0 is the root view itself.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag follows the nulling of the root's tag and attaches this binding to root.
        setRootTag(root);
        // Replaces the all-ones flag set by the field initializer with 0x1 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: the flag is 0x1 after construction, so this returns true; after
            // executeBindings it is 0 and the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is kept; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no view updates to run.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
