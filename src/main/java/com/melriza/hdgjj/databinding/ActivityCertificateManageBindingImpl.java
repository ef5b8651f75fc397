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

public class ActivityCertificateManageBindingImpl extends ActivityCertificateManageBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 8 ids plus
     * the root make the 9 passed to mapBindings. A new view needs a new slot and a larger count.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_title, 1);
        sViewsWithIds.put(R.id.normal_back, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.mmcz, 4);
        sViewsWithIds.put(R.id.zssq, 5);
        sViewsWithIds.put(R.id.zsbg, 6);
        sViewsWithIds.put(R.id.tv_cache, 7);
        sViewsWithIds.put(R.id.zsck, 8);
    }
    private final LinearLayout mboundView0;

    public ActivityCertificateManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCertificateManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id-to-slot table: slot 4 is mmcz, slot 2 is normal_back, and so on,
        // in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag and registers this binding on the root view, so the binding can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs once.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means dirty from construction. The constructor's invalidateAll then narrows
     * this to 0x1. Reads and writes are made under this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
