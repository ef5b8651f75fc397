package com.melriza.hdgjj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView with a second-level panel behind it. Pulling down while the content is at its top
 * slides the view's parent (the page in front of the panel) down by half the finger's travel; let
 * go beyond the threshold and the page slides away, opening the panel (the "two view"), otherwise
 * it springs back. closeTwoView() brings the page back.
 */
public class PullScrollView extends ScrollView {

    private View twoView;
    private ScrollStateListener scrollStateListener;
    private ScrollTwoViewListener scrollTwoViewListener;
    private final int threshold;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private boolean shown;
    private boolean open;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (100 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The panel behind the page; it stays invisible until a pull uncovers it. */
    public void setTwoView(View twoView) {
        this.twoView = twoView;
        twoView.setVisibility(open ? VISIBLE : INVISIBLE);
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setScrollTwoViewListener(ScrollTwoViewListener scrollTwoViewListener) {
        this.scrollTwoViewListener = scrollTwoViewListener;
    }

    public boolean isTwoViewOpen() {
        return open;
    }

    /** The page that slides: the parent that covers the two view, or this view itself. */
    private View page() {
        return getParent() instanceof View ? (View) getParent() : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (twoView != null && !open) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getRawY();
                pulling = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && getScrollY() == 0 && ev.getRawY() - downY > touchSlop) {
                pulling = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (twoView == null || open) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (!pulling && getScrollY() == 0 && dy > touchSlop) pulling = true;
                if (pulling) {
                    float offset = Math.max(0, dy / 2);
                    page().setTranslationY(offset);
                    twoView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
                    if (scrollStateListener != null) {
                        scrollStateListener.scrollState(Math.min(1f, offset / threshold));
                    }
                    boolean show = offset >= threshold;
                    if (show != shown) {
                        shown = show;
                        if (scrollTwoViewListener != null) scrollTwoViewListener.showTwoView(show);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (page().getTranslationY() >= threshold) {
                        openTwoView();
                    } else {
                        page().setTranslationY(0);
                        twoView.setVisibility(INVISIBLE);
                        if (shown) closeTwoView();
                        else if (scrollStateListener != null) scrollStateListener.scrollState(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Slides the page out of sight so the two view shows. */
    public void openTwoView() {
        open = true;
        shown = true;
        View page = page();
        if (twoView != null) twoView.setVisibility(VISIBLE);
        page.setTranslationY(page.getHeight() > 0 ? page.getHeight() : threshold);
        if (scrollTwoViewListener != null) scrollTwoViewListener.openTwoView();
        if (scrollStateListener != null) scrollStateListener.changedState(true);
    }

    /** Brings the page back over the two view. */
    public void closeTwoView() {
        boolean wasOpen = open;
        open = false;
        shown = false;
        page().setTranslationY(0);
        if (twoView != null) twoView.setVisibility(INVISIBLE);
        if (scrollTwoViewListener != null) scrollTwoViewListener.closeTwoView();
        if (scrollStateListener != null) scrollStateListener.scrollState(0);
        if (wasOpen && scrollStateListener != null) scrollStateListener.changedState(false);
    }

    public interface ScrollStateListener {
        /** 0 at rest, 1 once the pull reaches the opening threshold. */
        void scrollState(float scrollScale);

        void changedState(boolean isOpen);
    }

    public interface ScrollTwoViewListener {
        void showTwoView(boolean isShow);

        void openTwoView();

        void closeTwoView();
    }
}
