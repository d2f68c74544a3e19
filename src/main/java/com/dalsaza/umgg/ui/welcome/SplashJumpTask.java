/*
 * Can run on any thread: it only posts navigateNext to SplashActivity's UI thread, so the activity
 * call never runs off that thread.
 */
package com.dalsaza.umgg.ui.welcome;

/**
 * 在后台线程中启动，回到主线程进入下一页
 */
class SplashJumpTask implements Runnable {

	final SplashActivity activity;

	SplashJumpTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.navigateNext();
			}
		});
	}
}
