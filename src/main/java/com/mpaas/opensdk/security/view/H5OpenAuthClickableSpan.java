/*
 * URL span with a fixed look: updateDrawState does not call super, so the text is always drawn in
 * one set color, without underline, on a transparent background.
 */
package com.mpaas.opensdk.security.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class H5OpenAuthClickableSpan extends URLSpan {

    public H5OpenAuthClickableSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#108EE9"));
        ds.setUnderlineText(false);
        ds.bgColor = Color.TRANSPARENT;
    }
}
