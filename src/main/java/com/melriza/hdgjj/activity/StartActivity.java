/*
 * Splash screen that waits one second and then either goes straight to MainActivity or, after a
 * further 1.5 seconds, shows the privacy policy dialog. The choice depends on a stored boolean
 * keyed by WelcomeActivity's simple class name, which is set once the user has agreed. The dialog
 * is given this activity's Handler, and message 2 on that Handler runs accepted(), which stores
 * the flag and opens WelcomeActivity. The timer's Disposable is kept in a field so that onDestroy
 * can cancel a tick that is still pending.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityStartBinding;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.view.dialog.StartDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity<ActivityStartBinding> {
    /**
     * Holds the subscription to the one-second timer, so onNext and onDestroy can dispose of it.
     */
    private Disposable mDisposable;

    /**
     * Message 1 opens the policy dialog and message 2 records acceptance; other message codes are
     * ignored. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StartDialog.showPolicy(StartActivity.this, handler);
                    break;
                case 2:
                    accepted();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a timer that has not fired yet, so the navigation in onNext cannot run after the
        // activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                // The timer emits once, so the subscription is disposed as soon as that single
                // tick arrives.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                // A true value means the user agreed on an earlier launch, so the dialog is
                // skipped. The privacy calls are repeated on each launch, and the flag is written
                // again.
                if (SpUtils.getSpBoolean(WelcomeActivity.class.getSimpleName())) {
                    QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(StartActivity.this);
                    QuinoxlessPrivacyUtil.isUserAgreed(StartActivity.this);
                    SpUtils.putSpBoolean(WelcomeActivity.class.getSimpleName(), true);
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // On a first launch the dialog appears about 2.5 seconds after start: 1 second
                    // from the timer plus this 1.5-second delay.
                    handler.sendEmptyMessageDelayed(1, 1500);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sets the same flag that onNext checks, so the next launch goes directly to MainActivity.
     * This launch goes to WelcomeActivity instead.
     */
    private void accepted() {
        QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(this);
        QuinoxlessPrivacyUtil.isUserAgreed(this);
        SpUtils.putSpBoolean(WelcomeActivity.class.getSimpleName(), true);
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }
}
