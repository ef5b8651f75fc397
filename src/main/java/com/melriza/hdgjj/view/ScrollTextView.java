/*
 * Animates a numeric text from zero to its value with a ValueAnimator, formatting every frame with
 * the current DecimalFormat.
 */
package com.melriza.hdgjj.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** Text view that rolls a number up from zero to the value it is given, in the set format. */
public class ScrollTextView extends AppCompatTextView {
    private DecimalFormat format = new DecimalFormat("0.00");

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormat(String pattern) {
        format = new DecimalFormat(pattern);
    }

    /**
     * Overloads TextView's setText for String arguments. Text that BigDecimal cannot parse is
     * shown unchanged with no animation; null also lands here, because trim throws.
     */
    public void setText(String number) {
        final BigDecimal target;
        try {
            target = new BigDecimal(number.trim());
        } catch (RuntimeException e) {
            super.setText(number);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        // Multiplies the target by the animated fraction, passed through Float.toString so
        // BigDecimal gets the short decimal; for example, 1234.56 at 0.5 shows 617.28 with "0.00".
        animator.addUpdateListener(a -> super.setText(format.format(
                target.multiply(new BigDecimal(Float.toString((Float) a.getAnimatedValue()))))));
        animator.start();
        super.setText(format.format(target));
    }
}
