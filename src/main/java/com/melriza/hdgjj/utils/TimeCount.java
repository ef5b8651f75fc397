/*
 * Count-down timer that disables a TextView and shows the remaining seconds, then re-enables it
 * with "重新发送" when time runs out. onTick and onFinish post messages to a Handler, which applies
 * the view changes.
 */
package com.melriza.hdgjj.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class TimeCount extends CountDownTimer {

	private TextView checking;
	private Context context;
	private String showinfo;
	private Handler handler;

	public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView checking) {
		super(millisInFuture, countDownInterval);
		// Handler(Callback) binds to the constructing thread's Looper, so that thread must have
		// one.
		this.handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Message 0 comes from onTick and message 1 from onFinish.
				switch (msg.what) {
					case 0:
						checking.setClickable(false); // 防止重复点击
						checking.setEnabled(false);
						checking.setTextColor(ResourcesCompat.getColor(TimeCount.this.context.getResources(), R.color.color_666666, null));
						checking.setText(showinfo);
						break;
					case 1:
						checking.setText("重新发送");
						checking.setClickable(true);
						checking.setEnabled(true);
						checking.setTextColor( ResourcesCompat.getColor(TimeCount.this.context.getResources(), R.color.color_666666, null));
						break;
				}
				return false;
			}
		});
		this.checking = checking;
		this.context = context;
		// Empty until the first tick.
		this.showinfo = "";
	}

	@Override
	public void onFinish() {

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 59500 ms gives 59 and shows "59S".
		this.showinfo = (millisUntilFinished) / 1000 + "S";

		handler.sendEmptyMessage(0);
	}

}
