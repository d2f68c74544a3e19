/*
 * Drives the app's start through AppDriver the way a user would: from the launcher, a deep link, a
 * notification click, tab taps and the back key. setUp only empties the server's call log, so the
 * server's state carries over between these tests. guideSeen writes the same preference that
 * JobTestBase writes, so it stands for an earlier start, and tests that skip it see the guide.
 * Each test waits with waitSeconds before it checks which activity is current.
 */
package com.dalsaza.umgg.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.server.ShopServer;
import com.dalsaza.umgg.ui.login.LoginActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.dalsaza.umgg.ui.welcome.SplashActivity;
import com.dalsaza.umgg.ui.welcome.WelcomePagerActivity;
import com.dalsaza.umgg.util.ScreenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	private final AppDriver phone = new AppDriver();
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startServer();
		server.calls.clear();
	}

	/** The guide was seen for this version, as after a first start. */
	private void guideSeen() {
		phone.app().getSharedPreferences("configure", Context.MODE_PRIVATE).edit().putString("apkVersion", "1.0").commit();
	}

	private FrameActivity frame() {
		return (FrameActivity) phone.current();
	}

	@Test
	public void splashShowsTheServersPictureThenTheFrame() {
		guideSeen();
		Activity splash = phone.start();
		assertTrue(splash instanceof SplashActivity);
		phone.waitSeconds(1);
		// At one second the getStartPage call has been made, its picture is on the splash and its
		// name is stored as picNm. After four seconds in all, the frame has replaced the splash.
		assertTrue(server.calls.stream().anyMatch(call -> call.method.equals("getStartPage")));
		ImageView picture = (ImageView) splash.findViewById(R.id.splash_second);
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		assertEquals("start-1", ScreenUtil.getValue("picNm", splash));
		phone.waitSeconds(3);
		assertTrue(phone.current() instanceof FrameActivity);
	}

	@Test
	public void guideOnFirstStartOfAVersionOnly() {
		phone.start();
		phone.waitSeconds(4);
		assertTrue(phone.current() instanceof WelcomePagerActivity);
		phone.tap("btn_guide_enter");
		assertTrue(phone.current() instanceof FrameActivity);

		// Two backs leave the frame and close the app, and a null current means no activity is
		// left. The second start goes straight to the frame, which shows that the first start
		// recorded the guide for this version.
		phone.back();
		phone.back();
		assertEquals(null, phone.current());
		phone.start();
		phone.waitSeconds(4);
		assertTrue(phone.current() instanceof FrameActivity);
	}

	@Test
	public void linkAndPushOpenWhatTheyName() {
		guideSeen();
		// A link whose data has dalsaza_key "2" lands the frame on tab 1, which is the news tab,
		// as tabsSwitchAndDoubleBackQuits shows.
		phone.open(new Intent(Intent.ACTION_VIEW, Uri.parse("umgg://open?data={\"dalsaza_key\":\"2\",\"dalsaza_value\":\"x\"}"))
				.setClassName(phone.app(), SplashActivity.class.getName()));
		phone.waitSeconds(4);
		assertEquals(1, frame().tabHost.getCurrentTab());

		phone.back();
		phone.back();
		// The notification click with ktype "7" and stype_code "5" opens NewProductActivity and
		// passes stype_value on as its search_content extra.
		phone.broadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(phone.app().getPackageName())
				.putExtra("custom_content", "{\"ktype\":\"7\",\"stype_code\":\"5\",\"stype_value\":\"shoes\"}"));
		phone.waitSeconds(4);
		assertTrue(phone.current() instanceof NewProductActivity);
		assertEquals("shoes", phone.current().getIntent().getStringExtra("search_content"));
	}

	@Test
	public void tabsSwitchAndDoubleBackQuits() {
		guideSeen();
		phone.start();
		phone.waitSeconds(4);
		phone.tap(phone.app().getString(R.string.Tab_frame_news));
		assertEquals(1, frame().tabHost.getCurrentTab());
		phone.tap(phone.app().getString(R.string.Tab_frame_shop));
		assertEquals(2, frame().tabHost.getCurrentTab());

		// The first back only shows the quit toast and keeps the frame. A second back then closes
		// it.
		phone.back();
		assertEquals(phone.app().getString(R.string.Toast_quit), phone.lastToast());
		assertNotNull(phone.current());
		phone.back();
		assertEquals(null, phone.current());
	}

	@Test
	public void loggedOutShopTabLeadsToLogin() {
		guideSeen();
		phone.start();
		phone.waitSeconds(4);
		phone.tap(phone.app().getString(R.string.Tab_frame_shop));
		// While logged out, the shop tab shows the unlogin text as the shop name. The goods tile
		// then opens a login screen that stays open.
		assertEquals(phone.app().getString(R.string.unlogin), ((TextView) phone.find("tv_shop_name")).getText().toString());
		phone.tap("layout_goods_manage");
		assertTrue(phone.current() instanceof LoginActivity);
		assertFalse(phone.current().isFinishing());
	}
}
