// Host stand-in: Robolectric runs this in place of AppApplication (its "Test" prefixed name). It
// starts the shop server and lets Fresco run without native libraries, then starts the app as is.
package com.dalsaza.umgg;

import com.dalsaza.umgg.host.AppDriver;
import com.facebook.soloader.SoLoader;

public class TestAppApplication extends AppApplication {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		try {
			AppDriver.startServer();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
