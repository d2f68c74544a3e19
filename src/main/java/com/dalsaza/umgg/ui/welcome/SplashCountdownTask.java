/*
 * Each run decrements SplashActivity.countdown and reposts itself a second later, until the count
 * is at most zero with picShown false; then it calls navigateNext.
 */
package com.dalsaza.umgg.ui.welcome;

/**
 * 启动页倒计时：每秒减一，到 0 且没有升级对话框时进入下一页
 */
class SplashCountdownTask implements Runnable {

	final SplashActivity activity;

	SplashCountdownTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.countdown--;
		if (activity.countdown <= 0 && !activity.picShown) {
			activity.navigateNext();
		} else {
			activity.handler.postDelayed(this, 1000);
		}
	}
}
