/*
 * Gives typed access to the eight views with an id in the activity_setting layout, and the static
 * ways to obtain that access. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind, each keyed by R.layout.activity_setting. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). ActivitySettingBindingImpl passes
 * each view from its mapBindings slot and binds no variables.
 */
package com.melriza.hdgjj.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * Holds the views of R.layout.activity_setting that have an id, one final field each, set once
 * in the constructor.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aboutLl;
    @NonNull
    public final TextView ba;
    @NonNull
    public final LinearLayout cleanLl;
    @NonNull
    public final ImageView normalBack;
    @NonNull
    public final RelativeLayout normalTitle;
    @NonNull
    public final LinearLayout noticeLl;
    @NonNull
    public final LinearLayout tuominLl;
    @NonNull
    public final TextView tvCache;

    /**
     * Arguments come in alphabetical field order. For example, ActivitySettingBindingImpl passes
     * aboutLl from slot 7 and tvCache from slot 6, so the Impl's casts and this list must change
     * together. With four LinearLayout and two TextView parameters, a misordered call still
     * compiles.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout aboutLl, TextView ba, LinearLayout cleanLl, ImageView normalBack, RelativeLayout normalTitle, LinearLayout noticeLl, LinearLayout tuominLl, TextView tvCache) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLl = aboutLl;
        this.ba = ba;
        this.cleanLl = cleanLl;
        this.normalBack = normalBack;
        this.normalTitle = normalTitle;
        this.noticeLl = noticeLl;
        this.tuominLl = tuominLl;
        this.tvCache = tvCache;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the three-argument form. The component is typed Object and is handed
     * on unchanged together with the layout id.
     */
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library result to this type. It binds the existing view rather than inflating a
     * new one.
     */
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
