package com.dalsaza.umgg.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.TextView;

import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.host.JobTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock tab's jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest extends JobTestBase {

	@Test
	public void stockHomeShowsBannersBrandsTopicsAndHotGoodsAndPullRefreshes() {
		startToFrame();
		String screen = phone.screen();
		assertTrue(screen, screen.contains("清颜") && screen.contains("森屿") && screen.contains("禾味"));
		assertEquals(2, ((AdapterView<?>) phone.find("lv_home_topic")).getCount());
		assertEquals(5, ((com.dalsaza.umgg.ui.view.banner.AutoBanner) phone.find("auto_banner")).getViewPager().getAdapter().getCount());
		AdapterView<?> goods = (AdapterView<?>) phone.find("gv_home_goods");
		assertEquals("坚果大礼包 1kg", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
		assertEquals(10, goods.getCount());

		server.state.find("products", "productCode", "P1012").addProperty("saleNum", 999);
		phone.pull("refresh_view");
		assertEquals("冻干草莓脆 100g", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
	}

	@Test
	public void eachHomeBannerOpensItsScreen() {
		startToFrame();
		String[] screens = { "WebviewActivity", "BrandDetailActivity", "NewProductActivity", "GoodsDetailActivity", "TopicDetailActivity" };
		for (int i = 0; i < screens.length; i++) {
			phone.item("auto_banner", i);
			System.out.println(phone.screen());
			assertEquals(screens[i], phone.current().getClass().getSimpleName());
			phone.back();
		}
	}

	@Test
	public void searchWithHotWordsSuggestionsAndHistory() {
		startToFrame();
		openSearch();
		assertTrue(phone.screen(), phone.screen().contains("面膜") && phone.screen().contains("坚果"));
		phone.type("et_brand_search_text", "面");
		phone.item("lv_brand_auto_search_result", 1);
		assertEquals("NewProductActivity", phone.current().getClass().getSimpleName());
		assertTrue(phone.screen().contains("tv_goods_name: 芦荟舒缓洁面乳"));
		assertFalse(phone.screen().contains("水润保湿补水面膜"));
		phone.back();

		openSearch();
		assertTrue(phone.screen().contains("芦荟舒缓洁面乳"));
		phone.type("et_brand_search_text", "面");
		phone.type("et_brand_search_text", "");
		assertFalse(phone.screen().contains("tv_brand_search"));
		phone.tap("tv_search_clear_history");
		assertFalse(phone.screen().contains("芦荟舒缓洁面乳"));

		phone.tap("tv_search_select");
		phone.type("et_brand_search_text", "森");
		assertTrue(phone.screen().contains("tv_auto_search_result: 森屿"));
		phone.tap("tv_brand_search");
		assertEquals("BrandActivity", phone.current().getClass().getSimpleName());
		assertTrue(phone.screen().contains("tv_item_brand_list_goods_name: 森屿"));
		assertFalse(phone.screen().contains("清颜"));
	}

	@Test
	public void catalogueListSortsTogglesAndPages() {
		startToFrame();
		phone.tap("tv_home_product");
		assertEquals("冻干草莓脆 100g", goodsNames().get(0));
		phone.scroll("gv_goods");
		assertEquals(12, goodsNames().size());
		assertTrue(server.calls.stream().anyMatch(call -> call.method.equals("getNewProductsList") && call.text("pageNo").equals("2")));
		phone.tap("tv_sales");
		assertEquals("坚果大礼包 1kg", goodsNames().get(0));
		phone.tap("ll_price");
		assertEquals("冻干草莓脆 100g", goodsNames().get(0));
		phone.tap("ll_price");
		assertEquals("玻尿酸精华液 30ml", goodsNames().get(0));
		phone.tap("iv_goods_float_layout");
		assertEquals(2, ((android.widget.GridView) phone.find("gv_goods")).getNumColumns());
	}

	@Test
	public void brandsByTabRecommendedAndBrandPageWithStory() {
		startToFrame();
		phone.tap("tv_home_brand");
		phone.tap("tv_brand_list_populity");
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) phone.find("viewpager_brand");
		assertEquals(1, pages.getCurrentItem());
		assertEquals("木棉家居", brandName(pages, 0, 0));
		assertEquals("禾味", brandName(pages, 1, 0));
		assertEquals("清颜", brandName(pages, 2, 0));
		phone.item("lv_brand_list", 1);
		assertTrue(phone.screen().contains("base_title: 木棉家居"));
		phone.find("ll_no_data");
		phone.tap("tv_brand_detail_brand_story");
		assertTrue(phone.screen().contains("暂无品牌故事"));
		phone.back();
		phone.back();
		phone.back();

		phone.tap("tv_brand_more");
		String screen = phone.screen();
		assertTrue(screen, screen.contains("清颜") && screen.contains("森屿") && screen.contains("禾味") && !screen.contains("木棉家居"));
		phone.item("lv_brand_list_recommend", 1);
		assertTrue(phone.screen().contains("tv_brand_detail_goods_count: 4"));
		assertTrue(phone.screen().contains("水润保湿补水面膜 10片装"));
		phone.tap("tv_brand_detail_brand_story");
		assertEquals(server.baseUrl() + "app/brand-story?brandCode=B01",
				shadowOf((android.webkit.WebView) phone.find("wv_brand_story")).getLastLoadedUrl());
	}

	/** The name of a brand on a page of the brand screen's pager. */
	private static String brandName(android.support.v4.view.ViewPager pages, int page, int row) {
		return ((com.dalsaza.umgg.bean.BrandArrayEntity) AppDriver.listIn(pages.getChildAt(page)).getAdapter().getItem(row + 1)).getBrandName();
	}

	@Test
	public void rebateGoodsByRebateWithTheNextPage() {
		startToFrame();
		phone.tap("tv_home_rebate");
		assertTrue(phone.screen().contains("件已售"));
		phone.scroll("lv_rebate");
		AdapterView<?> list = (AdapterView<?>) phone.find("lv_rebate");
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof com.dalsaza.umgg.bean.RebateGoodsEntity) {
				names.add(((com.dalsaza.umgg.bean.RebateGoodsEntity) list.getItemAtPosition(i)).getGoodsName());
			}
		}
		assertEquals(11, names.size());
		assertEquals("玻尿酸精华液 30ml", names.get(0));
		assertFalse(names.contains("黑芝麻核桃粉 600g"));
	}

	@Test
	public void topicsAndATopicPageWithItsGoodsShared() {
		startToFrame();
		phone.tap("tv_topic_more");
		AdapterView<?> topics = AppDriver.listIn(phone.find("lv_list_topic"));
		assertEquals("美妆护肤节", ((com.dalsaza.umgg.bean.TopicArrayEntity) topics.getItemAtPosition(1)).getTopicName());
		assertEquals("夏日清爽穿搭", ((com.dalsaza.umgg.bean.TopicArrayEntity) topics.getItemAtPosition(2)).getTopicName());
		phone.item("lv_list_topic", 1);
		assertTrue(phone.screen().contains("base_title: 美妆护肤节"));
		phone.tap("ll_detail_bottom");
		String screen = phone.screen();
		assertTrue(screen.contains("水润保湿补水面膜 10片装") && screen.contains("坚果大礼包 1kg") && !screen.contains("纯棉印花短袖T恤"));

		phone.tap("base_right");
		assertEquals("LoginActivity", phone.current().getClass().getSimpleName());
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		phone.tap("base_right");
		phone.tap("复制链接");
		assertEquals("复制成功", phone.lastToast());
		assertEquals("美妆护肤节，好货低价抢" + server.baseUrl() + "app/topic?topicCode=T01",
				((android.content.ClipboardManager) phone.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	/** The goods of the shown catalogue list, in order. */
	private java.util.List<String> goodsNames() {
		AdapterView<?> grid = (AdapterView<?>) phone.find("gv_goods");
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			if (grid.getItemAtPosition(i) instanceof GoodsArrayEntity) {
				names.add(((GoodsArrayEntity) grid.getItemAtPosition(i)).getGoodsName());
			}
		}
		return names;
	}

	private void openSearch() {
		phone.scroll("sv_home_scroll");
		phone.tap("search_bar");
	}
}
