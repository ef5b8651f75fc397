/*
 * Shows the first-launch policy prompt through the static showPolicy. The constructors only
 * forward to Dialog and are not used by that method. The policy message is loaded from resources,
 * two character ranges are made clickable with the "ysxy" and "glxy" spans, and the result is
 * placed in an AUStartDialog whose buttons read 退出 and 同意. Agreeing closes the prompt and sends
 * message 0x02 to the supplied handler. Exiting closes it and calls App.getInstance().exit().
 */
package com.melriza.hdgjj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;

/**
 *
 * @Description: 隐私政策和授权确认的提示框
 */
public class StartDialog extends Dialog {

    public StartDialog(Context context) {
        super(context);
    }

    public StartDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void showPolicy(Context context, final Handler mHandler){
        String notice2 = context.getResources().getString(R.string.notice_policy_msg2);
        NoLineClickableSpan spy = new NoLineClickableSpan(context,"ysxy");
        NoLineClickableSpan spp = new NoLineClickableSpan(context,"glxy");
        SpannableString spss = new SpannableString(notice2);
        // Offsets are fixed character indexes; for example, the first span covers indexes 13
        // through 30. The resource string must be at least 45 characters long, or setSpan throws.
        spss.setSpan(spy, 13, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spss.setSpan(spp, 32, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        final AUStartDialog auCustomSelectDialog = new AUStartDialog(context);
        auCustomSelectDialog.setTitle("示例机构用户隐私保护协议");
        // Set through the getter because setcontentTv takes a plain String and would drop both
        // spans.
        auCustomSelectDialog.getContent_tv().setText(spss);
        // Without LinkMovementMethod, taps on the text never reach the spans' onClick.
        auCustomSelectDialog.getContent_tv().setMovementMethod(LinkMovementMethod.getInstance());
        auCustomSelectDialog.setHeaderLine(View.GONE).setCancleTv("退出").setSureTv("同意");
        auCustomSelectDialog.setAUStartDialogCallBack(new AUStartDialog.AUStartDialogCallBack() {
            @Override
            public void successCb() {
                auCustomSelectDialog.dismissAuListDialog();
                // mHandler must be non-null here, or tapping 同意 throws after the dialog has
                // closed.
                mHandler.sendEmptyMessage(0x02);
            }

            @Override
            public void failCb() {
                auCustomSelectDialog.dismissAuListDialog();
                App.getInstance().exit();
            }
        }).showAuListDialog();
    }

}
