package com.dalsaza.umgg.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.google.gson.JsonObject;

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
		EventCenter.getInstance().deleteObservers();
	}

	/** Logs in from the shop tab and opens my goods (the on-sale tab). */
	private void openMyGoods() {
		logIn();
		phone.tap("layout_goods_manage");
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** Whether the group of that name is ticked in the group picker. */
	private boolean checked(String group) {
		return ((View) phone.find(group).getParent()).findViewById(R.id.group_button).isSelected();
	}

	private JsonObject goods(String code) {
		return server.state.find("shopGoods", "goodsCode", code);
	}

	@Test
	public void browseMyGoodsOnAndOffSaleAndTheNextPage() {
		openMyGoods();
		assertTrue(phone.current() instanceof GoodsManageActivity);
		assertEquals("出售中(11)", text("tv_goods_shelve"));
		assertEquals("已下架(3)", text("tv_goods_noshelve"));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("水润保湿补水面膜 10片装") && screen.contains("¥59.00") && screen.contains("玻尿酸精华液 30ml"));
		assertFalse(screen.contains("山核桃仁"));

		phone.scroll("lv_shop_manager", 10);
		assertTrue(phone.screen().contains("山核桃仁"));

		phone.tap("tv_goods_noshelve");
		screen = phone.screen();
		assertTrue(screen, screen.contains("纯棉印花短袖T恤") && screen.contains("梅干菜扣肉") && screen.contains("已售罄"));
		assertFalse(screen.contains("水润保湿补水面膜 10片装"));
	}

	@Test
	public void takeGoodsOffSaleAndPutThemOnSale() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_up_and_down");
		assertEquals("确定下架该商品吗？", text("title"));
		phone.tap("完成");
		assertFalse(goods("G2001").get("onSale").getAsBoolean());
		assertEquals("出售中(10)", text("tv_goods_shelve"));
		assertEquals("已下架(4)", text("tv_goods_noshelve"));
		assertFalse(phone.screen().contains("水润保湿补水面膜 10片装"));

		phone.tap("tv_goods_noshelve");
		assertTrue(phone.screen().contains("水润保湿补水面膜 10片装"));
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
		assertEquals(null, goods("G2002"));
		assertEquals("出售中(10)", text("tv_goods_shelve"));
		assertFalse(phone.screen().contains("玻尿酸精华液 30ml"));
	}

	@Test
	public void putAGoodsItemIntoGroupsOrANewGroup() {
		openMyGoods();
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_type");
		assertTrue(checked("店长推荐"));
		assertFalse(checked("粮油副食"));
		phone.tap("店长推荐");
		phone.tap("完成");
		assertEquals("请至少选择一个分组", phone.lastToast());
		phone.tap("粮油副食");
		phone.tap("家乡好物");
		phone.tap("完成");
		assertEquals("[\"GP03\",\"GP04\"]", goods("G2001").get("group").toString());

		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_type");
		assertTrue(checked("粮油副食") && checked("家乡好物") && !checked("店长推荐"));
		phone.tap("新建分组");
		phone.tap("完成");
		assertEquals("分组名称不能为空", phone.lastToast());
		phone.type("edt", "节日礼盒");
		phone.tap("完成");
		assertEquals("新建分组成功", phone.lastToast());
		assertEquals("GP", server.state.groupNamed("S1001", "节日礼盒").get("groupCode").getAsString().substring(0, 2));
		phone.tap("节日礼盒");
		phone.tap("完成");
		assertEquals(3, goods("G2001").getAsJsonArray("group").size());
	}

	@Test
	public void manageGroupsCreateRenameDeleteAndReorderByDragging() {
		openMyGoods();
		phone.tap("tv_goods_group");
		String screen = phone.screen();
		assertTrue(screen, screen.contains("默认分组") && screen.contains("店长推荐") && screen.contains("3个商品"));

		phone.tap("tv_new");
		phone.tap("完成");
		assertEquals("分组名称不能为空", phone.lastToast());
		phone.type("edt", "节日礼盒");
		phone.tap("完成");
		phone.scroll("lv_goods_group", 5);
		assertTrue(phone.screen().contains("节日礼盒"));
		assertEquals("0", server.state.groupItem(server.state.groupNamed("S1001", "节日礼盒")).get("productNum").getAsString());

		phone.tap("tv_edit");
		phone.tapIn("lv_goods_group", 2, "tv_group_edit");
		assertEquals("店长推荐", text("edt"));
		phone.type("edt", "每周推荐");
		phone.tap("完成");
		assertEquals("每周推荐", server.state.group("S1001", "GP02").get("groupName").getAsString());
		assertTrue(phone.screen().contains("每周推荐"));

		phone.tapIn("lv_goods_group", 3, "tv_group_delete");
		assertEquals("确定删除该分组吗？", text("title"));
		phone.tap("完成");
		assertEquals(null, server.state.group("S1001", "GP03"));
		assertFalse(goods("G2002").getAsJsonArray("group").toString().contains("GP03"));

		phone.drag("lv_goods_group", 1, 3);
		phone.tap("tv_complete");
		assertEquals("[每周推荐, 家乡好物, 默认分组, 节日礼盒]", groupNames());
	}

	@Test
	public void browseTheGoodsOfOneGroupAndTakeOneOut() {
		openMyGoods();
		phone.tap("tv_goods_group");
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
		assertEquals("[\"GP01\"]", goods("G2001").get("group").toString());

		phone.back();
		assertTrue(phone.screen().contains("2个商品"));
	}

	private String groupNames() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (JsonObject group : server.state.where("groups", "shopCode", "S1001")) {
			names.add(group.get("groupName").getAsString());
		}
		return names.toString();
	}
}
