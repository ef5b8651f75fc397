/*
 * Implements the weather binding for a layout with no binding expressions. The constructor
 * collects the views, passes them to the parent type and marks the binding dirty; the only work a
 * later rebind does is clear that mark. sViewsWithIds assigns each view id a slot in the array
 * that mapBindings fills, and the private constructor reads the views back from those slots.
 * mDirtyFlags is the shared state, read and written only under the instance lock.
 */
package com.melriza.hdgjj.databinding;

import android.view.View;

public class ActivityWeatherBindingImpl extends ActivityWeatherBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.hdgjj.R.id.ll_title, 1);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.normal_back, 2);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.location, 3);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather, 4);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather_left_iv, 5);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.day1, 6);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.day2, 7);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather_day2, 8);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.text2, 9);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather2, 10);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.day3, 11);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather_day3, 12);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.text3, 13);
        sViewsWithIds.put(com.melriza.hdgjj.R.id.weather3, 14);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityWeatherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns views indexed by the slots above; the
        // chained constructor needs this array before it can build anything.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from the slot its id was given: day1 maps to 6, so bindings[6]
        // becomes the day1 field. A localFieldCount of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            );
        // The root lives in slot 0 and is found through its binding tag; clearing that tag once
        // found leaves it free for other uses.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind always sees a complete binding.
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
