/*
 * Asks the user for a PIN in a dialog that does not dismiss itself. The constructor inflates the
 * content and wires two buttons: close forwards to the callback's close, and confirm checks the
 * input and forwards it to sure. Neither path closes the dialog, so the callback must call
 * dismissAuListDialog. setCancelable(false) runs last, so the back key does not close it.
 */
package com.melriza.hdgjj.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.utils.ToastUtils;

public class AUCustomPinDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private TextView title;
    private TextView sure_tv;
    private ImageView close_tv;
    private AUCustomPinDialogCallBack auCustomPinDialogCallBack;
    private EditText et_pin;

    public interface AUCustomPinDialogCallBack {
        void close();

        /**
         * Receives the entered text, which is never empty when it arrives here.
         */
        void sure(String pin);
    }

    public AUCustomPinDialog setAUCustomPinDialogCallBack(AUCustomPinDialogCallBack auCustomPinDialogCallBack) {
        this.auCustomPinDialogCallBack = auCustomPinDialogCallBack;
        return this;
    }

    @SuppressLint("InflateParams")
    public AUCustomPinDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialog);
        view = LayoutInflater.from(context).inflate(R.layout.au_custon_pin_dw, null);
        title = view.findViewById(R.id.title);
        sure_tv = view.findViewById(R.id.sure_tv);
        close_tv = view.findViewById(R.id.close_tv);
        et_pin = view.findViewById(R.id.et_pin);

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auCustomPinDialogCallBack != null) {
                    auCustomPinDialogCallBack.close();
                }
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-input toast also sits inside this check, so with no callback set,
                // confirm does nothing at all.
                if (auCustomPinDialogCallBack != null) {

                    // TextUtils.isEmpty only tests length, so input made only of spaces passes and
                    // is sent to sure unchanged.
                    if (TextUtils.isEmpty(et_pin.getText().toString())) {
                        ToastUtils.showLong("请输入pin值");
                        return;
                    }
                    auCustomPinDialogCallBack.sure(et_pin.getText().toString());
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
    }

    public void showAuListDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissAuListDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @NonNull
    public AUCustomPinDialog setTitle(@Nullable String title_d) {
        if (TextUtils.isEmpty(title_d)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        title.setText(title_d);
        return this;
    }

}
