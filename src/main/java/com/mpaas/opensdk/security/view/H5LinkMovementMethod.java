/*
 * Sends taps on links in a TextView to an OnLinkClickListener instead of the default link
 * handling: a press highlights the link under the finger and a release reports its URL. Touches
 * that miss a link, and every other action, fall back to LinkMovementMethod.
 */
package com.mpaas.opensdk.security.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class H5LinkMovementMethod extends LinkMovementMethod {
    public interface OnLinkClickListener {
        public void onLinkClick(String url);
    }

    /**
     * Receives the URL of the link released over; it is called from onTouchEvent on ACTION_UP.
     */
    private OnLinkClickListener linkClickListener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Maps the touch point into layout coordinates by removing the padding and adding the
            // scroll offset, then turns it into a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                // Down selects the span's range as press feedback, and up reports the first span's
                // URL; returning true consumes both, so the super class does not also act on the
                // link.
                if (action == MotionEvent.ACTION_UP) {
                    linkClickListener.onLinkClick(((URLSpan) link[0]).getURL());
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A press that misses every link clears any earlier highlight before the default
                // handling runs.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
