/*
 * Gives each job test a freshly reset ShopServer and the steps that most tests begin with. Before
 * every test, resetServer puts the server's state back to its seed and empties its call log, so
 * callsTo counts only the requests of that test. startToFrame marks the guide as seen and waits
 * past the splash, and logIn builds on it. The other helpers act on whatever screen AppDriver
 * currently shows.
 */
package com.dalsaza.umgg.host;

import android.content.Context;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.server.ShopServer;
import com.dalsaza.umgg.ui.frame.FrameActivity;

import org.junit.Before;

/**
 * What the job tests share: the server stand-in back at its seed, the app started from its
 * launcher as after a first start, and the login of the seeded shop owner through the shop tab.
 */
public abstract class JobTestBase {

	/** The seeded shop owner (shop-data.json). */
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "abc123";

	protected final AppDriver phone = new AppDriver();
	protected ShopServer server;

	@Before
	public void resetServer() throws Exception {
		server = AppDriver.startServer();
		server.state.reset();
		server.calls.clear();
	}

	/** The app from its launcher, the guide seen at an earlier start: the frame on the stock tab. */
	protected FrameActivity startToFrame() {
		// The preference is committed, which writes synchronously, before the start, so the splash
		// reads it and goes to the frame instead of the guide.
		phone.app().getSharedPreferences("configure", Context.MODE_PRIVATE).edit().putString("apkVersion", "1.0").commit();
		phone.start();
		phone.waitSeconds(4);
		return (FrameActivity) phone.current();
	}

	/** Taps the frame's tab with the given label. */
	protected void openTab(int label) {
		phone.tap(phone.app().getString(label));
	}

	/** Starts the app and logs the shop owner in from the shop tab's goods tile: back on the shop tab. */
	protected FrameActivity logIn() {
		FrameActivity frame = startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		// Nothing here checks that the login worked, so callers assert on what follows.
		phone.tap("btn_login");
		return frame;
	}

	/** The calls the server received for one API method. */
	protected long callsTo(String method) {
		return server.calls.stream().filter(call -> call.method.equals(method)).count();
	}
}
