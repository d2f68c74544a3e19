/*
 * startUpdate builds a new AppUpdateManager rather than the shared instance and stores it in
 * updateManager.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;

public class UpdateStarter {

	UpdateListeners helper;
	AppUpdateManager updateManager;
	
	public void startUpdate(Activity activity, final StarterListener listener) {
		
		updateManager = new AppUpdateManager(activity);
		
	}
	
	
	public interface StarterListener {
		
		void onDone();
		
	}

}
