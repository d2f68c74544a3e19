package com.dalsaza.umgg.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
		assertTrue(screen, screen.contains("云南普洱茶饼") && screen.contains("¥128.00") && screen.contains("东北五常大米"));
		assertFalse(screen.contains("山核桃仁"));

		phone.scroll("lv_shop_manager", 10);
		assertTrue(phone.screen().contains("山核桃仁"));

		phone.tap("tv_goods_noshelve");
		screen = phone.screen();
		assertTrue(screen, screen.contains("新疆和田大枣") && screen.contains("梅干菜扣肉") && screen.contains("已售罄"));
		assertFalse(screen.contains("云南普洱茶饼"));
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
		assertFalse(phone.screen().contains("云南普洱茶饼"));

		phone.tap("tv_goods_noshelve");
		assertTrue(phone.screen().contains("云南普洱茶饼"));
		phone.tapIn("lv_shop_manager", 1, "tv_operate");
		phone.tapIn("lv_shop_manager", 1, "layout_up_and_down");
		assertEquals("确定上架该商品吗？", text("title"));
		phone.tap("完成");
		assertTrue(goods("G2001").get("onSale").getAsBoolean());
		assertEquals("出售中(11)", text("tv_goods_shelve"));
		assertEquals("已下架(3)", text("tv_goods_noshelve"));
	}
}
