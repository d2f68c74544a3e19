/*
 * Checks the refusals that the account and settings jobs rest on: what login, code sending and the
 * password screen turn away, the feedback limit, and how each update type drives the dialogs. The
 * login, sendCode and submit helpers type the inputs and tap the button. They then assert both the
 * toast and that the screen did not move on, so each refusal takes one line. Server call counts
 * and stored codes show which checks happen before any request is sent.
 */
package com.dalsaza.umgg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the account and system jobs rest on: the input checks, the server's refusals, the update chain. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends JobTestBase {

	private void login(String mobile, String password, String toast) {
		phone.type("et_phone", mobile);
		phone.type("et_password", password);
		phone.tap("btn_login");
		assertEquals(toast, phone.lastToast());
		assertTrue(phone.current() instanceof LoginActivity);
	}

	@Test
	public void loginChecksTheMobileAndThePasswordBeforeAsking() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		login("", PASSWORD, "请输入手机号");
		// Each of these is refused on the phone: an empty or ten-digit mobile, an empty password,
		// or a password with 5 characters, a space, or 17 characters, against the 6 to 16 allowed.
		// None of them makes a localLogin call.
		login("2380013800", PASSWORD, "请输入正确的手机号");
		login(MOBILE, "", "请输入密码");
		login(MOBILE, "abc12", "请输入6-16位密码，不能包含空格");
		login(MOBILE, "abc 123", "请输入6-16位密码，不能包含空格");
		login(MOBILE, "abcdefghij1234567", "请输入6-16位密码，不能包含空格");
		assertEquals(0, callsTo("localLogin"));
		// A well-formed but unknown mobile gets the not-registered toast and no login.
		login("13900009999", PASSWORD, "该手机号尚未注册");
		assertFalse(LoginHelper.isLoggedIn(phone.app()));
	}

	private void sendCode(String mobile, String toast) {
		phone.type("et_phone", mobile);
		phone.tap("btn_send_verify_code");
		assertEquals(toast, phone.lastToast());
		assertTrue(phone.current() instanceof RegisterActivity);
		// After each refusal the send button is enabled again, so the next attempt can be made on
		// the same screen.
		assertTrue(phone.find("btn_send_verify_code").isEnabled());
	}

	@Test
	public void codesGoOnlyToANewMobileToRegisterAndAKnownOneToReset() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.tap("注册");
		sendCode("", "请输入手机号");
		sendCode("1380013800", "请输入正确的手机号");
		sendCode(MOBILE, "该手机号已注册");
		phone.back();
		phone.tap("忘记密码");
		assertEquals("忘记密码", ((TextView) phone.find("base_title")).getText().toString());
		// The forget-password screen is the same RegisterActivity with its own title and without
		// the tv_temp agreement line.
		assertFalse(phone.current().findViewById(R.id.tv_temp).isShown());
		sendCode("13900009999", "该手机号尚未注册");
		// No refusal stored a code, so no code was sent.
		assertTrue(server.state.verifyCodes.isEmpty());
	}

	private void submit(String code, String password, String toast) {
		phone.type("et_verify_code", code);
		phone.type("et_password", password);
		phone.tap("btn_send_verify_code");
		assertEquals(toast, phone.lastToast());
		assertTrue(phone.current() instanceof SetPasswordActivity);
	}

	@Test
	public void theNewPasswordNeedsTheLastCodeAndAValidPassword() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.tap("注册");
		phone.type("et_phone", "13900002222");
		phone.tap("btn_send_verify_code");
		String code = server.state.verifyCodes.get("13900002222");
		submit("", "new123", "请输入验证码");
		submit(code, "", "请输入密码");
		submit(code, "new12", "请输入6-16位密码，不能包含空格");
		// The code differs from the sent one by construction: "654321" if the sent one was
		// "123456", else "123456". After it, no account exists for the mobile.
		submit(code.equals("123456") ? "654321" : "123456", "new123", "验证码错误");
		assertEquals(null, server.state.find("accounts", "mobile", "13900002222"));

		// back asks first: staying keeps the screen
		phone.back();
		// Looks up the confirmation's text on screen. The wait button then keeps the code screen.
		phone.find("验证码短信可能略有延迟，确定返回并重新开始？");
		phone.tap(phone.app().getString(R.string.wait));
		assertTrue(phone.current() instanceof SetPasswordActivity);
	}

	@Test
	public void feedbackStopsAtItsTextLimit() {
		logIn();
		phone.tap("base_left_picure");
		phone.tap("意见反馈");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 501; i++) {
			text.append('好');
		}
		// Worked example: 501 characters are typed, 500 are kept along with the limit toast, and
		// the counter shows 500 − 500 = 0.
		phone.type("et_advicecollect_content", text.toString());
		assertEquals("已达到字数上限", phone.lastToast());
		assertEquals(500, ((TextView) phone.find("et_advicecollect_content")).getText().length());
		assertEquals("0", ((TextView) phone.find("tv_advicecollect_wordcount")).getText().toString());
	}

	/** Checks for an update of the given type from the settings: the dialog it shows. */
	private Dialog checkUpdate(String updateSelect) {
		// updateSelect is set on the seeded release before the tap, and the returned dialog is the
		// latest one shown.
		server.state.data.getAsJsonObject("appRelease").addProperty("updateSelect", updateSelect);
		phone.tap("检查更新");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void eachUpdateTypeTakesItsStepOfTheDialogs() {
		logIn();
		phone.tap("base_left_picure");
		SettingActivity settings = (SettingActivity) phone.current();

		// optional ("2") and "4": the update dialog, which back closes
		for (String select : new String[] { "2", "4" }) {
			Dialog dialog = checkUpdate(select);
			assertEquals("1. 进货更快\n2. 修复已知问题", ((TextView) phone.find("textv_content")).getText().toString());
			assertTrue(phone.find("立即升级").isShown());
			phone.back();
			assertFalse(dialog.isShowing());
		}
		// forced ("1"): the update dialog stays on back, "later" closes it
		Dialog forced = checkUpdate("1");
		phone.back();
		assertTrue(forced.isShowing());
		phone.tap("以后再说");
		assertFalse(forced.isShowing());
		// an unknown type: the "no update" notice
		checkUpdate("0");
		assertEquals("已是最新版本", ((TextView) phone.find("title")).getText().toString());
		// The unknown type also writes the latest-version text into the settings' tv_realse_note.
		assertEquals("已是最新版本", ((TextView) settings.findViewById(R.id.tv_realse_note)).getText().toString());
		// Each check makes one getAppUpdate call: two in the loop, one forced and one unknown, so
		// 4 in all.
		assertEquals(4, callsTo("getAppUpdate"));
	}
}
