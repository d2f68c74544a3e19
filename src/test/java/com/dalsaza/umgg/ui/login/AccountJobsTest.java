package com.dalsaza.umgg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.frame.MinisnsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

/** The account and system jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {

	private static final String NEW_MOBILE = "13900001111";

	@Test
	public void logInFromTheShopTabShowsTheShop() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		assertTrue(phone.current() instanceof LoginActivity);
		phone.type("et_phone", MOBILE);
		phone.type("et_password", "wrong1");
		phone.tap("btn_login");
		assertEquals("密码错误", phone.lastToast());
		assertFalse(LoginHelper.isLoggedIn(phone.app()));

		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		assertTrue(phone.current() instanceof FrameActivity);
		assertTrue(LoginHelper.isLoggedIn(phone.app()));
		assertEquals("S1001", LoginHelper.getShopCode(phone.app()));
		assertEquals("小美的店", ((TextView) phone.find("tv_shop_name")).getText().toString());
	}

	private String page() {
		return shadowOf((WebView) phone.current().findViewById(R.id.bwv_wev)).getLastLoadedUrl();
	}

	@Test
	public void communityLoginThenTheUserCentre() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_commune");
		phone.tap("tv_mini");
		assertTrue(phone.current() instanceof MinisnsActivity);
		assertTrue(page(), page().contains("/cgroup/web/grouppageSecond/login.html?web_api_key="));
		// the page closed before a login: back to the shop tab, still logged out
		phone.callJavascript("notify", "notifyOnAndroid", "{\"type\":\"close_window\"}");
		assertTrue(phone.current() instanceof FrameActivity);
		assertFalse(LoginHelper.isLoggedIn(phone.app()));

		phone.tap("layout_commune");
		phone.tap("tv_mini");
		phone.callJavascript("notify", "notifyOnAndroid",
				"{\"type\":\"user_login\",\"obj\":{\"user_token\":\"web-1\",\"user_phone\":\"" + MOBILE + "\",\"mem_code\":\"M1001\"}}");
		phone.callJavascript("notify", "notifyOnAndroid", "{\"type\":\"close_window\"}");
		assertTrue(phone.current() instanceof FrameActivity);
		assertEquals(1, callsTo("userLogin"));
		assertEquals("S1001", LoginHelper.getShopCode(phone.app()));
		assertEquals("小美的店", ((TextView) phone.find("tv_shop_name")).getText().toString());

		phone.tap("layout_commune");
		assertTrue(phone.current() instanceof MinisnsActivity);
		assertTrue(page(), page().contains("/grouppageSecond/index.html?web_api_key=YOUR_WEB_API_KEY&web_api_token="
				+ LoginHelper.getUserToken(phone.app())));
	}

	/** From the shop tab's login to the code's screen of a register or a reset, the code sent. */
	private void sendCode(int titleButton, String mobile) {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.tap(phone.app().getString(titleButton));
		assertTrue(phone.current() instanceof RegisterActivity);
		phone.type("et_phone", mobile);
		phone.tap("btn_send_verify_code");
		assertEquals("验证码已发送，请注意查收", phone.lastToast());
		assertTrue(phone.current() instanceof SetPasswordActivity);
	}

	@Test
	public void registerWithTheSmsCodeOpensTheNewShop() {
		sendCode(R.string.register, NEW_MOBILE);
		phone.type("et_password", "new123");
		phone.tap("btn_send_verify_code");
		assertEquals("请输入验证码", phone.lastToast());
		phone.type("et_verify_code", server.state.verifyCodes.get(NEW_MOBILE));
		phone.tap("btn_send_verify_code");
		assertEquals("注册成功", phone.lastToast());
		assertTrue(phone.current() instanceof FrameActivity);

		JsonObject account = server.state.find("accounts", "mobile", NEW_MOBILE);
		assertEquals("new123", account.get("password").getAsString());
		String shopCode = account.get("shopCode").getAsString();
		assertNotNull(server.state.find("shops", "shopCode", shopCode));
		assertEquals(shopCode, LoginHelper.getShopCode(phone.app()));
		assertEquals("店铺1111", ((TextView) phone.find("tv_shop_name")).getText().toString());
	}

	@Test
	public void resetThePasswordThenOnlyTheNewOneLogsIn() {
		sendCode(R.string.forget_password, MOBILE);
		phone.type("et_verify_code", "000000".equals(server.state.verifyCodes.get(MOBILE)) ? "111111" : "000000");
		phone.type("et_password", "fresh99");
		phone.tap("btn_send_verify_code");
		assertEquals("验证码错误", phone.lastToast());
		phone.type("et_verify_code", server.state.verifyCodes.get(MOBILE));
		phone.tap("btn_send_verify_code");
		assertEquals("密码重置成功", phone.lastToast());
		assertEquals("fresh99", server.state.find("accounts", "mobile", MOBILE).get("password").getAsString());

		// log out from the settings, then log in with the old password and the new one
		phone.tap("base_left_picure");
		phone.tap("btn_setting_loginout");
		phone.tap("不放弃");
		phone.tap("layout_goods_manage");
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		assertEquals("密码错误", phone.lastToast());
		phone.type("et_password", "fresh99");
		phone.tap("btn_login");
		assertTrue(phone.current() instanceof FrameActivity);
		assertTrue(LoginHelper.isLoggedIn(phone.app()));
	}

	@Test
	public void resendTheCodeOnceTheCountdownHasRunOut() {
		sendCode(R.string.register, NEW_MOBILE);
		SetPasswordActivity screen = (SetPasswordActivity) phone.current();
		phone.tap("tv_send_agin");
		assertEquals(1, callsTo("getVerifyCode"));

		// the countdown runs on the wall clock (a Timer): let it be at its last second
		screen.countdownSeconds = 1;
		for (int i = 0; i < 40 && !screen.resendText.isClickable(); i++) {
			phone.waitSeconds(0.1);
		}
		assertEquals("重新发送", screen.resendText.getText().toString());
		phone.tap("tv_send_agin");
		assertEquals(2, callsTo("getVerifyCode"));
		assertEquals("验证码已发送，请注意查收", phone.lastToast());
		assertFalse(screen.resendText.isClickable());
	}
}
