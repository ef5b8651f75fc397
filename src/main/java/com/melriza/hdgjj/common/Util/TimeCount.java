package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/** Countdown on a "get code" button: disabled with the seconds left, enabled again at the end. */
public class TimeCount extends CountDownTimer {
    private final Button button;

    public TimeCount(Context context, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
}
