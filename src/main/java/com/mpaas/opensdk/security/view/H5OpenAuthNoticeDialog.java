/*
 * Notice dialog for the open-auth flow with a fixed title, message and two button labels. The back
 * key is consumed, so it does not close the dialog. The framework's View.OnClickListener callbacks
 * are adapted to the base dialog's listeners, which take no arguments.
 */
package com.mpaas.opensdk.security.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.ariver.permission.view.IOpenAuthNoticeDialog;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.nebula.util.H5Log;

public class H5OpenAuthNoticeDialog extends AUNoticeDialog implements IOpenAuthNoticeDialog {

    public H5OpenAuthNoticeDialog(Context context) {
        super(context, "提示", "取消授权，可能会使部分服务无法使用，或页面信息不完整", "重新授权", "我知道了", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            H5Log.d("H5OpenAuthNoticeDialog", "do nothing");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps the listener: it is called with a null View, and a null listener makes the wrapper do
     * nothing.
     */
    @Override
    public void setPositiveListener(final View.OnClickListener onClickListener) {
        super.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });
    }

    @Override
    public void setNegativeListener(final View.OnClickListener onClickListener) {
        // The same adaptation as the positive button: a null View is passed, and a null listener
        // is ignored.
        super.setNegativeListener(new OnClickNegativeListener() {
            @Override
            public void onClick() {
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        });
    }
}
