/*
 * Covers the rules behind the shop tab's jobs. A logged-out user is sent to the login screen and
 * no data is fetched, the visit figure is capped, and the address form checks its fields on the
 * screen before any request. The first address becomes the default, and deleting an address, from
 * the edit screen or from its row, leaves only the remaining ones listed. Each test changes the
 * seeded server state where it needs to, runs the screens with phone and checks the toasts, the
 * screen text and the server's lists.
 */
package com.dalsaza.umgg.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.login.LoginActivity;
import com.dalsaza.umgg.ui.shop.adress.AddressManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths that the shop tab's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest extends JobTestBase {

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	@Test
	public void loggedOutTheTabAndTheShopDataAskForALogin() {
		startToFrame();
		openTab(R.string.Tab_frame_shop);
		// Logged out, the name field shows the unlogin text instead of a shop name.
		assertEquals(phone.app().getString(R.string.unlogin), text("tv_shop_name"));
		phone.tap("layout_shop_share");
		assertTrue(phone.current() instanceof LoginActivity);
		phone.back();

		phone.tap("layout_shop_data");
		phone.tap("tv_shop_data_login");
		assertTrue(phone.current() instanceof LoginActivity);
		// No shop data request is sent while logged out.
		assertEquals(0, callsTo("getShopIntegrateData"));
	}

	@Test
	public void dashboardCapsVisitsAndShowsAChangedNameOnReturn() {
		// The seeded visit count of 5000 shows as 999, so the dashboard caps the figure at three
		// digits.
		server.state.list("visits").get(0).getAsJsonObject().addProperty("visits", 5000);
		logIn();
		assertEquals("999", text("tv_shop_data"));

		phone.tap("latyout_photo");
		phone.tap("layout_shop_name");
		phone.type("edt_shop_name", "小美的新店");
		phone.tap("base_right");
		phone.back();
		// Going back to the dashboard shows the new name without any other step.
		assertEquals("小美的新店", text("tv_shop_name"));
	}

	@Test
	public void newAddressIsCheckedAndTheFirstOneBecomesTheDefault() {
		// Removes index 1 before index 0. Removing index 0 first would move the second entry down
		// to index 0, and remove(1) would then hit a different entry.
		server.state.list("addresses").remove(1);
		server.state.list("addresses").remove(0);
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_adress");
		phone.tap("add_address");
		// With the form empty, the recipient is the first field to be refused.
		phone.tap("base_right");
		assertEquals("收件人不能为空", phone.lastToast());
		phone.type("et_addnewaddress_name", "赵六");
		phone.type("et_addnewaddress_phone", "1370013");
		phone.type("et_addnewaddress_address", "西湖路9号");
		phone.tap("ll_addnewaddress_areainfo");
		phone.item("lv_selectaddress_item", 3);
		phone.item("lv_selectaddress_item", 0);
		phone.item("lv_selectaddress_item", 1);
		phone.tap("base_right");
		assertEquals("请输入正确的手机号", phone.lastToast());
		phone.type("et_addnewaddress_phone", "13700137000");
		phone.type("et_addnewaddress_postcode", "3100");
		phone.tap("base_right");
		assertEquals("请输入正确的邮政编码", phone.lastToast());
		// No addAddress request was sent, so the phone and postcode checks all ran on the screen.
		assertEquals(0, callsTo("addAddress"));

		phone.type("et_addnewaddress_postcode", "310007");
		phone.tap("base_right");
		assertTrue(phone.current() instanceof AddressManagerActivity);
		JsonObject added = server.state.find("addresses", "name", "赵六");
		// With no other address left, the first one saved becomes the default.
		assertEquals("1", added.get("isDefault").getAsString());
		// The list shows the area followed directly by the street, with no separator.
		assertEquals("浙江省杭州市西湖区西湖路9号", text("tv_addressmanager_address"));
	}

	@Test
	public void deletingInTheEditScreenLeavesTheRestListed() {
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_adress");
		phone.tapIn("plv_address_manager", 1, "tv_addressmanager_edit");
		phone.type("et_addaddress_name", "");
		phone.tap("base_right");
		// The edit screen refuses an empty recipient with the same message as the add form.
		assertEquals("收件人不能为空", phone.lastToast());
		phone.tap("tv_addaddress_delete");
		phone.tap("确认");
		assertTrue(phone.current() instanceof AddressManagerActivity);
		assertEquals("李大力", text("tv_addressmanager_name"));
		// Deleting from the edit screen returns to the list and leaves exactly one address on the
		// server.
		assertEquals(1, server.state.where("addresses", "shopCode", "S1001").size());
		// the last address deleted from its row leaves no row behind
		phone.tapIn("plv_address_manager", 1, "tv_addressmanager_delete");
		phone.tap("确认");
		assertEquals(0, server.state.where("addresses", "shopCode", "S1001").size());
		assertFalse(phone.screen().contains("李大力"));
	}
}
