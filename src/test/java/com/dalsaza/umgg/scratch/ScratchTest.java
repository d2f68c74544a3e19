package com.dalsaza.umgg.scratch;

import com.dalsaza.umgg.host.JobTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest extends JobTestBase {

	@Test
	public void scratch() {
		startToFrame();
		phone.item("auto_banner", 1);
		android.app.Activity a = phone.current();
		System.out.println("focus " + a.getCurrentFocus());
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		System.out.println("finishing " + a.isFinishing());
		a.onBackPressed();
		System.out.println("finishing2 " + a.isFinishing());
	}
}
