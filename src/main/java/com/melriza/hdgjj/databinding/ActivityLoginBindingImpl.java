/*
 * Concrete binding for activity_login that finds every view with an id once and has no bound
 * expressions or variables. The static block maps 39 view ids to slots 1 to 39. The public
 * constructor asks ViewDataBinding.mapBindings to fill a 40-slot array from the root, with slot 0
 * holding the root itself. The private constructor then casts each slot into the matching field of
 * ActivityLoginBinding. mDirtyFlags drives the rebind cycle: invalidateAll sets it,
 * hasPendingBindings reports whether it is non-zero, and executeBindings clears it without
 * touching any view.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.hdgjj.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array; apart from the root, only the views
     * listed here get a slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices must stay unique and below the 40 passed to mapBindings; index 0 is left free
        // for the root view.
        sViewsWithIds.put(R.id.close_tv, 1);
        sViewsWithIds.put(R.id.face_login_ll, 2);
        sViewsWithIds.put(R.id.zfb_btn, 3);
        sViewsWithIds.put(R.id.zfb_tv, 4);
        sViewsWithIds.put(R.id.password_line, 5);
        sViewsWithIds.put(R.id.wechat_btn, 6);
        sViewsWithIds.put(R.id.wechat_tv, 7);
        sViewsWithIds.put(R.id.face_line, 8);
        sViewsWithIds.put(R.id.face_name_iv, 9);
        sViewsWithIds.put(R.id.face_name, 10);
        sViewsWithIds.put(R.id.face_idcard_iv, 11);
        sViewsWithIds.put(R.id.face_idcard_num, 12);
        sViewsWithIds.put(R.id.cb_xy, 13);
        sViewsWithIds.put(R.id.ys_rv, 14);
        sViewsWithIds.put(R.id.user_zc_tv, 15);
        sViewsWithIds.put(R.id.face_login_btn, 16);
        sViewsWithIds.put(R.id.password_login, 17);
        sViewsWithIds.put(R.id.register1, 18);
        sViewsWithIds.put(R.id.mm_login_ll, 19);
        sViewsWithIds.put(R.id.mm_name_iv, 20);
        sViewsWithIds.put(R.id.mm_name, 21);
        sViewsWithIds.put(R.id.mm_zjhm_iv, 22);
        sViewsWithIds.put(R.id.mm_zjhm, 23);
        sViewsWithIds.put(R.id.mm_password_iv, 24);
        sViewsWithIds.put(R.id.mm_password_num, 25);
        sViewsWithIds.put(R.id.mm_phone_iv, 26);
        sViewsWithIds.put(R.id.mm_phone_num, 27);
        sViewsWithIds.put(R.id.send_phone, 28);
        sViewsWithIds.put(R.id.mm_yzm_iv, 29);
        sViewsWithIds.put(R.id.mm_yzm, 30);
        sViewsWithIds.put(R.id.send_yzm, 31);
        sViewsWithIds.put(R.id.mm_wjmm, 32);
        sViewsWithIds.put(R.id.mm_cb_xy, 33);
        sViewsWithIds.put(R.id.mm_ys_rv, 34);
        sViewsWithIds.put(R.id.mm_user_zc_tv, 35);
        sViewsWithIds.put(R.id.mm_login, 36);
        sViewsWithIds.put(R.id.face_login, 37);
        sViewsWithIds.put(R.id.register, 38);
        sViewsWithIds.put(R.id.keyboardViewPlace, 39);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the 39 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot given in sViewsWithIds. For example, R.id.cb_xy maps
        // to 13, so bindings[13] becomes the first view argument, cbXy. The 0 is the local field
        // count, since there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[37]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.Button) bindings[36]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the tag the root carried for mapBindings, which leaves the view's tag free for
        // other code.
        this.scrlll.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the class has no variables; any non-zero value
                // means a pass is due.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never triggers a rebind; this
        // binding observes none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pass; there are no expressions to
            // evaluate, so no view is updated.
            mDirtyFlags = 0;
        }
    }
}
