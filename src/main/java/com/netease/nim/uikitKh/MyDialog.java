/*
 * Builds a dialog whose setters only store texts and listeners. These are applied to the views in
 * onCreate, which runs on the first show, so texts must be set before then; text changes made
 * later don't reach the views.
 */
package com.netease.nim.uikitKh;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A two-button question: title, message, and the texts and actions of the confirm and cancel
 * buttons (each set before show).
 */
public class MyDialog extends Dialog {
    /**
     * A null title or message leaves that text view empty.
     */
    private String titleStr, messageStr, yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public MyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * An overload of Dialog.setTitle: a String title goes to the layout's title view, not to the
     * window title.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesStr = text;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noStr = text;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.dialog_my);
        ((TextView) findViewById(R.id.my_dialog_title)).setText(titleStr);
        ((TextView) findViewById(R.id.my_dialog_message)).setText(messageStr);
        Button yes = (Button) findViewById(R.id.my_dialog_yes);
        Button no = (Button) findViewById(R.id.my_dialog_no);
        // A null button text keeps the label the layout defines.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        // Listeners are read at click time, so one set after showing still takes effect. A click
        // with no listener does nothing, and neither button dismisses the dialog by itself.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }
}
