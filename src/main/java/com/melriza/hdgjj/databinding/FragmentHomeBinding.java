package com.melriza.hdgjj.databinding;

/**
 * Holds final references to thirty-five views of the fragment_home layout, from text and image
 * views to recycler views, scroll containers and several of the app's own view classes. Every
 * static inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.fragment_home, which returns the implementation for that layout with each view already
 * found and passed to the constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Code that owns the binding reads views from these fields
 * instead of looking them up by id, so a field is the single handle to its view for as long as the
 * binding lives.
 */
public abstract class FragmentHomeBinding extends android.databinding.ViewDataBinding {
    /**
     * The parameters come in the same order as the fields they fill. An implementation must pass
     * its views in exactly this order: many parameters share a type, so swapping two LinearLayout
     * or TextView arguments still compiles but silently puts the wrong view behind a field.
     */
    protected FragmentHomeBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView accountTv
        , android.widget.TextView backHome
        , android.widget.TextView dwTv
        , android.widget.ImageView eyeIv
        , android.widget.LinearLayout headerDataLl
        , android.widget.LinearLayout headerLl
        , android.widget.RelativeLayout headerNodataRl
        , android.widget.TextView headerTitle
        , android.support.v7.widget.RecyclerView latelyRecycler
        , android.widget.TextView latelyTitle
        , android.widget.LinearLayout leftLinearlayout
        , android.widget.LinearLayout llAccnum
        , android.widget.LinearLayout llAccnumDetail
        , android.widget.LinearLayout llDk
        , android.widget.LinearLayout llDkDetail
        , android.widget.LinearLayout llTitle
        , android.widget.FrameLayout llTwoView
        , android.widget.ScrollView mNestedScrollView
        , com.melriza.hdgjj.view.MyGridView menuRl
        , android.widget.TextView moneyTv
        , android.widget.TextView more
        , android.widget.ImageView normalBack
        , com.melriza.hdgjj.view.PullScrollView pullScrollView
        , android.widget.LinearLayout rdzxLl
        , android.support.v7.widget.RecyclerView recommendRecycler
        , android.widget.LinearLayout rightLinearlayout1
        , android.widget.LinearLayout rightLinearlayout2
        , android.widget.LinearLayout spzlRl
        , com.melriza.hdgjj.view.TitleBar titleBar
        , android.widget.TextView tvDetail
        , android.widget.TextView tvMpfwMore
        , android.widget.TextView tvQcwfMore
        , android.widget.TextView tvWgMore
        , com.melriza.hdgjj.view.RollTextView wxtsRt
        , android.widget.LinearLayout zxdtRl
    ) {
        // localFieldCount is handed on unchanged; the base class takes it as the number of
        // observable fields it must track.
        super(bindingComponent, root_, localFieldCount);
        this.accountTv = accountTv;
        this.backHome = backHome;
        this.dwTv = dwTv;
        this.eyeIv = eyeIv;
        this.headerDataLl = headerDataLl;
        this.headerLl = headerLl;
        this.headerNodataRl = headerNodataRl;
        this.headerTitle = headerTitle;
        this.latelyRecycler = latelyRecycler;
        this.latelyTitle = latelyTitle;
        this.leftLinearlayout = leftLinearlayout;
        this.llAccnum = llAccnum;
        this.llAccnumDetail = llAccnumDetail;
        this.llDk = llDk;
        this.llDkDetail = llDkDetail;
        this.llTitle = llTitle;
        this.llTwoView = llTwoView;
        this.mNestedScrollView = mNestedScrollView;
        this.menuRl = menuRl;
        this.moneyTv = moneyTv;
        this.more = more;
        this.normalBack = normalBack;
        this.pullScrollView = pullScrollView;
        this.rdzxLl = rdzxLl;
        this.recommendRecycler = recommendRecycler;
        this.rightLinearlayout1 = rightLinearlayout1;
        this.rightLinearlayout2 = rightLinearlayout2;
        this.spzlRl = spzlRl;
        this.titleBar = titleBar;
        this.tvDetail = tvDetail;
        this.tvMpfwMore = tvMpfwMore;
        this.tvQcwfMore = tvQcwfMore;
        this.tvWgMore = tvWgMore;
        this.wxtsRt = wxtsRt;
        this.zxdtRl = zxdtRl;
    }
    /**
     * Every field is final and assigned only in the constructor, so each one keeps the view it was
     * given when the binding was created.
     */
    public final android.widget.TextView accountTv;
    public final android.widget.TextView backHome;
    public final android.widget.TextView dwTv;
    public final android.widget.ImageView eyeIv;
    public final android.widget.LinearLayout headerDataLl;
    public final android.widget.LinearLayout headerLl;
    public final android.widget.RelativeLayout headerNodataRl;
    public final android.widget.TextView headerTitle;
    public final android.support.v7.widget.RecyclerView latelyRecycler;
    public final android.widget.TextView latelyTitle;
    public final android.widget.LinearLayout leftLinearlayout;
    public final android.widget.LinearLayout llAccnum;
    public final android.widget.LinearLayout llAccnumDetail;
    public final android.widget.LinearLayout llDk;
    public final android.widget.LinearLayout llDkDetail;
    public final android.widget.LinearLayout llTitle;
    /**
     * Declared as a FrameLayout, so only FrameLayout members are reachable without a cast.
     */
    public final android.widget.FrameLayout llTwoView;
    /**
     * Typed as a plain ScrollView; only ScrollView methods can be used through this field without
     * a cast.
     */
    public final android.widget.ScrollView mNestedScrollView;
    /**
     * menuRl, pullScrollView, titleBar and wxtsRt are typed with the app's own view classes, so
     * their members are reachable directly from the binding.
     */
    public final com.melriza.hdgjj.view.MyGridView menuRl;
    public final android.widget.TextView moneyTv;
    public final android.widget.TextView more;
    public final android.widget.ImageView normalBack;
    public final com.melriza.hdgjj.view.PullScrollView pullScrollView;
    public final android.widget.LinearLayout rdzxLl;
    public final android.support.v7.widget.RecyclerView recommendRecycler;
    public final android.widget.LinearLayout rightLinearlayout1;
    public final android.widget.LinearLayout rightLinearlayout2;
    public final android.widget.LinearLayout spzlRl;
    public final com.melriza.hdgjj.view.TitleBar titleBar;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvMpfwMore;
    public final android.widget.TextView tvQcwfMore;
    public final android.widget.TextView tvWgMore;
    public final com.melriza.hdgjj.view.RollTextView wxtsRt;
    public final android.widget.LinearLayout zxdtRl;
    /**
     * Adds the inflated tree to root only when attachToRoot is true; a non-null root still
     * supplies layout params, which suits a fragment's onCreateView with attachToRoot false.
     */
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id makes the helper return this type's implementation, which is why the cast
        // holds.
        return (FragmentHomeBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the layout params declared on the root element are not resolved
     * against any container.
     */
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (FragmentHomeBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.fragment_home, null, false, bindingComponent);
    }
    /**
     * Wraps a tree that was already inflated from fragment_home instead of inflating a new one;
     * the view must come from that layout for the cast to hold.
     */
    public static FragmentHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(android.view.View view, Object bindingComponent) {
        // Passes the layout id so the helper can pick the matching implementation for the given
        // view.
        return (FragmentHomeBinding)bind(bindingComponent, view, com.melriza.hdgjj.R.layout.fragment_home);
    }
}
