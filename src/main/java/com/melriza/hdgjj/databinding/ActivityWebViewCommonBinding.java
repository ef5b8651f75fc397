/*
 * Gives the same two fields as the binding for activity_web_view, a BridgeWebView and a TitleBar,
 * but for the activity_web_view_common layout. Its inflate and bind overloads all pass
 * R.layout.activity_web_view_common to a ViewDataBinding helper, and the forms without a component
 * argument use DataBindingUtil.getDefaultComponent(), so both layouts can be used through
 * separate, unrelated types.
 */
package com.melriza.hdgjj.databinding;

public abstract class ActivityWebViewCommonBinding extends android.databinding.ViewDataBinding {
    /**
     * Stores the two views found by the caller; localFieldCount is passed through to the base
     * class unchanged.
     */
    protected ActivityWebViewCommonBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , com.github.lzyzsd.jsbridge.BridgeWebView bridgeWebView
        , com.melriza.hdgjj.view.TitleBar titleBar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.bridgeWebView = bridgeWebView;
        this.titleBar = titleBar;
    }
    public final com.github.lzyzsd.jsbridge.BridgeWebView bridgeWebView;
    public final com.melriza.hdgjj.view.TitleBar titleBar;
    /**
     * Attaches the new tree to root only when attachToRoot is true; root, if not null, still
     * provides the layout params.
     */
    public static ActivityWebViewCommonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewCommonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityWebViewCommonBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_web_view_common, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent given, the root element's layout params are left unresolved.
     */
    public static ActivityWebViewCommonBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewCommonBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityWebViewCommonBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_web_view_common, null, false, bindingComponent);
    }
    /**
     * Binds an existing tree inflated from activity_web_view_common instead of inflating one.
     */
    public static ActivityWebViewCommonBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewCommonBinding bind(android.view.View view, Object bindingComponent) {
        // The result is cast because the layout id picks this type's implementation.
        return (ActivityWebViewCommonBinding)bind(bindingComponent, view, com.melriza.hdgjj.R.layout.activity_web_view_common);
    }
}
