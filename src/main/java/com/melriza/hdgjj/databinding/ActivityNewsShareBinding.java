/*
 * Binds the activity_news_share layout to two typed fields: the WebView newWebview and a TitleBar.
 * The static inflate overloads build the tree from the layout resource, while bind attaches to
 * views that already exist. Both paths delegate to ViewDataBinding, which supplies a concrete
 * subclass that passes the found views to the protected constructor. The component-free overloads
 * insert DataBindingUtil's default component before forwarding.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

public abstract class ActivityNewsShareBinding extends ViewDataBinding {
    @NonNull
    public final WebView newWebview;
    @NonNull
    public final TitleBar titleBar;

    /**
     * newWebview and titleBar are stored exactly as passed. _localFieldCount tells ViewDataBinding
     * how many observed fields the subclass tracks.
     */
    protected ActivityNewsShareBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView newWebview,
                                       TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newWebview = newWebview;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result is the same as calling the deprecated overload
        // with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_news_share against root. Under LayoutInflater rules, the tree joins
        // root only when attachToRoot is true.
        return ViewDataBinding.<ActivityNewsShareBinding>inflateInternal(inflater, R.layout.activity_news_share, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, leaving the caller to place the returned
        // root view.
        return ViewDataBinding.<ActivityNewsShareBinding>inflateInternal(inflater, R.layout.activity_news_share, null, false, component);
    }

    public static ActivityNewsShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding creates for view. The cast then
        // returns it as this class.
        return (ActivityNewsShareBinding)bind(component, view, R.layout.activity_news_share);
    }
}
