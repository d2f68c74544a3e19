/*
 * Runs each job of the shop tab from a logged-in dashboard: the figures, sharing and inviting, the
 * page preview, editing the shop's logo, name, introduction, WeChat ID, phone, QR code and
 * signboard, and managing addresses and sales data. Every test drives the screens with phone and
 * then checks both what the screen shows and what the server saved, read back through
 * server.state. Expected figures come from server.state where they depend on the seeded orders and
 * goods, so a change to the seed data does not break them.
 */
package com.dalsaza.umgg.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.shop.adress.AddressManagerActivity;
import com.dalsaza.umgg.ui.shop.adress.AdressReceiveActivity;
import com.dalsaza.umgg.ui.shop.information.ShopInforActivity;
import com.dalsaza.umgg.ui.shop.information.ShopSeeActivity;
import com.dalsaza.umgg.ui.shop.shopdata.ShopDataActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The shop tab's jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends JobTestBase {

	/**
	 * Returns the seeded shop's record from the server's state, so a test can read back what the
	 * app saved to it.
	 */
	private JsonObject shop() {
		return server.state.find("shops", "shopCode", "S1001");
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	/**
	 * Builds the shop page address from the server's base URL; sharing, copying and the preview
	 * all use this same address.
	 */
	private String shopUrl() {
		return server.baseUrl() + "app/shop/S1001";
	}

	@Test
	public void dashboardShowsTheShopsFiguresAndOpensItsScreens() {
		logIn();
		assertEquals("小美的店", text("tv_shop_name"));
		assertEquals("158", text("tv_shop_data"));
		// Goods, new orders and income are counted from the server's state rather than written in,
		// so these checks follow the seed data.
		assertEquals(String.valueOf(server.state.shopGoods("S1001", true).size()), text("tv_goods_up"));
		assertEquals(String.valueOf(server.state.shopGoods("S1001", false).size()), text("tv_goods_down"));
		assertEquals(String.valueOf(server.state.newOrderCount("S1001")), text("tv_order_manage_new"));
		assertEquals(String.format("%.2f", server.state.income("S1001")), text("tv_cash"));

		phone.tap("latyout_photo");
		assertTrue(phone.current() instanceof ShopInforActivity);
		phone.back();
		phone.tap("layout_shop_data");
		assertTrue(phone.current() instanceof ShopDataActivity);
	}

	@Test
	public void sharesTheShopAndInvitesAFriend() {
		logIn();
		phone.tap("layout_shop_share");
		phone.tap("复制链接");
		assertEquals("复制成功", phone.lastToast());
		ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the shop name followed directly by the page address, with no
		// separator between them.
		assertEquals("小美的店" + shopUrl(), clipboard.getText().toString());

		phone.tap("邀请好友开店");
		phone.tap("短信");
		Intent sms = phone.outside();
		// The SMS body is the openshop_sms text followed by the invite address, which carries the
		// shop code as its inviter.
		assertEquals(phone.app().getString(R.string.openshop_sms) + server.baseUrl() + "app/openshop?inviter=S1001",
				sms.getStringExtra("sms_body"));
	}

	@Test
	public void previewsTheShopsPageAndSharesIt() {
		logIn();
		phone.tap("layout_shop_see");
		assertTrue(phone.current() instanceof ShopSeeActivity);
		assertEquals("小美的店", text("base_title"));
		WebView page = (WebView) phone.current().findViewById(R.id.webview);
		// Robolectric's WebView shadow records the last URL loaded, which lets the test check that
		// the preview opened the shop's own page.
		assertEquals(shopUrl(), shadowOf(page).getLastLoadedUrl());

		phone.tap("base_right");
		phone.tap("微信好友");
		assertEquals("分享成功", phone.lastToast());
	}

	@Test
	public void changesTheShopLogoWithAPickedPhoto() throws Exception {
		logIn();
		phone.tap("latyout_photo");
		assertEquals("精选好物，每日上新", text("tv_shop_introduct"));
		assertEquals("xiaomei2015", text("tv_weixin_num"));
		phone.tap("layout_shop_log");
		// Takes the second entry of the chooser, then a photo and the crop, which runs the
		// pick-and-crop path that ends in an upload.
		phone.item("listview", 1);
		phone.pick(1);
		phone.crop();

		String logo = shop().get("shopImgUrl").getAsString();
		assertTrue(logo.startsWith(server.baseUrl() + "img/up"));
		// The upload is stored under the file name at the end of the logo address; a non-empty
		// array shows the image bytes reached the server.
		byte[] uploaded = server.state.uploads.get(logo.substring(logo.lastIndexOf('/') + 1));
		assertTrue(uploaded.length > 0);
		phone.back();
		// Exactly one setImage request is expected for the whole logo change.
		assertEquals(1, callsTo("setImage"));
	}

	@Test
	public void renamesTheShopAndSetsItsIntroductionAndWeixin() {
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_name");
		// An empty name is refused on the screen itself, with the resource message, before any
		// request is sent.
		phone.type("edt_shop_name", "");
		phone.tap("base_right");
		assertEquals(phone.app().getString(R.string.shop_no_name), phone.lastToast());
		// the server refuses a blank name; its progress closes, so the screen takes the next try
		phone.type("edt_shop_name", "   ");
		phone.tap("base_right");
		assertEquals("店铺名称不能为空", phone.lastToast());
		assertFalse(phone.screen().contains("dialog:"));
		phone.type("edt_shop_name", "小美的精品店");
		phone.tap("base_right");
		assertEquals("小美的精品店", text("tv_shop_name"));

		phone.tap("layout_shop_introduct");
		phone.type("edt_shop_introduct", "新款上架");
		phone.tap("base_right");
		assertEquals("新款上架", text("tv_shop_introduct"));

		phone.tap("layout_shop_weixin");
		phone.type("edt_shop_weixin", "abc");
		phone.tap("base_right");
		// A WeChat ID this short is refused on the screen with the resource message, so nothing is
		// saved.
		assertEquals(phone.app().getString(R.string.error_shop_wechat_account), phone.lastToast());
		phone.type("edt_shop_weixin", "xiaomei_2016");
		phone.tap("base_right");
		assertEquals("xiaomei_2016", text("tv_weixin_num"));

		assertEquals("小美的精品店", shop().get("shopName").getAsString());
		assertEquals("新款上架", shop().get("shopIntroduction").getAsString());
		assertEquals("xiaomei_2016", shop().get("weixin").getAsString());
	}

	@Test
	public void changesTheShopPhoneWithAnSmsCode() {
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_tel");
		phone.tap("base_right");
		phone.type("edt_tel_old", "13912345678");
		phone.tap("tv_tel_code");
		String code = server.state.verifyCodes.get("13912345678");
		assertNotNull(code);
		// Types any code but the one that was sent: 111111 when the sent code is 000000, otherwise
		// 000000. This way the wrong-code path is taken on every run.
		phone.type("edt_code", code.equals("000000") ? "111111" : "000000");
		phone.tap("tv_tel_commit");
		assertEquals("验证码错误", phone.lastToast());

		// Asks for a new code and types the fresh one from the server's state, because the code
		// typed before is no longer the right one.
		phone.tap("tv_tel_code");
		phone.type("edt_code", server.state.verifyCodes.get("13912345678"));
		phone.tap("tv_tel_commit");
		assertTrue(phone.current() instanceof ShopInforActivity);
		assertEquals("13912345678", text("tv_tel"));
		assertEquals("13912345678", shop().get("phone").getAsString());
	}

	@Test
	public void showsSavesAndSharesTheQrCodeAndSetsTheSignboard() throws Exception {
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_link");
		phone.waitSeconds(1);
		assertEquals("小美的店", text("tv_link_name"));
		ImageView qr = (ImageView) phone.find("imv_icon");
		assertTrue(qr.getDrawable() instanceof BitmapDrawable);
		// The QR bitmap is checked to be 200 pixels wide.
		assertEquals(200, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

		// A long press on the QR image saves it to this file on external storage; the file having
		// a non-zero length shows the save was written.
		File saved = new File(Environment.getExternalStorageDirectory(), "umgg/shoplink.png");
		phone.hold("imv_icon");
		assertEquals(phone.app().getString(R.string.save_image_success), phone.lastToast());
		assertTrue(saved.length() > 0);
		phone.tap("base_right");
		phone.tap("朋友圈");
		assertEquals("分享成功", phone.lastToast());

		phone.back();
		phone.tap("layout_shop_sinature");
		phone.tap("tv_signature");
		// The first chooser entry, then a camera shot and the crop, set the signboard image, which
		// is checked as a bitmap.
		phone.item("listview", 0);
		phone.shoot();
		phone.crop();
		assertTrue(((ImageView) phone.find("imv_signature")).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void managesTheShopsAddresses() {
		logIn();
		phone.tap("latyout_photo");
		phone.tap("layout_shop_adress");
		assertTrue(phone.current() instanceof AddressManagerActivity);
		assertEquals("王小美", text("tv_addressmanager_name"));

		phone.tap("base_right");
		phone.type("et_addnewaddress_name", "赵六");
		phone.type("et_addnewaddress_phone", "13700137000");
		phone.type("et_addnewaddress_address", "科技园1号");
		phone.tap("base_right");
		assertEquals("省市区不能为空", phone.lastToast());
		phone.tap("ll_addnewaddress_areainfo");
		// Each of the three taps picks one level of the area list in turn, and the area text shows
		// the full path that was picked.
		phone.item("lv_selectaddress_item", 2);
		phone.item("lv_selectaddress_item", 1);
		phone.item("lv_selectaddress_item", 1);
		assertEquals("广东省深圳市南山区", text("tv_addnewaddress_areainfo"));
		phone.tap("base_right");
		assertTrue(phone.current() instanceof AddressManagerActivity);
		JsonObject added = server.state.find("addresses", "name", "赵六");
		// The saved record carries the district's code and name, not only the text shown on the
		// screen.
		assertEquals("440305", added.get("areaCode").getAsString());
		assertEquals("南山区", added.get("areaName").getAsString());

		// Row 2 edits address A0002 and row 1 later deletes A0001, as the server checks below
		// show.
		phone.tapIn("plv_address_manager", 2, "tv_addressmanager_edit");
		phone.type("et_addaddress_name", "李大力二");
		phone.tap("base_right");
		assertEquals("保存地址成功", phone.lastToast());
		assertEquals("李大力二", server.state.find("addresses", "addressCode", "A0002").get("name").getAsString());

		phone.tapIn("plv_address_manager", 2, "rb_addressmanager_setdefault");
		// Setting one address as the default clears the flag on the other, so only one address is
		// the default.
		assertEquals("1", server.state.find("addresses", "addressCode", "A0002").get("isDefault").getAsString());
		assertEquals("0", server.state.find("addresses", "addressCode", "A0001").get("isDefault").getAsString());

		phone.tapIn("plv_address_manager", 1, "tv_addressmanager_delete");
		phone.tap("确认");
		assertEquals(null, server.state.find("addresses", "addressCode", "A0001"));
		// After the delete, the top row is the address renamed above.
		assertEquals("李大力二", text("tv_addressmanager_name"));
	}

	@Test
	public void picksAReturnAddressForTheOrderScreensAndDeletesOneBySwipe() {
		logIn();
		// Opens the picker with A0002 as the current address; its first row shows the default
		// prefix.
		Activity pick = phone.open(new Intent(phone.app(), AdressReceiveActivity.class).putExtra("addressCode", "A0002"));
		assertEquals("[默认]北京市北京市朝阳区建国路88号3单元501", text("tv_addresslist_address"));

		// Swiping the first row 200 pixels left uncovers the delete at the row's end, which
		// tapRowEnd then taps.
		phone.swipe("lv_adress", 0, -200);
		phone.tapRowEnd("lv_adress", 0);
		phone.tap("确认");
		assertEquals("删除成功", phone.lastToast());
		assertEquals(1, server.state.where("addresses", "shopCode", "S1001").size());
		assertEquals("李大力", text("tv_addresslist_name"));

		phone.item("lv_adress", 0);
		// Tapping a row ends the picker with RESULT_OK and hands the picked Address back in the
		// returnAddress extra.
		assertTrue(pick.isFinishing() || pick.isDestroyed());
		Address picked = (Address) shadowOf(pick).getResultIntent().getSerializableExtra("returnAddress");
		assertEquals("A0002", picked.getAddressCode());
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
	}

	@Test
	public void showsTheShopDataAndItsSalesPerShareSortedAndPaged() {
		logIn();
		phone.tap("layout_shop_data");
		assertEquals("514.30", text("tv_header_total_yuan"));
		assertEquals("59.00", text("tv_header_today_in"));
		assertEquals("178.00", text("tv_header_yesday_in"));
		assertEquals("158", text("tv_header_moth_visit"));
		assertEquals("26", text("tv_header_today_visit"));
		assertEquals("37", text("tv_header_yesay_visit"));
		assertEquals("手工红糖", text("tv_shop_data_name"));

		phone.tap("单次销售");
		assertEquals("2024-05-12 10:17", text("tv_date"));
		phone.tap("base_right");
		phone.tap("最近浏览");
		assertEquals("41", text("tv_shop_data_visit"));
		assertEquals("3", text("tv_shop_data_sale"));

		phone.scroll("lv_shop_data_total", 10);
		// After the sort is chosen, scrolling to the end of the list asks for page 2 with type 2.
		assertTrue(server.calls.stream().anyMatch(call -> call.method.equals("getShopSaleData")
				&& call.text("type").equals("2") && call.text("pageNo").equals("2")));
		phone.scroll("lv_shop_data_total", 12);
		// The second scroll brings in a row that only the later page holds.
		assertTrue(phone.screen().contains("tv_date: 2024-05-10 10:03"));
	}

}
