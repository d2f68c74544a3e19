/*
 * One tick of the resend countdown. Each run takes a second off the activity's counter and shows
 * the new value in the resend label. At zero it stops the timer, sets the counter back to 60 and
 * makes the label clickable again.
 */
package com.dalsaza.umgg.ui.login;

import com.dalsaza.umgg.R;

import java.util.Timer;

class CountdownTick implements Runnable {

	final CountdownTask holder;
	private final Timer timer;

	CountdownTick(CountdownTask holder, Timer timer) {
		this.holder = holder;
		this.timer = timer;
	}

	@Override
	public void run() {
		SetPasswordActivity activity = holder.activity;
		activity.countdownSeconds--;
		activity.resendText.setTextColor(activity.getResources().getColor(R.color.color_text_gray));
		activity.resendText.setText(String.format(activity.resendLabel, activity.countdownSeconds + "s"));
		// At zero the "0s" text just set is replaced by the label's first four characters, in the
		// select colour.
		if (activity.countdownSeconds == 0) {
			activity.countdownSeconds = 60;
			timer.cancel();
			activity.resendText.setClickable(true);
			activity.resendText.setText(activity.resendLabel.subSequence(0, 4));
			activity.resendText.setTextColor(activity.getResources().getColor(R.color.global_text_select));
		}
	}
}
