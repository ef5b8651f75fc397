/*
 * Wraps an inflated layout with a LinearLayout root, looking up six child views by id once and
 * passing them, typed, to the parent binding class. The public constructor walks the view tree
 * through mapBindings. The private constructor casts each slot, keeps the root and marks the
 * binding dirty. The only shared state is one dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, always under the object's lock. No
 * layout variable or observable field takes part, so a rebind only resets the flag.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.NoDataView;
import com.melriza.hdgjj.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 6 ids plus
     * the root make the 7 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.hava_data_ll, 2);
        sViewsWithIds.put(R.id.smart_refresh, 3);
        sViewsWithIds.put(R.id.search_gn, 4);
        sViewsWithIds.put(R.id.xwxx_rl, 5);
        sViewsWithIds.put(R.id.no_have_data, 6);
    }
    private final LinearLayout mboundView0;

    public ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks root once to fill the 7-slot array before any field of this class is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (NoDataView) bindings[6]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (TitleBar) bindings[1]
            , (LinearLayout) bindings[5]
            );
        // Slot 0 is the root itself, so mboundView0 and root are the same view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag is cleared first, then setRootTag stores this binding on root so it can be
        // found again from the view.
        setRootTag(root);
        // Runs after mDirtyFlags' all-ones initializer, so the flag ends at exactly 0x1 and a
        // first rebind is requested.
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
            // Right after construction the flag is 0x1, so this returns true; once executeBindings
            // sets it to 0, it returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is stored, and the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is written, because nothing is bound by
            // expression.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
