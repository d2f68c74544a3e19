/*
 * Checks the edge cases of the start with the same AppDriver and ShopServer. setUp resets nothing,
 * so each test that changes the server puts the old value or handler back in a finally block,
 * which keeps later tests on the seeded start page. guidePassesTheLinkOn skips guideSeen on
 * purpose, so that the guide appears between the link and the frame.
 */
package com.dalsaza.umgg.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.server.ShopServer;
import com.dalsaza.umgg.ui.welcome.SplashActivity;
import com.dalsaza.umgg.ui.welcome.WelcomePagerActivity;
import com.dalsaza.umgg.util.ScreenUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the start rests on: splash timing and errors, the guide passing a link on, the frame's tab from a new intent. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

	private final AppDriver phone = new AppDriver();
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startServer();
	}

	private void guideSeen() {
		phone.app().getSharedPreferences("configure", Context.MODE_PRIVATE).edit().putString("apkVersion", "1.0").commit();
	}

	@Test
	public void splashTiming() {
		guideSeen();
		// The deep copy stays untouched whatever setStartPage changes, so assigning it back in
		// finally restores the seeded start page.
		JsonObject saved = server.state.startPage.deepCopy();
		server.state.setStartPage("start-link", "1");
		try {
			phone.start();
			// a link picture stays two seconds longer
			phone.waitSeconds(4);
			assertTrue(phone.current() instanceof SplashActivity);
			// A plain picture hands over by four seconds. This one is still the splash at four
			// seconds and is the frame by 6.5 seconds, inside the two extra seconds.
			phone.waitSeconds(2.5);
			assertTrue(phone.current() instanceof FrameActivity);
		} finally {
			server.state.startPage = saved;
		}
	}

	@Test
	public void serverErrorOnTheStartPageStillOpensTheFrame() {
		guideSeen();
		ShopServer.Endpoint startPage = server.endpoint("getStartPage");
		// The failing handler replaces getStartPage for this test only. The frame still opens on
		// time, and picNm is left empty.
		server.register("getStartPage", call -> ShopServer.error("busy"));
		try {
			phone.start();
			phone.waitSeconds(4);
			assertTrue(phone.current() instanceof FrameActivity);
			assertEquals("", ScreenUtil.getValue("picNm", phone.app()));
		} finally {
			server.register("getStartPage", startPage);
		}
	}

	@Test
	public void guidePassesTheLinkOn() {
		phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("umgg://open?data={\"dalsaza_key\":\"2\",\"dalsaza_value\":\"x\"}"))
				.setClassName(phone.app(), SplashActivity.class.getName()));
		phone.waitSeconds(4);
		assertTrue(phone.current() instanceof WelcomePagerActivity);
		phone.tap("btn_guide_enter");
		// After the guide's enter button, the link's dalsaza_key "2" still picks tab 1.
		assertEquals(1, ((FrameActivity) phone.current()).tabHost.getCurrentTab());
	}

	@Test
	public void runningFrameTakesTheTabFromANewIntent() {
		guideSeen();
		phone.start();
		phone.waitSeconds(4);
		FrameActivity frame = (FrameActivity) phone.current();
		phone.open(new Intent(phone.app(), FrameActivity.class).putExtra("stype_code", "shop"));
		// The running frame takes the new intent itself rather than a second copy: stype_code
		// "shop" switches it to tab 2. A later link through the splash then brings that same frame
		// to tab 1.
		assertEquals(frame, phone.current());
		assertEquals(2, frame.tabHost.getCurrentTab());
		// a link while the app runs
		phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("umgg://open?data={\"dalsaza_key\":\"2\",\"dalsaza_value\":\"x\"}"))
				.setClassName(phone.app(), SplashActivity.class.getName()));
		phone.waitSeconds(4);
		assertEquals(frame, phone.current());
		assertEquals(1, frame.tabHost.getCurrentTab());
	}
}
