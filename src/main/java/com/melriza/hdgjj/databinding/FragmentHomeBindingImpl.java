/*
 * Finds the 35 identified views of the fragment_home layout in one pass over the inflated tree and
 * hands them, typed, to the FragmentHomeBinding constructor. The public constructor asks
 * mapBindings to fill a 36-slot array using the id-to-slot table built in the static block, and
 * the private constructor casts each slot into the parent's parameter list. The layout binds no
 * variables and observes no fields, so the dirty flag only tracks whether one rebind is still
 * pending: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.melriza.hdgjj.databinding;

import android.view.View;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 35 ids plus
     * the root make the 36 passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by resource id; a view whose id is not in this table gets no slot in the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout declares no included layouts, so null goes to mapBindings as the includes
        // argument.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_two_view, 1);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_title, 2);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.normal_back, 3);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.header_title, 4);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.dw_tv, 5);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.mNestedScrollView, 6);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.lately_title, 7);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.lately_recycler, 8);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.recommend_recycler, 9);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.back_home, 10);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.title_bar, 11);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.pull_scroll_view, 12);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.header_ll, 13);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.header_data_ll, 14);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.money_tv, 15);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.eye_iv, 16);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.account_tv, 17);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.tv_detail, 18);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.header_nodata_rl, 19);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_accnum, 20);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_accnum_detail, 21);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_dk, 22);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_dk_detail, 23);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.menu_rl, 24);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.wxts_rt, 25);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.zxdt_rl, 26);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.tv_wg_more, 27);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.left_linearlayout, 28);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.tv_mpfw_more, 29);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.right_linearlayout1, 30);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.tv_qcwf_more, 31);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.right_linearlayout2, 32);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.rdzx_ll, 33);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.more, 34);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.spzl_rl, 35);
    }
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The table's slots run from 1 to 35 and slot 0 holds the root, so the array needs 36
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order differs from the argument order. For example, the first argument comes from
     * slot 17, the slot of account_tv in the table, and the last comes from slot 26, zxdt_rl.
     */
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (com.melriza.hdgjj.view.MyGridView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (com.melriza.hdgjj.view.PullScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (com.melriza.hdgjj.view.TitleBar) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (com.melriza.hdgjj.view.RollTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            );
        // Slot 0 is the root FrameLayout itself, kept privately because the parent exposes no
        // field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on root so that a later
        // bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so a new binding reports pending work
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags happens under this object's lock, as does the read in
        // hasPendingBindings.
        synchronized(this) {
                // One dirty bit is enough because this layout binds no variables.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; for example, it is 0x1 right after
            // construction.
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

    /**
     * Returns false because the constructor passes 0 as the local field count, so no field is ever
     * observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step because there are no expressions to
        // evaluate. Afterwards hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
