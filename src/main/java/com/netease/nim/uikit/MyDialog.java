package com.netease.nim.uikit;

import android.content.Context;

/**
 * The older screens' name for the chat's two-button dialog (com.netease.nim.uikitKh.MyDialog).
 */
public class MyDialog extends com.netease.nim.uikitKh.MyDialog {
    public MyDialog(Context context) {
        super(context);
    }
}
