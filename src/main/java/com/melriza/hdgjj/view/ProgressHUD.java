/*
 * A centered dialog with a lightly dimmed background, created and shown by static show factories
 * that each return the shown dialog for the caller to dismiss. Two factories use a progress layout
 * with an optional message, one uses a round progress layout with no message, and one uses a
 * confirm/cancel layout that reports confirmation through a Handler. setMessage looks up the
 * message view inside the dialog, so it works only after show has set the progress content view.
 */
package com.melriza.hdgjj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class ProgressHUD extends Dialog {
	public ProgressHUD(Context context)
	{
		super(context);
	}

	public ProgressHUD(Context context, int theme)
	{
		super(context, theme);
	}

	public void setMessage(CharSequence message)
	{
		// A null or empty message is ignored, leaving the previous text and visibility as they
		// were.
		if (message != null && message.length() > 0)
		{
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}

	public static ProgressHUD show(Context context,
			CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener)
	{
		// The content view has to be set before findViewById can find the message view.
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		// A null or empty message hides the text view entirely instead of showing a blank line.
		if (message == null || message.length() == 0)
		{
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		}
		else
		{
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The window attributes are changed, given a 0.2 dim, and passed back through
		// setAttributes so the centering and dim apply to the window.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);

		dialog.show();

		return dialog;
	}

	/**
	 * Shows a non-cancelable dialog that becomes cancelable after {@code time} milliseconds
	 * and dismisses itself after 30 seconds.
	 */
	public static ProgressHUD show(Context context, CharSequence message, final long time,
			DialogInterface.OnCancelListener cancelListener) {
		final ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		if (message == null || message.length() == 0)
		{
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		}
		else
		{
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		dialog.setCancelable(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		// Ticks every second for 30 seconds; each tick adds one to the counter, and the dialog
		// becomes cancelable when it equals time/1000. Example: time 5000 allows cancel on the
		// fifth tick. A time under 1000 gives 0, which the counter never equals after its first
		// increment, so the dialog stays non-cancelable until onFinish.
		new CountDownTimer(30000, 1000) {
			int cancel=0;
			@Override
			public void onTick(long l) {
				cancel++;
				if(time/1000==cancel){
					dialog.setCancelable(true);
				}
			}

			@Override
			public void onFinish() {
				// Dismisses after 30 seconds whether or not the caller has already done so.
				dialog.dismiss();
			}
		}.start();
		return dialog;
	}
	public static ProgressHUD show(Context context) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setContentView(R.layout.progress_hud_round);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();

		return dialog;
	}
	public static ProgressHUD show(Context context, String title, String msg,
			final Handler handler) {
		final ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		// The layout is inflated separately so its buttons get listeners before it becomes the
		// content view.
		View view = View.inflate(context,R.layout.dialog_cleancache, null);
		TextView dialog_cleancache_message = (TextView) view.findViewById(R.id.dialog_cleancache_message);
		TextView dialog_cleancache_qd = (TextView) view.findViewById(R.id.dialog_cleancache_qd);
		TextView dialog_cleancache_qx = (TextView) view.findViewById(R.id.dialog_cleancache_qx);
		dialog_cleancache_message.setText(msg);
		// Both buttons close the dialog, but only the confirm button sends message 1 to the
		// handler, so cancelling gives no callback.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (view.getId() == R.id.dialog_cleancache_qd) {
					handler.sendEmptyMessage(1);
				}
			}
		};
		dialog_cleancache_qd.setOnClickListener(listener);
		dialog_cleancache_qx.setOnClickListener(listener);
		dialog.setTitle(title);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();

		return dialog;
	}
}
