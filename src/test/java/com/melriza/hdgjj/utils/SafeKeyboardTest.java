/*
 * Drives the safe keyboard in a Robolectric activity. A SafeKeyboard is bound to one EditText and
 * to a LinearLayout that holds its keys. Focusing the field shows the keys, and clicks on labelled
 * keys type into the field. The field itself shows only mask dots, and the plain text is read back
 * through IJniInterface.getDecryptKey, keyed by the field's view id as a string.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.utils.keyboard.SafeKeyboard;
import com.melriza.hdgjj.utils.keyboard.jni.IJniInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The login password path: typed on the safe keyboard, masked in the field, read back by view id. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SafeKeyboardTest {

    /**
     * Treats the keyboard as rows of keys, two levels deep, and clicks the first key whose text
     * equals the label. Every child of a row is cast to TextView, so a key of any other type would
     * throw ClassCastException. Throws AssertionError when no key has the label, so a missing key
     * fails the test at once.
     */
    private static void press(ViewGroup keyboard, String label) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View key = row.getChildAt(k);
                if (label.equals(((TextView) key).getText().toString())) {
                    key.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void typedPasswordIsMaskedAndReadBackById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout keyboard = new LinearLayout(activity);
        EditText password = new EditText(activity);
        // The id is set before the keyboard is built because the plain text is later looked up by
        // String.valueOf of this id.
        password.setId(View.generateViewId());
        new SafeKeyboard(activity, keyboard, Collections.singletonList(password), true, false, false,
                new NestedScrollView(activity));

        // Focus alone must make the key container visible; no key has been pressed yet.
        password.requestFocus();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Traced: a, 1 and @ are typed, then B is typed after ABC and removed by 删除, and C ends
        // the input. That leaves four characters, a1@C, hence the four mask dots asserted below.
        for (String key : new String[]{"a", "1", "符", "@", "字母", "ABC", "B", "删除", "C"}) {
            press(keyboard, key);
        }
        assertEquals("••••", password.getText().toString());
        assertEquals("a1@C", IJniInterface.getDecryptKey(String.valueOf(password.getId()), "0"));

        // Clearing the field must also clear the stored text, so the lookup for the same id then
        // returns an empty string.
        password.setText("");
        assertEquals("", IJniInterface.getDecryptKey(String.valueOf(password.getId()), "1"));
        // Pressing 完成 must hide the container as GONE, not INVISIBLE.
        press(keyboard, "完成");
        assertEquals(View.GONE, keyboard.getVisibility());
    }
}
