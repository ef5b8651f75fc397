/*
 * Confirmation dialog with a title, an optional user-info row (name and phone), HTML content, and
 * cancel and confirm buttons. Cancel calls failCb and confirm calls successCb; neither closes the
 * dialog. The dialog cannot be cancelled by the back key or by touching outside, so the callback
 * must call dismissAuListDialog. The setters return this for chaining, and most of the text
 * setters hide their view when given null or empty text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class AUCustomSelectDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private TextView title;
    private View top_line;
    private RelativeLayout user_info_ll;
    private TextView name_tv;
    private TextView phone_tv;
    private View header_line;
    private TextView content_tv;
    private TextView cancle_tv;
    private TextView sure_tv;
    private View bottom_line;
    private AUCustomSelectDialogCallBack auCustomSelectDialogCallBack;

    /**
     * failCb is fired by the cancel button and successCb by the confirm button.
     */
    public interface AUCustomSelectDialogCallBack {
        void failCb();

        void successCb();
    }

    public AUCustomSelectDialog setAuCustomSelectDialogCallBack(AUCustomSelectDialogCallBack auCustomSelectDialogCallBack) {
        this.auCustomSelectDialogCallBack = auCustomSelectDialogCallBack;
        return this;
    }

    @NonNull
    public AUCustomSelectDialog setVisBottomLine(int visBottomLine) {
        bottom_line.setVisibility(visBottomLine);
        return this;
    }

    /**
     * The row holding name and phone; their setters never change its visibility, so use this to
     * show or hide it.
     */
    @NonNull
    public AUCustomSelectDialog setVisUserInfoLl(int vis) {
        user_info_ll.setVisibility(vis);
        return this;
    }

    /**
     * Empty text hides the button. For example, setSureTv("") with a non-empty cancel text leaves
     * a single cancel button.
     */
    @NonNull
    public AUCustomSelectDialog setSureTv(@Nullable String sure_tv_d) {
        if (TextUtils.isEmpty(sure_tv_d)) {
            sure_tv.setVisibility(View.GONE);
        } else {
            sure_tv.setVisibility(View.VISIBLE);
        }
        sure_tv.setText(sure_tv_d);
        return this;
    }

    @NonNull
    public AUCustomSelectDialog setCancleTv(@Nullable String cancle_tv_d) {
        if (TextUtils.isEmpty(cancle_tv_d)) {
            cancle_tv.setVisibility(View.GONE);
        } else {
            cancle_tv.setVisibility(View.VISIBLE);
        }
        cancle_tv.setText(cancle_tv_d);
        return this;
    }

    @NonNull
    public AUCustomSelectDialog setcontentTv(@Nullable String content_tv_d) {
        if (TextUtils.isEmpty(content_tv_d)) {
            content_tv.setVisibility(View.GONE);
        } else {
            content_tv.setVisibility(View.VISIBLE);
        }
        // Content is parsed as HTML, so "<b>5</b> items" shows a bold 5. Null is passed straight
        // through as null text instead of being parsed.
        content_tv.setText(content_tv_d == null ? null : Html.fromHtml(content_tv_d));
        return this;
    }

    @NonNull
    public TextView getContent_tv() {
        return content_tv;
    }

    /**
     * Unlike the title and button setters, this never hides the view; null just leaves the text
     * blank.
     */
    @NonNull
    public AUCustomSelectDialog setNameTv(@Nullable String name_tv_d) {
        name_tv.setText(name_tv_d);
        return this;
    }

    @NonNull
    public AUCustomSelectDialog setPhoneTv(@Nullable String phone_tv_d) {
        phone_tv.setText(phone_tv_d);
        return this;
    }

    @NonNull
    public AUCustomSelectDialog setVisTopLine(int visTopLine) {
        top_line.setVisibility(visTopLine);
        return this;
    }

    @SuppressLint("InflateParams")
    public AUCustomSelectDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.au_custom_select, null);
        title = view.findViewById(R.id.title);
        top_line = view.findViewById(R.id.top_line);
        user_info_ll = view.findViewById(R.id.user_info_ll);
        name_tv = view.findViewById(R.id.name_tv);
        phone_tv = view.findViewById(R.id.phone_tv);
        header_line = view.findViewById(R.id.header_line);
        content_tv = view.findViewById(R.id.content_tv);
        cancle_tv = view.findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auCustomSelectDialogCallBack != null) {
                    auCustomSelectDialogCallBack.failCb();
                }
            }
        });
        sure_tv = view.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auCustomSelectDialogCallBack != null) {
                    auCustomSelectDialogCallBack.successCb();
                }
            }
        });
        bottom_line = view.findViewById(R.id.bottom_line);
        dialog.setContentView(view);
        // Touching outside and the back key are both disabled, so the buttons and
        // dismissAuListDialog are the only ways to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void showAuListDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismissing a dialog that is not showing does nothing.
     */
    public void dismissAuListDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @NonNull
    public AUCustomSelectDialog setTitle(@Nullable String title_d) {
        if (TextUtils.isEmpty(title_d)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        title.setText(title_d);
        return this;
    }

    /**
     * Takes a visibility constant for the divider under the header.
     */
    @NonNull
    public AUCustomSelectDialog setHeaderLine(int visHeaderLine) {
        header_line.setVisibility(visHeaderLine);
        return this;
    }

}
