/*
 * Drives the app as a user would for account and system jobs, through the inherited phone driver
 * and test server. The jobs covered are shop login, community web login, register, password reset,
 * code resend, feedback, push settings, update download, logout and web pages. Each test starts
 * from the launcher with startToFrame or logIn from JobTestBase, taps and types by view id or
 * visible text, then checks the screen and the server's recorded state or calls. The page,
 * sendCode, assertPage and webView helpers hold the repeated navigation and web view lookups.
 */
package com.dalsaza.umgg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.frame.CommonWebViewActivity;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.frame.MinisnsActivity;
import com.dalsaza.umgg.ui.setting.AdviceCollectActivity;
import com.dalsaza.umgg.ui.setting.AppInstroduceActivity;
import com.dalsaza.umgg.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import java.io.File;

/** The account and system jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {

	/**
	 * A mobile used where registering must make a new account; the registered shop's name checked
	 * below ends in its same last four digits.
	 */
	private static final String NEW_MOBILE = "13900001111";

	/**
	 * A wrong password first must toast the error and leave the user logged out. The retry on the
	 * same screen then shows the password alone decides, and the shop code and name come from the
	 * server's account for MOBILE.
	 */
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
		// A good login returns to the frame rather than to the goods screen whose tap opened the
		// login.
		assertTrue(phone.current() instanceof FrameActivity);
		assertTrue(LoginHelper.isLoggedIn(phone.app()));
		assertEquals("S1001", LoginHelper.getShopCode(phone.app()));
		assertEquals("小美的店", ((TextView) phone.find("tv_shop_name")).getText().toString());
	}

	/**
	 * Reads the URL last loaded into the current screen's bwv_wev web view through the Robolectric
	 * shadow, so it is only of use while a screen holding that view, the community page here, is
	 * current.
	 */
	private String page() {
		return shadowOf((WebView) phone.current().findViewById(R.id.bwv_wev)).getLastLoadedUrl();
	}

	/**
	 * The page's JavaScript bridge is driven directly. A close_window with no login must keep the
	 * user logged out; the next round sends user_login with a token, phone and member code, and
	 * the app must turn that into a server login.
	 */
	@Test
	public void communityLoginThenTheUserCentre() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_commune");
		phone.tap("tv_mini");
		assertTrue(phone.current() instanceof MinisnsActivity);
		// The message argument prints the actual URL when the check fails.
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
		// Exactly one userLogin call shows the web login becomes a single server login, not
		// repeated when the window closes.
		assertEquals(1, callsTo("userLogin"));
		assertEquals("S1001", LoginHelper.getShopCode(phone.app()));
		assertEquals("小美的店", ((TextView) phone.find("tv_shop_name")).getText().toString());

		// Once logged in, the commune entry opens the community page at once, without the tv_mini
		// step, and its URL carries the stored user token.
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
		// The title button is tapped by its string resource's text, so the register and
		// forgot-password buttons share this path.
		phone.tap(phone.app().getString(titleButton));
		assertTrue(phone.current() instanceof RegisterActivity);
		phone.type("et_phone", mobile);
		phone.tap("btn_send_verify_code");
		assertEquals("验证码已发送，请注意查收", phone.lastToast());
		// Sending the code moves straight on to the password screen.
		assertTrue(phone.current() instanceof SetPasswordActivity);
	}

	@Test
	public void registerWithTheSmsCodeOpensTheNewShop() {
		sendCode(R.string.register, NEW_MOBILE);
		// Submitting with no code typed checks the empty-code toast first.
		phone.type("et_password", "new123");
		phone.tap("btn_send_verify_code");
		assertEquals("请输入验证码", phone.lastToast());
		// The code is read back from the server's verifyCodes map, so the test does not rest on
		// how the server makes codes.
		phone.type("et_verify_code", server.state.verifyCodes.get(NEW_MOBILE));
		phone.tap("btn_send_verify_code");
		assertEquals("注册成功", phone.lastToast());
		assertTrue(phone.current() instanceof FrameActivity);

		// The server must hold the typed password, a shop that exists in its shops list, and the
		// app must store that same shop code.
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
		// Picks a code that cannot match: 111111 when the sent code is 000000, else 000000, so the
		// wrong-code path runs whichever code was sent.
		phone.type("et_verify_code", "000000".equals(server.state.verifyCodes.get(MOBILE)) ? "111111" : "000000");
		phone.type("et_password", "fresh99");
		phone.tap("btn_send_verify_code");
		assertEquals("验证码错误", phone.lastToast());
		phone.type("et_verify_code", server.state.verifyCodes.get(MOBILE));
		phone.tap("btn_send_verify_code");
		assertEquals("密码重置成功", phone.lastToast());
		// The reset writes the new password into the server's account record.
		assertEquals("fresh99", server.state.find("accounts", "mobile", MOBILE).get("password").getAsString());

		// log out from the settings, then log in with the old password and the new one
		phone.tap("base_left_picure");
		phone.tap("btn_setting_loginout");
		// 不放弃 is the confirm button of the logout dialog, as the logout test below also shows.
		phone.tap("不放弃");
		phone.tap("layout_goods_manage");
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		// The old password is now rejected.
		assertEquals("密码错误", phone.lastToast());
		phone.type("et_password", "fresh99");
		phone.tap("btn_login");
		assertTrue(phone.current() instanceof FrameActivity);
		assertTrue(LoginHelper.isLoggedIn(phone.app()));
	}

	@Test
	public void resendTheCodeOnceTheCountdownHasRunOut() {
		sendCode(R.string.register, NEW_MOBILE);
		// The screen is kept so its countdown field and resend view can be reached directly.
		SetPasswordActivity screen = (SetPasswordActivity) phone.current();
		phone.tap("tv_send_agin");
		assertEquals(1, callsTo("getVerifyCode"));

		// the countdown runs on the wall clock (a Timer): let it be at its last second
		screen.countdownSeconds = 1;
		// Polls up to 40 times at 0.1 s, about four seconds of wall time, until the resend text
		// turns clickable; the assert after it fails if the timer never fired.
		for (int i = 0; i < 40 && !screen.resendText.isClickable(); i++) {
			phone.waitSeconds(0.1);
		}
		assertEquals("重新发送", screen.resendText.getText().toString());
		phone.tap("tv_send_agin");
		// The second tap makes a second getVerifyCode call to the server.
		assertEquals(2, callsTo("getVerifyCode"));
		assertEquals("验证码已发送，请注意查收", phone.lastToast());
		// Resending starts the countdown again, so the text is unclickable once more.
		assertFalse(screen.resendText.isClickable());
	}

	/**
	 * Checks the title bar text and the URL last loaded into the first web view found under the
	 * current window's decor view, so it works on any screen holding a web view, whatever its id.
	 */
	private void assertPage(String title, String url) {
		assertEquals(title, ((TextView) phone.find("base_title")).getText().toString());
		WebView page = webView(phone.current().getWindow().getDecorView());
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * Depth-first search over children in index order: returns the view itself if it is a WebView,
	 * else the first one found below it, else null. The instanceof test in the loop ends the
	 * search at once for a leaf that is not a group.
	 */
	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void readTheAgreementTheIntroductionAndAbout() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.tap("注册");
		// tapLink taps the clickable text span inside tv_temp.
		phone.tapLink("tv_temp", "用户服务协议");
		assertPage("用户服务协议", server.baseUrl() + "app/agreement");
		// Three backs leave the agreement page, the register screen and the login screen, landing
		// on the frame again.
		phone.back();
		phone.back();
		phone.back();

		phone.tap("base_left_picure");
		phone.tap("功能介绍");
		assertTrue(phone.current() instanceof AppInstroduceActivity);
		phone.tap("如何卖货");
		assertPage("如何卖货", server.baseUrl() + "app/sale-goods");
		phone.back();
		phone.tap("什么是返利");
		assertPage("什么是返利", server.baseUrl() + "app/what-rebate");
		phone.back();
		phone.back();
		phone.tap("关于我们");
		// The about page's URL carries a version query and is compared in full.
		assertPage("关于我们", server.baseUrl() + "app/about?iosVersion=1.0");
	}

	@Test
	public void sendFeedbackFromTheSettingsAfterLoggingIn() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("base_left_picure");
		phone.tap("意见反馈");
		// Opening feedback while logged out goes through login, which then lands on the settings
		// screen rather than the frame.
		assertTrue(phone.current() instanceof LoginActivity);
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		assertTrue(phone.current() instanceof SettingActivity);
		phone.tap("意见反馈");
		assertTrue(phone.current() instanceof AdviceCollectActivity);
		phone.tap("btn_advicecollect_commit");
		assertEquals("请输入您的意见或建议", phone.lastToast());
		// An empty submit only toasts; no setFeekback call reaches the server.
		assertEquals(0, callsTo("setFeekback"));

		phone.type("et_advicecollect_content", "希望增加更多品牌");
		// The counter shows characters left: the typed text has 8 characters and reads 492, so 8 +
		// 492 = 500 in all.
		assertEquals("492", ((TextView) phone.find("tv_advicecollect_wordcount")).getText().toString());
		phone.tap("btn_advicecollect_commit");
		assertEquals("感谢您的反馈", phone.lastToast());
		assertTrue(phone.current() instanceof SettingActivity);
		// The first stored feedback holds the text and the logged-in mobile.
		JsonObject feedback = server.state.list("feedbacks").get(0).getAsJsonObject();
		assertEquals("希望增加更多品牌", feedback.get("feekbackContent").getAsString());
		assertEquals(MOBILE, feedback.get("mobile").getAsString());
	}

	@Test
	public void setOrderPushesOffAndOn() {
		// the push service's bind, which the receiver keeps
		phone.broadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").setPackage(phone.app().getPackageName())
				.putExtra("method", "bind").putExtra("user_id", "u-77").putExtra("channel_id", "c-88"));
		// The bind broadcast is sent before login, so its user and channel ids must already be
		// stored when the setting is sent.
		logIn();
		phone.tap("base_left_picure");
		phone.tap("消息提醒");
		View orderPush = phone.find("order_push");
		// The order push switch starts selected.
		assertTrue(orderPush.isSelected());
		phone.tap("order_push");
		assertFalse(orderPush.isSelected());
		JsonObject setting = server.state.find("pushSettings", "shopCode", "S1001");
		// Turning it off sends isReceives 2 with the user and channel ids from the bind broadcast.
		assertEquals("2", setting.get("isReceives").getAsString());
		assertEquals("u-77", setting.get("userId").getAsString());
		assertEquals("c-88", setting.get("channelId").getAsString());
		phone.tap("order_push");
		assertTrue(orderPush.isSelected());
		// This rereads the JsonObject fetched before, so it relies on the server changing that
		// record in place; turning the switch on sends 1.
		assertEquals("1", setting.get("isReceives").getAsString());
	}

	@Test
	public void checkForAnUpdateAndDownloadIt() {
		logIn();
		phone.tap("base_left_picure");
		// A release version of 1.0 matches the app, so the check reports that it is up to date.
		server.state.data.getAsJsonObject("appRelease").addProperty("version", "1.0");
		phone.tap("检查更新");
		assertEquals("已是最新版本", ((TextView) phone.find("title")).getText().toString());
		phone.tap("确定");

		// 1.1 is newer, so the next check offers the update.
		server.state.data.getAsJsonObject("appRelease").addProperty("version", "1.1");
		phone.tap("检查更新");
		// The last server call carries the app's own version with a V prefix.
		assertEquals("V1.0", server.calls.get(server.calls.size() - 1).text("versionApp"));
		assertEquals("发现新版本", ((TextView) phone.current().findViewById(R.id.tv_realse_note)).getText().toString());
		assertEquals("新版本上线啦~", ((TextView) phone.find("textv_title")).getText().toString());
		phone.tap("立即升级");
		// the download popup shows (its download may end, and close it, before the tap's settling does)
		PopupWindow popup = shadowOf(phone.app()).getLatestPopupWindow();
		assertTrue(popup instanceof com.dalsaza.umgg.update.ConfirmPopup);
		// Where the download is expected to be written.
		File apk = new File(Environment.getExternalStorageDirectory(), "com.dalsaza.umgg/umgg.apk");
		// Polls up to 50 times at 0.1 s for the popup text to read 100%, then waits one second
		// more before the file size is read.
		for (int i = 0; i < 50 && !"100%".equals(((TextView) popup.getContentView()).getText().toString()); i++) {
			phone.waitSeconds(0.1);
		}
		phone.waitSeconds(1);
		// More than 90 × 1024 = 92160 bytes shows the served file was written, not just begun.
		assertTrue(apk.length() > 90 * 1024);
		// the served apk isn't signed like the app: the popup closes at its progress and no installer starts
		assertEquals("100%", ((TextView) popup.getContentView()).getText().toString());
		assertFalse(popup.isShowing());
		assertTrue(phone.current() instanceof SettingActivity);
	}

	@Test
	public void logOutFromTheSettingsAfterConfirming() {
		logIn();
		phone.tap("base_left_picure");
		phone.tap("退出登录");
		assertEquals("确定退出当前账号？", ((TextView) phone.find("title")).getText().toString());
		// Cancel keeps the user logged in.
		phone.tap("取消");
		assertTrue(LoginHelper.isLoggedIn(phone.app()));
		phone.tap("退出登录");
		phone.tap("不放弃");
		assertEquals("已退出登录", phone.lastToast());
		assertFalse(LoginHelper.isLoggedIn(phone.app()));
		assertTrue(phone.current() instanceof FrameActivity);
		assertEquals("未登录", ((TextView) phone.find("tv_shop_name")).getText().toString());
		// phone.screen() dumps the visible views; after logout the cash view must be gone.
		assertFalse(phone.screen(), phone.screen().contains("tv_cash"));
		// The goods entry now asks for login again.
		phone.tap("layout_goods_manage");
		assertTrue(phone.current() instanceof LoginActivity);
	}

	@Test
	public void readAndShareAPushedArticleAndACommonPage() {
		String article = server.baseUrl() + "app/news-1";
		// The click's custom content carries ktype 7, stype_code 3 and the article URL. The
		// four-second wait and the guide's enter tap come before the article page shows.
		phone.broadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(phone.app().getPackageName())
				.putExtra("custom_content", "{\"ktype\":\"7\",\"stype_code\":\"3\",\"stype_value\":\"" + article + "\"}"));
		phone.waitSeconds(4);
		phone.tap("btn_guide_enter");
		assertPage("资讯详情", article);
		phone.tap("base_right");
		phone.tap("微信好友");
		// A share target in the panel gives the success toast.
		assertEquals("分享成功", phone.lastToast());
		phone.tap("base_right");
		phone.tap("复制链接");
		assertEquals("复制成功", phone.lastToast());
		ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is a fixed lead-in followed by the article URL.
		assertEquals("分享一篇精彩资讯给你" + article, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		phone.open(new Intent().setClassName(phone.app(), CommonWebViewActivity.class.getName()));
		// With no URL extra the common web screen only toasts that the link is empty.
		assertEquals("链接地址为空", phone.lastToast());
		phone.open(new Intent().setClassName(phone.app(), CommonWebViewActivity.class.getName())
				.putExtra("URL", server.baseUrl() + "app/circle").putExtra("title", "朋友圈").putExtra("right_text", "关闭"));
		assertPage("朋友圈", server.baseUrl() + "app/circle");
		assertEquals("关闭", ((TextView) phone.find("base_right")).getText().toString());
		// A notify call with a plain, non-JSON string is shown as a toast as it is.
		phone.callJavascript("notify", "notifyOnAndroid", "已加入朋友圈");
		assertEquals("已加入朋友圈", phone.lastToast());
	}
}
