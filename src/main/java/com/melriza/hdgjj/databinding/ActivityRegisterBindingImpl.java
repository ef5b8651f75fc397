/*
 * Concrete binding for the registration layout. It finds sixteen views, the root LinearLayout plus
 * fifteen with ids, and passes the fifteen to ActivityRegisterBinding as typed EditText, TextView,
 * CheckBox, Button, LinearLayout and TitleBar references. sViewsWithIds maps each id to a slot in
 * the array that mapBindings fills, and the private constructor pulls the views from those slots.
 * The layout has no variables or observed fields, so the dirty flag only moves between 0x1 after
 * invalidateAll and 0 after executeBindings, and hasPendingBindings reports which of the two it
 * holds.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.hdgjj.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so numbering starts at 1 with title_bar. mm_login takes the
        // last slot, 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.mm_login_ll, 2);
        sViewsWithIds.put(R.id.mm_name, 3);
        sViewsWithIds.put(R.id.mm_zjhm, 4);
        sViewsWithIds.put(R.id.mm_password_num, 5);
        sViewsWithIds.put(R.id.repay_password_num, 6);
        sViewsWithIds.put(R.id.mm_phone_num, 7);
        sViewsWithIds.put(R.id.send_yzm, 8);
        sViewsWithIds.put(R.id.mm_yzm, 9);
        sViewsWithIds.put(R.id.mm_cb_xy, 10);
        sViewsWithIds.put(R.id.zc_xy, 11);
        sViewsWithIds.put(R.id.tv_ys, 12);
        sViewsWithIds.put(R.id.registerBt, 13);
        sViewsWithIds.put(R.id.face_login, 14);
        sViewsWithIds.put(R.id.mm_login, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the root's slot 0 plus the fifteen id slots 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the ActivityRegisterBinding constructor's parameter order, not slot
     * order. For example, face_login from slot 14 comes first and the CheckBox from slot 10 comes
     * second. Reordering them would hand views to the wrong fields, or fail a cast where the types
     * differ.
     */
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.melriza.hdgjj.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // The root LinearLayout in slot 0 is kept here with its tag cleared, and setRootTag then
        // records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout, since no variables need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronizes on this, matching the writers in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId and keeps nothing, because the layout declares no
        // variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there are no cases and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executing only clears the flags, because no binding expressions exist to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so the
     * binding counts as pending from the start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
