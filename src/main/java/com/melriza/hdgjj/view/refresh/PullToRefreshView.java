package com.melriza.hdgjj.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down container: pulling its content down past the threshold calls the listener's
 * onRefresh(). Style 0 is the home page's (blue on white), style 1 the AI page's (white on blue).
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStyle(int style) {
        int blue = Color.parseColor("#1E7FE0");
        setColorSchemeColors(style == 0 ? blue : Color.WHITE);
        setProgressBackgroundColorSchemeColor(style == 0 ? Color.WHITE : blue);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : (SwipeRefreshLayout.OnRefreshListener) listener::onRefresh);
    }
}
