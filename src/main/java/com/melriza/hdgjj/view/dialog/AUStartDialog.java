/*
 * Wraps an Android Dialog around an inflated layout that holds a title, a content text, confirm
 * and cancel text buttons and separator lines. The constructor finds every view and wires both
 * buttons to the callback, so setters can be chained on a new instance before it is shown. Clicks
 * only call the callback and never close the dialog themselves. Because back and outside touches
 * cannot cancel it, the caller's callback has to call dismissAuListDialog. Show and dismiss check
 * the showing state, so repeated calls do nothing.
 */
package com.melriza.hdgjj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * @Description: 通用的选择dialog
 */
public class AUStartDialog {

    private Context context;
    private Dialog dialog;
    private View view;
    private TextView title;//标题
    private View header_line;
    private TextView sure_tv;
    private TextView cancle_tv;
    private TextView content_tv;
    private View top_line;
    private View bottom_line;

    /**
     * Read at click time, so it may be set or replaced after construction; while null, both
     * buttons do nothing when tapped.
     */
    private AUStartDialogCallBack AUStartDialogCallBack;

    public AUStartDialog setAUStartDialogCallBack(AUStartDialog.AUStartDialogCallBack AUStartDialogCallBack) {
        this.AUStartDialogCallBack = AUStartDialogCallBack;
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE and applies it unchanged.
     */
    public AUStartDialog setVisBottomLine(int vis) {
        bottom_line.setVisibility(vis);
        return this;
    }

    /**
     * Null or empty text hides the confirm button; any other text shows it. The text is still
     * assigned in both cases, so setSureTv("同意") leaves a visible button reading 同意.
     */
    public AUStartDialog setSureTv(String str) {
        if (TextUtils.isEmpty(str)) {
            sure_tv.setVisibility(View.GONE);
        } else {
            sure_tv.setVisibility(View.VISIBLE);
        }
        sure_tv.setText(str);
        return this;
    }

    public AUStartDialog setCancleTv(String str) {
        if (TextUtils.isEmpty(str)) {
            cancle_tv.setVisibility(View.GONE);
        } else {
            cancle_tv.setVisibility(View.VISIBLE);
        }
        cancle_tv.setText(str);
        return this;
    }

    /**
     * The text is parsed as HTML, so markup such as bold tags is rendered. Null is turned into an
     * empty string before parsing, and null or empty input hides the view.
     */
    public AUStartDialog setcontentTv(String str) {
        if (TextUtils.isEmpty(str)) {
            content_tv.setVisibility(View.GONE);
        } else {
            content_tv.setVisibility(View.VISIBLE);
        }
        content_tv.setText(Html.fromHtml(str == null ? "" : str));
        return this;
    }


    /**
     * Lets callers set styled text or a movement method directly. This skips the HTML parsing and
     * the visibility change done by setcontentTv, which accepts only a String and so cannot keep
     * spans.
     */
    public TextView getContent_tv() {
        return content_tv;
    }

    public AUStartDialog setVisTopLine(int vis) {
        top_line.setVisibility(vis);
        return this;
    }


    /**
     * 弹窗状态回调
     */
    public interface AUStartDialogCallBack {
        void successCb();

        void failCb();
    }


    public AUStartDialog(Context context) {
        this.context = context;
        // 首先得到整个View
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        // Inflated without a parent. The views are looked up from this tree before setContentView
        // attaches it.
        view = LayoutInflater.from(context).inflate(R.layout.au_start_dialog, null);
        title = view.findViewById(R.id.title);
        top_line = view.findViewById(R.id.top_line);
        header_line = view.findViewById(R.id.header_line);
        content_tv = view.findViewById(R.id.content_tv);
        cancle_tv = view.findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is a null check at click time rather than a requirement at construction,
                // because the callback is usually attached after the constructor returns.
                if (AUStartDialogCallBack != null) {
                    AUStartDialogCallBack.failCb();
                }
            }
        });
        sure_tv = view.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AUStartDialogCallBack != null) {
                    AUStartDialogCallBack.successCb();
                }
            }
        });
        bottom_line = view.findViewById(R.id.bottom_line);
        dialog.setContentView(view);
        // With both flags off, neither an outside tap nor the back key closes the dialog. Only an
        // explicit dismissAuListDialog call does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * 显示基本dialog
     */
    public void showAuListDialog() {
        // Showing a dialog that is already visible is skipped.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 消失基本dialog
     */
    public void dismissAuListDialog() {
        // Dismissing a dialog that is not showing is skipped.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * 设置标题
     */
    public AUStartDialog setTitle(String str) {
        // Null or empty title hides the title view, matching the other text setters.
        if (TextUtils.isEmpty(str)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        title.setText(str);
        return this;
    }


    public AUStartDialog setHeaderLine(int vis) {
        header_line.setVisibility(vis);
        return this;
    }


}
