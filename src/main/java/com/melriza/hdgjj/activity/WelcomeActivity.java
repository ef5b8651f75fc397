package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;

/**
 * Welcome screen shown once, after the user first agrees to the policy; it goes on to
 * MainActivity after a moment, or at once when tapped.
 */
public class WelcomeActivity extends BaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.welcome_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(goMain);
                goMain.run();
            }
        });
        handler.postDelayed(goMain, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
