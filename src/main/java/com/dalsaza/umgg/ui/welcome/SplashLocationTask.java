/*
 * Calls SplashActivity.getLastLocation and swallows a SecurityException, so a missing location
 * permission ends the task quietly instead of crashing it.
 */
package com.dalsaza.umgg.ui.welcome;

/**
 * 启动页定位：读取最后一次定位结果
 */
class SplashLocationTask implements Runnable {

	final SplashActivity activity;

	SplashLocationTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.getLastLocation();
		} catch (SecurityException e) {
			// 没有定位权限
		}
	}
}
