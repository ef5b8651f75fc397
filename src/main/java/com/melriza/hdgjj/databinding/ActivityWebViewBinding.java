/*
 * Exposes the bridge web view and title bar of the activity_web_view layout as final fields,
 * together with static factories that inflate that layout or attach to an already inflated one.
 * Every overload ends in a ViewDataBinding helper called with R.layout.activity_web_view, and
 * those without a component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.melriza.hdgjj.databinding;

public abstract class ActivityWebViewBinding extends android.databinding.ViewDataBinding {
    /**
     * Both views are resolved by the caller before this runs, so the fields never change after
     * construction.
     */
    protected ActivityWebViewBinding(Object bindingComponent, android.view.View root_, int localFieldCount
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
     * Adds the inflated tree to root only when attachToRoot is true; a non-null root still
     * supplies the layout params.
     */
    public static ActivityWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityWebViewBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_web_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses no parent, so the layout params on the root element are not applied to anything.
     */
    public static ActivityWebViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityWebViewBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_web_view, null, false, bindingComponent);
    }
    /**
     * Wraps a tree already inflated from activity_web_view rather than creating a new one.
     */
    public static ActivityWebViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewBinding bind(android.view.View view, Object bindingComponent) {
        // The layout id decides which implementation the helper returns, which is why this cast
        // holds.
        return (ActivityWebViewBinding)bind(bindingComponent, view, com.melriza.hdgjj.R.layout.activity_web_view);
    }
}
