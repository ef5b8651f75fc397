/*
 * Generic confirmation dialog with a title, HTML content, and cancel and confirm buttons. The
 * constructor inflates the layout and wires cancel to failCb and confirm to successCb. Neither
 * button closes the dialog, and both back and outside touches are disabled, so the caller must
 * call dismissAuListDialog from the callback. The setters return this for chaining. The title,
 * content and button setters hide their view when given null or empty text.
 */
package com.melriza.hdgjj.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class AUDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private TextView title;
    private View top_line;
    private TextView content_tv1;
    private TextView content_tv2;
    private View header_line;
    private TextView content_tv;
    private TextView cancle_tv;
    private TextView sure_tv;
    private View bottom_line;
    private AUDialogCallBack AUDialogCallBack;

    /**
     * failCb is fired by the cancel button and successCb by the confirm button.
     */
    public interface AUDialogCallBack {
        void failCb();

        void successCb();
    }

    public AUDialog setAUDialogCallBack(AUDialogCallBack AUDialogCallBack) {
        this.AUDialogCallBack = AUDialogCallBack;
        return this;
    }

    @NonNull
    public AUDialog setVisBottomLine(int visBottomLine) {
        bottom_line.setVisibility(visBottomLine);
        return this;
    }


    @NonNull
    public AUDialog setSureTv(@Nullable String sure_tv_d) {
        // A null or empty label hides the button, but setText still runs with that value.
        if (TextUtils.isEmpty(sure_tv_d)) {
            sure_tv.setVisibility(View.GONE);
        } else {
            sure_tv.setVisibility(View.VISIBLE);
        }
        sure_tv.setText(sure_tv_d);
        return this;
    }

    @NonNull
    public AUDialog setCancleTv(@Nullable String cancle_tv_d) {
        if (TextUtils.isEmpty(cancle_tv_d)) {
            cancle_tv.setVisibility(View.GONE);
        } else {
            cancle_tv.setVisibility(View.VISIBLE);
        }
        cancle_tv.setText(cancle_tv_d);
        return this;
    }

    /**
     * Given null or empty text, the content view is hidden but still receives the parsed text.
     */
    @NonNull
    public AUDialog setcontentTv(@Nullable String content_tv_d) {
        if (TextUtils.isEmpty(content_tv_d)) {
            content_tv.setVisibility(View.GONE);
        } else {
            content_tv.setVisibility(View.VISIBLE);
        }
        // Null becomes an empty string before parsing, so fromHtml always gets a string and null
        // content clears the text.
        content_tv.setText(Html.fromHtml(content_tv_d == null ? "" : content_tv_d));
        return this;
    }

    @NonNull
    public TextView getContent_tv() {
        return content_tv;
    }

    public TextView getContent_tv1() {
        return content_tv1;
    }

    public TextView getContent_tv2() {
        return content_tv2;
    }

    @NonNull
    public AUDialog setVisTopLine(int visTopLine) {
        top_line.setVisibility(visTopLine);
        return this;
    }

    @SuppressLint("InflateParams")
    public AUDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.au_dialog, null);
        title = view.findViewById(R.id.title);
        top_line = view.findViewById(R.id.top_line);
        header_line = view.findViewById(R.id.header_line);
        content_tv = view.findViewById(R.id.content_tv);
        cancle_tv = view.findViewById(R.id.cancle_tv);
        // The listener only forwards to the callback; with no callback set, tapping cancel does
        // nothing.
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AUDialogCallBack != null) {
                    AUDialogCallBack.failCb();
                }
            }
        });
        sure_tv = view.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AUDialogCallBack != null) {
                    AUDialogCallBack.successCb();
                }
            }
        });
        bottom_line = view.findViewById(R.id.bottom_line);
        dialog.setContentView(view);
        // Together with setCancelable(false), only the buttons through the callback, or
        // dismissAuListDialog, can close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Calling show while already showing does nothing, so repeated calls are harmless.
     */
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
    public AUDialog setTitle(@Nullable String title_d) {
        // For example, setTitle(null) hides the title row, and setTitle("Notice") shows it with
        // that text.
        if (TextUtils.isEmpty(title_d)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        title.setText(title_d);
        return this;
    }

    @NonNull
    public AUDialog setHeaderLine(int visHeaderLine) {
        header_line.setVisibility(visHeaderLine);
        return this;
    }

}
