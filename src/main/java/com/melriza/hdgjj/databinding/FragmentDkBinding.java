/*
 * Holds final references to nine views of the fragment_dk layout, among them a CardView, a
 * RecyclerView, a TitleBar and several LinearLayout and RelativeLayout containers. The static
 * inflate and bind overloads all call a ViewDataBinding helper with R.layout.fragment_dk, which
 * returns the implementation for that layout with its views found; overloads without a component
 * use DataBindingUtil.getDefaultComponent(). Callers then read the views from the fields rather
 * than by id.
 */
package com.melriza.hdgjj.databinding;

public abstract class FragmentDkBinding extends android.databinding.ViewDataBinding {
    /**
     * The parameters come in the same order as the fields; an implementation must keep that order,
     * since swapping two LinearLayout arguments compiles but puts the wrong view in a field.
     */
    protected FragmentDkBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.CardView cardview
        , android.widget.LinearLayout dkNologin
        , android.widget.LinearLayout havaDk
        , android.widget.RelativeLayout headerLl
        , android.widget.LinearLayout noData
        , android.support.v7.widget.RecyclerView serviceRecycler
        , com.melriza.hdgjj.view.TitleBar titleBar
        , android.widget.TextView tv
        , android.widget.LinearLayout xwxxRl
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cardview = cardview;
        this.dkNologin = dkNologin;
        this.havaDk = havaDk;
        this.headerLl = headerLl;
        this.noData = noData;
        this.serviceRecycler = serviceRecycler;
        this.titleBar = titleBar;
        this.tv = tv;
        this.xwxxRl = xwxxRl;
    }
    /**
     * The fields are final and set once in the constructor, so each keeps the view it was given
     * for the life of the binding.
     */
    public final android.support.v7.widget.CardView cardview;
    public final android.widget.LinearLayout dkNologin;
    public final android.widget.LinearLayout havaDk;
    public final android.widget.RelativeLayout headerLl;
    public final android.widget.LinearLayout noData;
    public final android.support.v7.widget.RecyclerView serviceRecycler;
    public final com.melriza.hdgjj.view.TitleBar titleBar;
    public final android.widget.TextView tv;
    public final android.widget.LinearLayout xwxxRl;
    /**
     * Suited to a fragment's onCreateView: the view is added to root only when attachToRoot is
     * true, while root still supplies layout params.
     */
    public static FragmentDkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentDkBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.fragment_dk, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root element's layout params are not applied.
     */
    public static FragmentDkBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDkBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (FragmentDkBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.fragment_dk, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_dk tree rather than inflating a new one.
     */
    public static FragmentDkBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDkBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id makes the helper return this type's implementation, so the cast holds.
        return (FragmentDkBinding)bind(bindingComponent, view, com.melriza.hdgjj.R.layout.fragment_dk);
    }
}
