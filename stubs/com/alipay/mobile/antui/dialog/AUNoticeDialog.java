// Stand-in for the AntUI AUNoticeDialog (not served by any registry): a dialog with a title, a
// message and one or two buttons (a null or empty button text leaves that button out); a tap on a
// button dismisses the dialog and tells its listener.
package com.alipay.mobile.antui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUNoticeDialog extends Dialog {
    private OnClickPositiveListener positiveListener;
    private OnClickNegativeListener negativeListener;

    public interface OnClickPositiveListener {
        void onClick();
    }

    public interface OnClickNegativeListener {
        void onClick();
    }

    public AUNoticeDialog(Context context, String title, String msg, String positive, String negative, boolean isNativeStyle) {
        super(context);
        setTitle(title);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(msg);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        if (!TextUtils.isEmpty(negative)) buttons.addView(button(context, negative, false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!TextUtils.isEmpty(positive)) buttons.addView(button(context, positive, true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, String text, final boolean positive) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (positive && positiveListener != null) positiveListener.onClick();
                if (!positive && negativeListener != null) negativeListener.onClick();
            }
        });
        return button;
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnClickNegativeListener listener) {
        negativeListener = listener;
    }
}
