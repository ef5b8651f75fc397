/*
 * Implements the fragment_dk binding for a layout with no binding expressions. The constructor
 * gathers the views through a slot table, passes them to the parent type and marks the binding
 * dirty; a rebind then only clears the mark. mDirtyFlags, guarded by the instance lock, is the
 * only state the methods share.
 */
package com.melriza.hdgjj.databinding;

import android.view.View;

public class FragmentDkBindingImpl extends FragmentDkBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.hdgjj.R.id.header_ll, 1);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.title_bar, 2);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.cardview, 3);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.service_recycler, 4);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.tv, 5);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.dk_nologin, 6);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.hava_dk, 7);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.xwxx_rl, 8);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.no_data, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentDkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns views by slot, and the private
        // constructor needs that array before it runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given: title_bar maps to 2, so bindings[2] is
        // cast to TitleBar and becomes the titleBar field. localFieldCount is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.melriza.hdgjj.view.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root is located through its binding tag; the tag is cleared once the view is found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Called last so the scheduled rebind sees every field set.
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
