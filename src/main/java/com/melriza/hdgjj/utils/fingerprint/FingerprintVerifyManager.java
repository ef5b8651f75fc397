/*
 * Runs one fingerprint check as soon as the Builder's build() creates the manager. It checks for
 * hardware and enrolled fingerprints, shows a dialog that cannot be dismissed by back or an
 * outside touch, and starts FingerprintManager.authenticate. The outcome goes to the
 * FingerprintCallback. The dialog, its tip text and the CancellationSignal are shared between the
 * authentication callback and the dialog buttons. A button press therefore cancels the pending
 * scan and closes the dialog before its callback runs. Authentication results are delivered
 * through a Handler on the main looper, so they arrive on the main thread.
 */
package com.melriza.hdgjj.utils.fingerprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 指纹验证：弹出提示框，用系统 FingerprintManager 验证，结果交给 FingerprintCallback。
 * 设备没有指纹硬件时按硬件不可用处理。
 */
public class FingerprintVerifyManager {

    private final Activity activity;
    private final FingerprintCallback callback;
    private final int fingerprintColor;
    private AlertDialog dialog;
    private TextView tipView;
    private CancellationSignal cancellationSignal;

    /**
     * Construction starts verification at once, so the callback and color must be set on the
     * Builder before build().
     */
    private FingerprintVerifyManager(Builder builder) {
        activity = builder.activity;
        callback = builder.callback;
        fingerprintColor = builder.fingerprintColor;
        verify();
    }

    private void verify() {
        // Below API 23 FingerprintManager does not exist, so older devices take the
        // hardware-unavailable path.
        FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) activity.getSystemService(Activity.FINGERPRINT_SERVICE) : null;
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onHwUnavailable();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoneEnrolled();
            return;
        }
        showDialog();
        // A fresh signal is created for each attempt. The buttons cancel it, and the error handler
        // checks it to tell a button cancel from other errors.
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dismiss();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A mismatch keeps the dialog open and the scan running so the user can try again;
                // only the tip text changes.
                tipView.setText("指纹不匹配，请重试");
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling the signal from a button also delivers FINGERPRINT_ERROR_CANCELED
                // here. That case is skipped because the button has already reported onCancel or
                // onUsepwd. Any other error, such as a lockout after too many tries, closes the
                // dialog and reports onFailed.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED || !cancellationSignal.isCanceled()) {
                    dismiss();
                    callback.onFailed();
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private void showDialog() {
        tipView = new TextView(activity);
        tipView.setText("请验证指纹");
        // 0 means no color was set on the Builder, so the text falls back to black.
        tipView.setTextColor(fingerprintColor == 0 ? Color.BLACK : fingerprintColor);
        tipView.setTextSize(18);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, 60, 0, 60);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹登录")
                .setView(tipView)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                        callback.onCancel();
                    }
                })
                .setPositiveButton("使用密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        cancel();
                        callback.onUsepwd();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Stops the pending scan if one was started, then closes the dialog.
     */
    private void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        dismiss();
    }

    /**
     * Does nothing when the dialog was never created or is already closed.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;
        private int fingerprintColor;
        private boolean enableAndroidP;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /** 提示文字的颜色 */
        public Builder fingerprintColor(int color) {
            this.fingerprintColor = color;
            return this;
        }

        /** Android P 的系统指纹框；本类在各版本都用自己的提示框与 FingerprintManager */
        public Builder enableAndroidP(boolean enable) {
            this.enableAndroidP = enable;
            return this;
        }

        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
