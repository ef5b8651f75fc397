/*
 * Wraps an inflated layout with a LinearLayout root, finding a TitleBar and a jsbridge
 * BridgeWebView by id and passing them to the parent binding. Types are written fully qualified.
 * mapBindings collects the views in the public constructor. The private constructor casts them,
 * stores the root and invalidates. The only shared state is the dirty flag, read and written under
 * the object's lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.melriza.hdgjj.databinding;

import android.view.View;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 2 ids plus
     * the root make the 3 passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.hdgjj.R.id.title_bar, 1);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.bridge_web_view, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills 3 slots in one walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[2]
            , (com.melriza.hdgjj.view.TitleBar) bindings[1]
            );
        // Slot 0 is the root itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is nulled, this binding is attached to root.
        setRootTag(root);
        // Turns the all-ones initial flag into 0x1 and requests a first rebind.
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
            // Returns true right after construction and false after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing; any variable id gives true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind here just zeroes the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
