/*
 * Drives the shop's goods screens end to end under Robolectric, then checks both what the screen
 * shows and what the server state recorded. Each test logs in through JobTestBase and moves
 * through the app by tapping views by id or by visible text. The helpers read a text view, the
 * tick state of a group picker row, or a goods record by its code. The tests rely on shop S1001's
 * seeded data: 11 goods on sale and 3 off sale, and groups GP01 (默认分组, the fixed group), GP02
 * (店长推荐), GP03 (粮油副食) and GP04 (家乡好物). Rows 1, 2 and 3 of the on-sale list are G2001, G2002 and
 * G2004.
 */
package com.dalsaza.umgg.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.umgg.ui.view.picturepick.PicLibraryActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of my goods and goods groups, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends JobTestBase {

	/** The goods screens watch the app-wide event centre; those of an earlier test stop listening. */
	@After
	public void closeScreens() {
		// JUnit runs this after every test, including failed ones, because the singleton keeps its
		// observers from one test to the next.
		EventCenter.getInstance().deleteObservers();
	}

	/** Logs in from the shop tab and opens my goods (the on-sale tab). */
	private void openMyGoods() {
		// Every goods test starts from a fresh login, so no test depends on screens that an
		// earlier test left open.
		logIn();
		phone.tap("layout_goods_manage");
	}

	private String text(String id) {
		// Throws ClassCastException if the id names a view that is not a TextView.
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** Whether the group of that name is ticked in the group picker. */
	private boolean checked(String group) {
		// Finds the label by its text and climbs to its parent row, then reads the selected state
		// of that row's group_button, so the label and the button must share one parent.
		return ((View) phone.find(group).getParent()).findViewById(R.id.group_button).isSelected();
	}

	private JsonObject goods(String code) {
		// Returns null once a record is deleted, which the delete tests assert directly.
		return server.state.find("shopGoods", "goodsCode", code);
	}

	@Test
	public void browseMyGoodsOnAndOffSaleAndTheNextPage() {
		openMyGoods();
		assertTrue(phone.current() instanceof GoodsManageActivity);
		// The tab labels carry the seeded counts: 11 on sale and 3 off sale.
		assertEquals("出售中(11)", text("tv_goods_shelve"));
		assertEquals("已下架(3)", text("tv_goods_noshelve"));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("水润保湿补水面膜 10片装") && screen.contains("¥59.00") && screen.contains("玻尿酸精华液 30ml"));
		// 山核桃仁 is not among the first rows, so only the scroll below can bring it in.
		assertFalse(screen.contains("山核桃仁"));

		phone.scroll("lv_shop_manager", 10);
		assertTrue(phone.screen().contains("山核桃仁"));

		phone.tap("tv_goods_noshelve");
		// The wait lets the off-sale list load before the screen is read; without it the on-sale
		// rows might still be shown.
		phone.waitSeconds(1);
		screen = phone.screen();
		assertTrue(screen, screen.contains("纯棉印花短袖T恤") && screen.contains("梅干菜扣肉") && screen.contains("已售罄"));
		assertFalse(screen.contains("水润保湿补水面膜 10片装"));
	}

	@Test
	public void takeGoodsOffSaleAndPutThemOnSale() {
		openMyGoods();
		// Row 1 is G2001. Here the menu and its action are tapped by their text, while the later
		// tests tap the same controls by id.
		phone.tapIn("lv_shop_manager", 1, "更多");
		phone.tapIn("lv_shop_manager", 1, "下架");
		assertEquals("确定下架该商品吗？", text("title"));
		phone.tap("完成");
		assertFalse(goods("G2001").get("onSale").getAsBoolean());
		// One move shifts both counts: on sale goes from 11 to 10 and off sale from 3 to 4.
		assertEquals("出售中(10)", text("tv_goods_shelve"));
		assertEquals("已下架(4)", text("tv_goods_noshelve"));
		assertFalse(phone.screen().contains("水润保湿补水面膜 10片装"));

		phone.tap("tv_goods_noshelve");
		phone.waitSeconds(1);
		assertTrue(phone.screen().contains("水润保湿补水面膜 10片装"));
		// On the off-sale tab the goods just taken down is row 1.
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_up_and_down");
		assertEquals("确定上架该商品吗？", text("title"));
		phone.tap("完成");
		assertTrue(goods("G2001").get("onSale").getAsBoolean());
		assertEquals("出售中(11)", text("tv_goods_shelve"));
		assertEquals("已下架(3)", text("tv_goods_noshelve"));
	}

	@Test
	public void deleteAGoodsItemAfterConfirming() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 2, "tv_operate");
		phone.tapIn("lv_shop_manager", 2, "layout_delete");
		assertEquals("确认删除此商品吗", text("title"));
		phone.tap("完成");
		// The record is gone from the server, not just flagged.
		assertEquals(null, goods("G2002"));
		assertEquals("出售中(10)", text("tv_goods_shelve"));
		assertFalse(phone.screen().contains("玻尿酸精华液 30ml"));
	}

	@Test
	public void putAGoodsItemIntoGroupsOrANewGroup() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_type");
		// The picker opens with the goods' current groups ticked; G2001 starts in GP02 only.
		assertTrue(checked("店长推荐"));
		assertFalse(checked("粮油副食"));
		phone.tap("店长推荐");
		phone.tap("完成");
		// Unticking the only group is refused, and the save never reaches the server.
		assertEquals("请至少选择一个分组", phone.lastToast());
		phone.tap("粮油副食");
		phone.tap("家乡好物");
		phone.tap("完成");
		// The picked set replaces the old one: GP02 is dropped, and GP03 and GP04 are kept in
		// picker order.
		assertEquals("[\"GP03\",\"GP04\"]", goods("G2001").get("group").toString());

		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_type");
		assertTrue(checked("粮油副食") && checked("家乡好物") && !checked("店长推荐"));
		// A group can be created from inside the picker, but an empty name is refused first.
		phone.tap("新建分组");
		phone.tap("完成");
		assertEquals("分组名称不能为空", phone.lastToast());
		phone.type("edt", "节日礼盒");
		phone.tap("完成");
		assertEquals("新建分组成功", phone.lastToast());
		// The server assigns the code, so only its GP prefix is fixed and checked.
		assertEquals("GP", server.state.groupNamed("S1001", "节日礼盒").get("groupCode").getAsString().substring(0, 2));
		phone.tap("节日礼盒");
		phone.tap("完成");
		// Three groups now: GP03, GP04 and the new one.
		assertEquals(3, goods("G2001").getAsJsonArray("group").size());
	}

	@Test
	public void manageGroupsCreateRenameDeleteAndReorderByDragging() {
		openMyGoods();
		phone.tap("tv_goods_group");
		phone.waitSeconds(1);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("默认分组") && screen.contains("店长推荐") && screen.contains("3个商品"));

		phone.tap("tv_new");
		phone.tap("完成");
		assertEquals("分组名称不能为空", phone.lastToast());
		phone.type("edt", "节日礼盒");
		phone.tap("完成");
		phone.scroll("lv_goods_group", 5);
		assertTrue(phone.screen().contains("节日礼盒"));
		// A new group starts with a product count of 0.
		assertEquals("0", server.state.groupItem(server.state.groupNamed("S1001", "节日礼盒")).get("productNum").getAsString());

		phone.tap("tv_edit");
		// In edit mode, row 2 is 店长推荐 (GP02), and the rename dialog opens filled with the current
		// name.
		phone.tapIn("lv_goods_group", 2, "tv_group_edit");
		assertEquals("店长推荐", text("edt"));
		phone.type("edt", "每周推荐");
		phone.tap("完成");
		assertEquals("每周推荐", server.state.group("S1001", "GP02").get("groupName").getAsString());
		assertTrue(phone.screen().contains("每周推荐"));

		// Row 3 is 粮油副食 (GP03). Deleting it also removes it from the goods that held it, such as
		// G2002.
		phone.tapIn("lv_goods_group", 3, "tv_group_delete");
		assertEquals("确定删除该分组吗？", text("title"));
		phone.tap("完成");
		assertEquals(null, server.state.group("S1001", "GP03"));
		assertFalse(goods("G2002").getAsJsonArray("group").toString().contains("GP03"));

		// Before the drag, the order is 默认分组, 每周推荐, 家乡好物, 节日礼盒. Moving row 1 to row 3 and
		// confirming gives the order asserted below, and groupNames reads it back from the server.
		phone.drag("lv_goods_group", 1, 3);
		phone.tap("tv_complete");
		assertEquals("[每周推荐, 家乡好物, 默认分组, 节日礼盒]", groupNames());
	}

	@Test
	public void browseTheGoodsOfOneGroupAndTakeOneOut() {
		openMyGoods();
		phone.tap("tv_goods_group");
		phone.waitSeconds(1);
		// Tapping row 2 (店长推荐) opens the screen for that one group's goods.
		phone.item("lv_goods_group", 2);
		assertTrue(phone.current() instanceof GoodsGroupActivity);
		assertEquals("店长推荐", text("base_title"));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("水润保湿补水面膜 10片装") && screen.contains("手工红糖"));

		phone.tapIn("lv_scan_goodsgroup", 1, "tv_operate");
		phone.tapIn("lv_scan_goodsgroup", 1, "layout_type");
		phone.tap("店长推荐");
		phone.tap("完成");
		assertEquals("请至少选择一个分组", phone.lastToast());
		phone.tap("默认分组");
		phone.tap("完成");
		// G2001 now sits in GP01 only, having left GP02.
		assertEquals("[\"GP01\"]", goods("G2001").get("group").toString());

		phone.back();
		// Going back refreshes the group list: a row now shows 2 goods where 3 were shown before.
		assertTrue(phone.screen().contains("2个商品"));
	}

	@Test
	public void addMyOwnGoodsWithPhotosSpecsFreightAndGroups() throws Exception {
		logIn();
		phone.tap("layout_shop_addProduct");
		assertTrue(phone.current() instanceof GoodsAddActivity);
		phone.tap("base_right");
		// A missing main photo is the first check made on save.
		assertEquals("请添加商品主图", phone.lastToast());

		// a main photo from the phone's album (the app's picker), cropped by the phone's crop screen
		phone.tap("view_plus");
		phone.tap("从相册选择");
		phone.waitSeconds(1);
		phone.tap("Camera(3)");
		phone.tapIn("picker_images", 0, "picker_check");
		// The album picker allows a single pick here, so it reads 1/1 after one tick.
		assertEquals("完成(1/1)", text("picker_done"));
		phone.tap("picker_done");
		phone.crop();
		// a detail photo from the camera
		phone.tapIn("gridview_detail", 0, "view_plus");
		phone.tap("拍照");
		phone.shoot();

		phone.type("edt_goods_name", "手作香皂");
		phone.type("edt_spec", "玫瑰");
		phone.type("edt_price", "25");
		phone.type("edt_count", "30");
		phone.tap("add_spec");
		// The total stock is the sum of the spec rows; the one row holds 30.
		assertEquals("总库存：30", text("count"));
		phone.tap("layout_fare");
		phone.tap("江浙沪包邮");
		phone.tap("确定");
		assertEquals("江浙沪包邮", text("tv_goods_fare"));
		phone.tap("layout_classify");
		phone.tap("店长推荐");
		phone.tap("完成");
		phone.tap("base_right");
		// add_spec appended a second, empty spec row, which fails the spec check. Deleting that
		// row lets the next save go through.
		assertEquals("规格参数不能为空", phone.lastToast());
		phone.tap("layout_delete");
		phone.tap("base_right");

		assertTrue(phone.current() instanceof GoodsAddSuccessActivity);
		// Two image uploads, one for the main photo and one for the detail photo.
		assertEquals(2, callsTo("setImage"));
		// The goods just added is the last entry in shopGoods.
		JsonObject added = server.state.list("shopGoods").get(server.state.list("shopGoods").size() - 1).getAsJsonObject();
		assertEquals("手作香皂", added.get("goodsName").getAsString());
		// The price typed as 25 is stored with two decimals.
		assertEquals("[{\"styleName\":\"玫瑰\",\"price\":\"25.00\",\"stock\":\"30\"}]", added.get("style").toString());
		// 江浙沪包邮 is template FT02; 全国包邮 below is FT01.
		assertEquals("FT02", added.get("freightTemplateCode").getAsString());
		assertEquals("[\"GP02\"]", added.get("group").toString());
		assertEquals(1, added.getAsJsonArray("details").size());

		phone.back();
		phone.tap("layout_goods_manage");
		// On sale goes from 11 to 12.
		assertEquals("出售中(12)", text("tv_goods_shelve"));
		assertTrue(phone.screen().contains("手作香皂"));
	}

	@Test
	public void editASuppliedGoodsItemAndMyOwnGoods() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_editor");
		assertTrue(phone.current() instanceof GoodsEditActivity);
		assertEquals("水润保湿补水面膜 10片装", text("tv_edit_name"));
		assertEquals("59.00", text("et_price"));
		// A lone "." counts as no market price.
		phone.type("edt_market_price", ".");
		phone.tap("base_right");
		assertEquals("请输入市场价", phone.lastToast());
		phone.type("edt_market_price", "70");
		phone.type("et_price", "75");
		phone.tap("base_right");
		// A price of 75 against a market price of 70 is refused.
		assertEquals("售价不能高于市场价", phone.lastToast());
		phone.type("et_price", "65");
		phone.type("edt_goods_share", "补水好物");
		// Flipping this switch is what stores isVisible as "0" below.
		phone.tap("tb_goods_swich");
		phone.tap("base_right");
		assertTrue(phone.current() instanceof GoodsManageActivity);
		JsonObject supplied = goods("G2001");
		// A supplied goods item keeps its selling price in its first style entry.
		assertEquals("65.00", supplied.getAsJsonArray("style").get(0).getAsJsonObject().get("price").getAsString());
		assertEquals("70.00", supplied.get("marketPrice").getAsString());
		assertEquals("补水好物", supplied.get("goodsAD").getAsString());
		assertEquals("0", supplied.get("isVisible").getAsString());
		assertTrue(phone.screen().contains("¥65.00"));

		// Row 3 (G2004) is the shop's own goods, so it opens GoodsSelfEditActivity, not
		// GoodsEditActivity.
		phone.tapIn("lv_shop_manager", 3, "tv_operate");
		phone.tapIn("lv_shop_manager", 3, "layout_editor");
		assertTrue(phone.current() instanceof GoodsSelfEditActivity);
		assertEquals("手工红糖", text("edt_goods_name"));
		phone.type("edt_goods_name", "古法红糖");
		phone.type("edt_price", "19.8");
		phone.tap("layout_fare");
		phone.tap("全国包邮");
		phone.tap("确定");
		phone.tap("base_right");
		JsonObject own = goods("G2004");
		assertEquals("古法红糖", own.get("goodsName").getAsString());
		// A price typed as 19.8 is stored as 19.80.
		assertEquals("19.80", own.get("goodsPrice").getAsString());
		assertEquals("FT01", own.get("freightTemplateCode").getAsString());

		phone.tapIn("lv_shop_manager", 3, "tv_operate");
		phone.tapIn("lv_shop_manager", 3, "layout_editor");
		assertEquals("古法红糖", text("edt_goods_name"));
		assertEquals("19.80", text("edt_price"));
		assertEquals("全国包邮", text("tv_goods_fare"));
		// saved again without opening the freight dialog: the template stays
		phone.tap("base_right");
		assertEquals("FT01", goods("G2004").get("freightTemplateCode").getAsString());
		phone.tapIn("lv_shop_manager", 3, "tv_operate");
		phone.tapIn("lv_shop_manager", 3, "layout_editor");
		// Backing out of the edit screen asks for confirmation, and 退出 leaves without saving.
		phone.back();
		assertEquals("确定退出编辑？", text("title"));
		phone.tap("退出");
		assertTrue(phone.current() instanceof GoodsManageActivity);
	}

	@Test
	public void viewAGoodsDetailFromMyListAndSellIt() {
		openMyGoods();
		// Tapping the row itself, not its menu, opens the detail screen.
		phone.item("lv_shop_manager", 1);
		assertTrue(phone.current() instanceof GoodsDetailActivity);
		assertEquals("水润保湿补水面膜 10片装", text("base_title"));
		assertEquals("供货商：清颜化妆品有限公司", text("supplier_message"));
		phone.tap("layout_setting");
		assertEquals("下架", text("shelf_onoff_tv"));
		// The toggle saves at once, and its label flips from 下架 to 上架.
		phone.tap("goods_up_down");
		assertFalse(goods("G2001").get("onSale").getAsBoolean());
		assertEquals("上架", text("shelf_onoff_tv"));
		phone.tap("goods_sort");
		phone.tap("家乡好物");
		phone.tap("完成");
		// The picker from the detail screen keeps GP02 and adds GP04.
		assertEquals("[\"GP02\",\"GP04\"]", goods("G2001").get("group").toString());
		phone.tap("layout_setting");
		phone.tap("goods_edit_layout");
		assertTrue(phone.current() instanceof GoodsEditActivity);
		// The edit screen lists the group names joined by a comma.
		assertEquals("店长推荐,家乡好物", text("tv_goods_classify"));
		phone.back();
		phone.tap("退出");
		phone.back();
		// 10, because G2001 was taken off sale above.
		assertEquals("出售中(10)", text("tv_goods_shelve"));

		// With G2001 off sale, row 1 is now G2002. Copying its link must add exactly one share
		// record for it.
		int shares = server.state.where("shares", "goodsCode", "G2002").size();
		phone.tapIn("lv_shop_manager", 1, "tv_sail");
		phone.tap("复制链接");
		assertEquals("复制成功", phone.lastToast());
		assertEquals(shares + 1, server.state.where("shares", "goodsCode", "G2002").size());
	}

	@Test
	public void pictureLibraryPicksForTheGoodsFormAndSavesOrSharesOne() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_editor");
		// Tapping the first cell of the detail grid offers the photo sources.
		phone.item("gridview_detail", 0);
		phone.tap("从图片库选择");
		assertTrue(phone.current() instanceof PicLibraryActivity);
		assertTrue(phone.screen().contains("user_name: 清颜化妆品有限公司"));
		phone.tapIn("gridview", 0, "selecte_checkbox");
		phone.tapIn("gridview", 2, "selecte_checkbox");
		assertEquals("2", text("selecte_number"));
		phone.tap("state_tips");
		phone.tap("base_right");
		// The details are replaced by the two library picks, in pick order, as full URLs built on
		// server.baseUrl().
		assertEquals("[\"" + server.baseUrl() + "img/goods-1.png\",\"" + server.baseUrl() + "img/goods-1-3.png\"]",
				goods("G2001").get("details").toString());

		phone.item("lv_shop_manager", 1);
		phone.tap("tv_photo");
		phone.item("gridview", 1);
		phone.waitSeconds(1);
		// Item 1 is the second of three photos, hence 2/3.
		assertEquals("2/3", text("tv_pic_lib_num"));
		File saved = new File(Environment.getExternalStorageDirectory(), "umgg");
		// Counting the files before and after proves that the save wrote exactly one new file.
		int files = saved.list().length;
		phone.hold("iv_pic_lib_big");
		phone.tap("保存图片");
		assertEquals("图片已保存", phone.lastToast());
		assertEquals(files + 1, saved.list().length);
		phone.hold("iv_pic_lib_big");
		phone.tap("分享图片");
		// Sharing opens the share panel, which offers 朋友圈.
		assertTrue(phone.find("朋友圈").isShown());
	}

	/**
	 * Gives the server's order of S1001's groups in List.toString form, such as "[a, b]".
	 */
	private String groupNames() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (JsonObject group : server.state.where("groups", "shopCode", "S1001")) {
			names.add(group.get("groupName").getAsString());
		}
		return names.toString();
	}
}
