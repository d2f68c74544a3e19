package com.dalsaza.umgg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.frame.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account and system jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {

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
}
