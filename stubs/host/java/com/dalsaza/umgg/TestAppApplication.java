// Host stand-in: Robolectric runs this in place of AppApplication (its "Test" prefixed name). It
// ends the app's earlier process (the tests run one after another in one JVM), starts the shop server, gives the phone its mounted storage and lets Fresco run without native
// libraries, then starts the app as is.
package com.dalsaza.umgg;

import com.dalsaza.umgg.host.AppDriver;
import android.os.Environment;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

public class TestAppApplication extends AppApplication {

	@Override
	public void onCreate() {
		AppDriver.endEarlierProcess();
		SoLoader.setInTestMode();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			AppDriver.startServer();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
