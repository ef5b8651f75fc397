/*
 * Concrete binding for the main activity layout. It collects fifteen views, the root LinearLayout
 * plus fourteen views with ids, and passes all except the root to ActivityMainBinding. The static
 * sViewsWithIds table assigns each id a slot in the array that mapBindings fills, and the private
 * constructor reads the views back out of those slots. The layout declares no variables or
 * observed fields, so the dirty-flag cycle is minimal: invalidateAll sets one bit and requests a
 * rebind, executeBindings just clears the flags, and hasPendingBindings reports whether any bit
 * remains set.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.hdgjj.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. For example,
        // home_rb1 lands in bindings[3] and its text view in bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.home_rb1, 3);
        sViewsWithIds.put(R.id.home_rb1_iv, 4);
        sViewsWithIds.put(R.id.home_rb1_text, 5);
        sViewsWithIds.put(R.id.home_rb2, 6);
        sViewsWithIds.put(R.id.home_rb2_iv, 7);
        sViewsWithIds.put(R.id.home_rb2_text, 8);
        sViewsWithIds.put(R.id.home_rb4, 9);
        sViewsWithIds.put(R.id.home_rb4_iv, 10);
        sViewsWithIds.put(R.id.home_rb4_text, 11);
        sViewsWithIds.put(R.id.home_rb5, 12);
        sViewsWithIds.put(R.id.home_rb5_iv, 13);
        sViewsWithIds.put(R.id.home_rb5_text, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slot 0 for the root plus the fourteen id slots, up to the largest
        // slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parameter order of the ActivityMainBinding constructor, not slot order.
     * That is why bindings[2], mapped from ll_bottom, is passed last, after the four tab groups in
     * slots 3 through 14.
     */
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared before setRootTag records this
        // binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the layout dirty in the constructor, so the first rebind runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. It stands for the whole layout because there are no
                // variables to track one by one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, the same monitor that invalidateAll and executeBindings use to write
        // mDirtyFlags, so the check sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores variable; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed, so every change notification
        // returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only consumes the flags.
            // hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets all 64 bits, so a rebind counts as pending from field initialization
     * until the constructor's invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
