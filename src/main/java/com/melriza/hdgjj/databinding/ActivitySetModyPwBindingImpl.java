/*
 * Wraps an inflated layout with a LinearLayout root and looks up seven child views by id: two
 * EditTexts, two ImageViews, two Buttons and a TitleBar. They are passed in parent-constructor
 * order. The public constructor gathers them through mapBindings. The private constructor casts
 * them, keeps the root and calls invalidateAll. A single dirty flag, guarded by the object's lock,
 * links invalidateAll, hasPendingBindings and executeBindings. With no variables or observed
 * fields, executing bindings only clears that flag.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public class ActivitySetModyPwBindingImpl extends ActivitySetModyPwBinding {

    /**
     * Each entry maps a view id to its slot in the bindings array; slot 0 is the root. 7 ids plus
     * the root make the 8 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.sure_password, 2);
        sViewsWithIds.put(R.id.clean_new_pwd, 3);
        sViewsWithIds.put(R.id.re_sure_password, 4);
        sViewsWithIds.put(R.id.sure_new_pwd, 5);
        sViewsWithIds.put(R.id.sure_bt, 6);
        sViewsWithIds.put(R.id.back_bt, 7);
    }
    private final LinearLayout mboundView0;

    public ActivitySetModyPwBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 8 slots and fills them in one pass over root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySetModyPwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the parent constructor's (alphabetical) order, each from its slot above.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (ImageView) bindings[3]
            , (EditText) bindings[4]
            , (Button) bindings[6]
            , (ImageView) bindings[5]
            , (EditText) bindings[2]
            , (TitleBar) bindings[1]
            );
        // Slot 0 holds root itself.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag runs after the root's own tag is nulled, linking this binding to the root
        // view.
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending. After construction that is 0x1, so the
            // method returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored for any variable id; the result is true every time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never set the dirty flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
