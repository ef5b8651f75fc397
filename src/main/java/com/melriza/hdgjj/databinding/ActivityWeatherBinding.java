/*
 * Holds final references to fourteen views of the activity_weather layout and offers static ways
 * to obtain them. Each inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_weather, which returns the implementation for that layout with its views
 * already found. Callers then use the public fields instead of looking views up by id. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), which is null unless
 * one was registered.
 */
package com.melriza.hdgjj.databinding;

public abstract class ActivityWeatherBinding extends android.databinding.ViewDataBinding {
    /**
     * The views are resolved before this constructor runs, so it only stores them. localFieldCount
     * goes to the base class as the number of observable fields it must track.
     */
    protected ActivityWeatherBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView day1
        , android.widget.TextView day2
        , android.widget.TextView day3
        , android.widget.LinearLayout llTitle
        , android.widget.TextView location
        , android.widget.ImageView normalBack
        , android.widget.TextView text2
        , android.widget.TextView text3
        , android.widget.TextView weather
        , android.widget.TextView weather2
        , android.widget.TextView weather3
        , android.widget.ImageView weatherDay2
        , android.widget.ImageView weatherDay3
        , android.widget.ImageView weatherLeftIv
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.llTitle = llTitle;
        this.location = location;
        this.normalBack = normalBack;
        this.text2 = text2;
        this.text3 = text3;
        this.weather = weather;
        this.weather2 = weather2;
        this.weather3 = weather3;
        this.weatherDay2 = weatherDay2;
        this.weatherDay3 = weatherDay3;
        this.weatherLeftIv = weatherLeftIv;
    }
    /**
     * Every field is final and set only in the constructor, so each keeps the view it was given
     * when the binding was made.
     */
    public final android.widget.TextView day1;
    public final android.widget.TextView day2;
    public final android.widget.TextView day3;
    public final android.widget.LinearLayout llTitle;
    public final android.widget.TextView location;
    public final android.widget.ImageView normalBack;
    public final android.widget.TextView text2;
    public final android.widget.TextView text3;
    public final android.widget.TextView weather;
    public final android.widget.TextView weather2;
    public final android.widget.TextView weather3;
    public final android.widget.ImageView weatherDay2;
    public final android.widget.ImageView weatherDay3;
    public final android.widget.ImageView weatherLeftIv;
    /**
     * Inflates the layout and adds it to root only when attachToRoot is true; root still provides
     * the layout params either way.
     */
    public static ActivityWeatherBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWeatherBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityWeatherBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_weather, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the layout params declared on the root element are not resolved
     * against any container.
     */
    public static ActivityWeatherBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWeatherBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityWeatherBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.melriza.hdgjj.R.layout.activity_weather, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree that was already inflated from activity_weather, for example by
     * setContentView, instead of inflating a new one.
     */
    public static ActivityWeatherBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWeatherBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityWeatherBinding)bind(bindingComponent, view, com.melriza.hdgjj.R.layout.activity_weather);
    }
}
