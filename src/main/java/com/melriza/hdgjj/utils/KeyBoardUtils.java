/*
 * Hides the soft keyboard attached to an EditText's window, using the InputMethodManager of the
 * top activity the framework tracks; a null EditText does nothing.
 */
package com.melriza.hdgjj.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class KeyBoardUtils {

    /**
     * 关闭键盘事件

     * @param mEditText 输入框
     */
    public static void closeKeybord(EditText mEditText){

        if (mEditText != null) {
            // The top activity is looked up fresh on every call.
            InputMethodManager imm = (InputMethodManager) ((Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
