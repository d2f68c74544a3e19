/*
 * Drives the stock tab as a user would: the home page's banners, brands, topics and hot goods,
 * search, the catalogue, brand, rebate and topic lists, goods detail, adding goods to the shop,
 * share panels and post pictures. Each test starts from the launcher with startToFrame or logIn,
 * acts through the inherited phone driver, and checks the screen dump, list adapters and the test
 * server's recorded state. Some tests change server data between steps, such as a product's
 * saleNum, to prove a refresh loads again. The helpers hold repeated lookups; bannerPaused reads a
 * private field by reflection.
 */
package com.dalsaza.umgg.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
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
		// The home page lists these three brands.
		assertTrue(screen, screen.contains("清颜") && screen.contains("森屿") && screen.contains("禾味"));
		assertEquals(2, ((AdapterView<?>) phone.find("lv_home_topic")).getCount());
		com.dalsaza.umgg.ui.view.banner.AutoBanner banner = (com.dalsaza.umgg.ui.view.banner.AutoBanner) phone.find("auto_banner");
		// The banner has five pages, one for each screen the next test opens.
		assertEquals(5, banner.getViewPager().getAdapter().getCount());
		// a drag on the banner holds it; the page's scroll view then takes the gesture over
		View pager = banner.getViewPager();
		// Down at x=10, then moves to 60 and 110 within 40 ms, a 100-pixel horizontal drag, which
		// must pause the banner.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 110, 10, 0));
		assertTrue(bannerPaused(banner));
		// A cancel, as sent when a parent takes the gesture over, must let the banner scroll on.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_CANCEL, 110, 10, 0));
		assertFalse("the banner scrolls on by itself again", bannerPaused(banner));
		AdapterView<?> goods = (AdapterView<?>) phone.find("gv_home_goods");
		assertEquals("坚果大礼包 1kg", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
		// Ten hot goods, led by the top seller.
		assertEquals(10, goods.getCount());

		// Raising P1012's saleNum to 999 on the server puts it first on the next load, so the pull
		// refresh is shown to fetch again rather than keep the old list.
		server.state.find("products", "productCode", "P1012").addProperty("saleNum", 999);
		phone.pull("refresh_view");
		assertEquals("冻干草莓脆 100g", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
	}

	@Test
	public void eachHomeBannerOpensItsScreen() {
		startToFrame();
		// Screen class names in banner order, index 0 to 4.
		String[] screens = { "WebviewActivity", "BrandDetailActivity", "NewProductActivity", "GoodsDetailActivity", "TopicDetailActivity" };
		for (int i = 0; i < screens.length; i++) {
			phone.item("auto_banner", i);
			// Prints the screen dump so a failing class check can be read in the output.
			System.out.println(phone.screen());
			assertEquals(screens[i], phone.current().getClass().getSimpleName());
			// Back returns to the home page before the next banner.
			phone.back();
		}
	}

	@Test
	public void searchWithHotWordsSuggestionsAndHistory() {
		startToFrame();
		openSearch();
		// The hot words show before anything is typed.
		assertTrue(phone.screen(), phone.screen().contains("面膜") && phone.screen().contains("坚果"));
		phone.type("et_brand_search_text", "面");
		// The second suggestion for 面 opens a result list holding only that suggestion's goods.
		phone.item("lv_brand_auto_search_result", 1);
		assertEquals("NewProductActivity", phone.current().getClass().getSimpleName());
		assertTrue(phone.screen().contains("tv_goods_name: 芦荟舒缓洁面乳"));
		assertFalse(phone.screen().contains("水润保湿补水面膜"));
		phone.back();

		openSearch();
		// The reopened search shows the earlier pick in its history.
		assertTrue(phone.screen().contains("芦荟舒缓洁面乳"));
		phone.type("et_brand_search_text", "面");
		phone.type("et_brand_search_text", "");
		// Clearing the text hides the search button again.
		assertFalse(phone.screen().contains("tv_brand_search"));
		phone.tap("tv_search_clear_history");
		// Clearing the history removes the earlier pick.
		assertFalse(phone.screen().contains("芦荟舒缓洁面乳"));

		phone.tap("tv_search_select");
		// After tv_search_select, typing 森 suggests the brand 森屿 and the search opens
		// BrandActivity with only that brand.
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
		// Scrolling to the end loads page 2, making 12 goods, and the server must have seen a
		// getNewProductsList call with pageNo 2.
		phone.scroll("gv_goods");
		assertEquals(12, goodsNames().size());
		assertTrue(server.calls.stream().anyMatch(call -> call.method.equals("getNewProductsList") && call.text("pageNo").equals("2")));
		// The sales sort puts the top seller first.
		phone.tap("tv_sales");
		assertEquals("坚果大礼包 1kg", goodsNames().get(0));
		// The first price tap sorts one way and the second reverses it, each changing the first
		// item.
		phone.tap("ll_price");
		assertEquals("冻干草莓脆 100g", goodsNames().get(0));
		phone.tap("ll_price");
		assertEquals("玻尿酸精华液 30ml", goodsNames().get(0));
		// The float button switches the grid to two columns.
		phone.tap("iv_goods_float_layout");
		assertEquals(2, ((android.widget.GridView) phone.find("gv_goods")).getNumColumns());
	}

	@Test
	public void brandsByTabRecommendedAndBrandPageWithStory() {
		startToFrame();
		phone.tap("tv_home_brand");
		// The 人气 tab is page 1 of the brand pager.
		phone.tap("人气");
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) phone.find("viewpager_brand");
		assertEquals(1, pages.getCurrentItem());
		assertEquals("木棉家居", brandName(pages, 0, 0));
		assertEquals("禾味", brandName(pages, 1, 0));
		assertEquals("清颜", brandName(pages, 2, 0));
		// a brand's picture shows (a drawee view at wrap_content gets one pixel)
		assertTrue(phone.find("iv_brand_list_main").getHeight() > 1);
		// The fifth row opens 木棉家居, a brand whose page shows ll_no_data, looked up here for its
		// presence.
		phone.item("lv_brand_list", 4);
		assertTrue(phone.screen(), phone.screen().contains("base_title: 木棉家居"));
		phone.find("ll_no_data");
		phone.tap("品牌故事");
		assertTrue(phone.screen().contains("暂无品牌故事"));
		phone.back();
		// Three backs leave the story, the brand page and the brand screen.
		phone.back();
		phone.back();

		phone.tap("tv_brand_more");
		String screen = phone.screen();
		// The recommended list holds some brands but not 木棉家居.
		assertTrue(screen, screen.contains("清颜") && screen.contains("森屿") && !screen.contains("木棉家居"));
		// Scrolling three times loads further pages, which bring in 禾味 but still not 木棉家居.
		phone.scroll("lv_brand_list_recommend", 3);
		screen = phone.screen();
		assertTrue(screen, screen.contains("禾味") && !screen.contains("木棉家居"));
		phone.item("lv_brand_list_recommend", 1);
		// The brand page counts four goods and lists the mask among them.
		assertTrue(phone.screen().contains("tv_brand_detail_goods_count: 4"));
		assertTrue(phone.screen().contains("水润保湿补水面膜 10片装"));
		phone.tap("品牌故事");
		// The story web view loads the story URL for brand code B01.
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
		// Scrolling to the end loads the next page of rebate goods.
		phone.scroll("lv_rebate");
		AdapterView<?> list = (AdapterView<?>) phone.find("lv_rebate");
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Only RebateGoodsEntity items are named; any other adapter item is skipped.
			if (list.getItemAtPosition(i) instanceof com.dalsaza.umgg.bean.RebateGoodsEntity) {
				names.add(((com.dalsaza.umgg.bean.RebateGoodsEntity) list.getItemAtPosition(i)).getGoodsName());
			}
		}
		// Eleven goods across both pages, led by the top rebate, and the listed product is absent.
		assertEquals(11, names.size());
		assertEquals("玻尿酸精华液 30ml", names.get(0));
		assertFalse(names.contains("黑芝麻核桃粉 600g"));
	}

	@Test
	public void topicsAndATopicPageWithItsGoodsShared() {
		startToFrame();
		phone.tap("tv_topic_more");
		AdapterView<?> topics = AppDriver.listIn(phone.find("lv_list_topic"));
		// Topic items start at position 1, so positions 1 and 2 are the first two topics.
		assertEquals("美妆护肤节", ((com.dalsaza.umgg.bean.TopicArrayEntity) topics.getItemAtPosition(1)).getTopicName());
		assertEquals("夏日清爽穿搭", ((com.dalsaza.umgg.bean.TopicArrayEntity) topics.getItemAtPosition(2)).getTopicName());
		phone.item("lv_list_topic", 1);
		assertTrue(phone.screen().contains("base_title: 美妆护肤节"));
		// The bottom bar shows the topic's goods: two of them but not the shirt.
		phone.tap("ll_detail_bottom");
		String screen = phone.screen();
		assertTrue(screen.contains("水润保湿补水面膜 10片装") && screen.contains("坚果大礼包 1kg") && !screen.contains("纯棉印花短袖T恤"));

		phone.tap("base_right");
		// Sharing a topic asks for login first.
		assertEquals("LoginActivity", phone.current().getClass().getSimpleName());
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		phone.tap("base_right");
		phone.tap("复制链接");
		assertEquals("复制成功", phone.lastToast());
		// The copied text is the topic's lead-in followed by its URL with topicCode T01.
		assertEquals("美妆护肤节，好货低价抢" + server.baseUrl() + "app/topic?topicCode=T01",
				((android.content.ClipboardManager) phone.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void goodsDetailShowsItsPageSupplierRebatesAndPictures() {
		startToFrame();
		phone.item("gv_home_goods", 0);
		assertTrue(phone.screen().contains("base_title: 坚果大礼包 1kg"));
		assertTrue(phone.screen().contains("supplier_message: 供货商：禾味食品有限公司"));
		// The detail web view loads the goods page for P1005.
		assertEquals(server.baseUrl() + "app/goods?goodsCode=P1005",
				shadowOf((android.webkit.WebView) phone.find("wv_goods_Detail")).getLastLoadedUrl());
		phone.tap("layout_rebate");
		// The rebate panel shows the fourth rebate tier.
		assertTrue(phone.screen().contains("goods_rebate4: ¥10.00"));
		phone.tap("tv_photo");
		assertEquals("PicLibraryActivity", phone.current().getClass().getSimpleName());
		// A short wait lets the picture library fill.
		phone.waitSeconds(0.1);
		// Counts the supplier's name in the dump by splitting on it: three occurrences split into
		// four parts, so the result is 3.
		assertEquals(phone.screen(), 3, phone.screen().split("user_name: 禾味食品有限公司").length - 1);
	}

	@Test
	public void addACatalogueProductToMyShopAfterLogin() {
		startToFrame();
		phone.item("gv_home_goods", 0);
		phone.tap("layout_setting");
		assertEquals("LoginActivity", phone.current().getClass().getSimpleName());
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		// The add that asked for login completes after login, without a second tap.
		assertEquals("已成功添加到店铺", phone.lastToast());
		phone.find("iv_setting");
		// The on-sale count is kept so the duplicate add below can be shown to add nothing.
		int onSale = server.state.shopGoods("S1001", true).size();
		assertTrue(server.state.shopGoods("S1001", true).stream().anyMatch(goods -> goods.get("productCode").getAsString().equals("P1005")));

		phone.back();
		phone.tap("tv_setting");
		phone.tap("tv_goods_add_shop");
		// Adding the same product again only toasts, and the count is unchanged.
		assertEquals("该商品已在店铺中", phone.lastToast());
		assertEquals(onSale, server.state.shopGoods("S1001", true).size());
	}

	@Test
	public void sellAProductThroughTheSharePanel() {
		logIn();
		openTab(com.dalsaza.umgg.R.string.Tab_frame_stock);
		phone.item("gv_home_goods", 0);
		phone.tap("base_right");
		assertTrue(phone.screen().contains("tv_shareview_title: 分享到"));
		phone.tap("微信好友");
		assertEquals("分享成功", phone.lastToast());
		com.google.gson.JsonArray shares = server.state.list("shares");
		com.google.gson.JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
		String goodsCode = server.state.find("shopGoods", "productCode", "P1005").get("goodsCode").getAsString();
		assertEquals(goodsCode, share.get("goodsCode").getAsString());
		// The share record holds the shop goods code, sharePlatform 1 for this target, and the
		// shop code.
		assertEquals("1", share.get("sharePlatform").getAsString());
		assertEquals("S1001", share.get("shopCode").getAsString());

		phone.tap("base_right");
		phone.tap("复制链接");
		String copied = ((android.content.ClipboardManager) phone.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString();
		// The copied link carries the shop, goods code and mk=S1001, and each target ends it with
		// its own pf value: 7 for the copied link, 6 for SMS.
		assertTrue(copied, copied.startsWith("坚果大礼包 1kg，仅售￥88.00" + server.baseUrl() + "app/shop/goods?shopCode=S1001&goodsCode=" + goodsCode + "&mk=S1001"));
		assertTrue(copied.endsWith("&pf=7"));
		phone.tap("base_right");
		phone.tap("短信");
		assertTrue(phone.outside().getStringExtra("sms_body").endsWith("&pf=6"));
	}

	@Test
	public void reuseAPostOfThePreferredFeed() {
		logIn();
		openTab(com.dalsaza.umgg.R.string.Tab_frame_stock);
		phone.tap("tv_home_share");
		assertTrue(phone.screen().contains("tv_source: 来源：小林的店"));
		// Taps tv_share_this inside row 2 of the feed.
		phone.tapIn("lv_share", 2, "tv_share_this");
		assertEquals("ImageWriterWithShareActivity", phone.current().getClass().getSimpleName());
		assertTrue(phone.screen().contains("et_imgwordshare: 补水效果真的好"));
		phone.tap("朋友圈");
		// The shared description ends with the post's mark code SP01 and pf=2.
		assertTrue(phone.outside().getStringExtra("Kdescription").endsWith("&mk=SP01&pf=2"));
		phone.back();
		com.google.gson.JsonArray shares = server.state.list("shares");
		com.google.gson.JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
		// The server records the mark code, isOpen 1 and the post's two pictures.
		assertEquals("SP01", share.get("markCode").getAsString());
		assertEquals("1", share.get("isOpen").getAsString());
		assertEquals(2, share.getAsJsonArray("imgUrlArray").size());

		phone.back();
		// Leaving the compose screen asks to confirm the discard.
		phone.tap("确定放弃");
		phone.pull("lv_share");
		// After a pull refresh the feed lists a post from 小美的店, the logged-in shop's name.
		assertTrue(phone.screen(), phone.screen().contains("tv_source: 来源：小美的店"));
	}

	@Test
	public void composeAnImageAndTextShareAndReportAPost() {
		logIn();
		openTab(com.dalsaza.umgg.R.string.Tab_frame_stock);
		phone.item("gv_home_goods", 0);
		phone.tap("base_right");
		phone.tap("tv_shareview_edit");
		assertEquals("ImageWriterShareActivity", phone.current().getClass().getSimpleName());
		assertTrue(phone.screen().contains("tv_source: 来源：甜甜小铺"));
		// Holding row 2 asks to report it; confirming stores a report for SP03.
		phone.hold("lv_singsharepagination", 2);
		phone.tap("是否举报该分享？");
		assertEquals("感谢您的举报", phone.lastToast());
		assertEquals("SP03", server.state.list("shareReports").get(0).getAsJsonObject().get("shareCode").getAsString());

		// Reusing that same row fills the text box with its words.
		phone.tapIn("lv_singsharepagination", 2, "tv_share_this");
		assertTrue(phone.screen().contains("et_imgwordshare: 坚果颗粒饱满"));
		phone.tap("base_right");
		phone.tap("朋友圈");
		assertTrue(phone.outside().getStringExtra("Kdescription").startsWith("坚果颗粒饱满"));
		phone.back();
		com.google.gson.JsonArray shares = server.state.list("shares");
		com.google.gson.JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
		assertEquals("P1005", share.get("productCode").getAsString());
		assertEquals("1", share.get("type").getAsString());
		// The stored share names P1005, type 1 and three pictures.
		assertEquals(3, share.getAsJsonArray("imgUrlArray").size());
	}

	@Test
	public void postPicturesFullScreenSavedOrSharedAndTextCopied() {
		startToFrame();
		phone.tap("tv_home_share");
		// A long press on the post text offers copying the full text.
		phone.hold("tv_sharecontent");
		phone.tap("复制");
		assertEquals("已复制到剪贴板", phone.lastToast());
		assertEquals("补水效果真的好，敷完第二天上妆很服帖，回购第三盒了。",
				((android.content.ClipboardManager) phone.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

		phone.item("gv_home_goods", 1);
		phone.waitSeconds(0.1);
		// Tapping the second picture opens the viewer at 2 of 2.
		assertTrue(phone.screen().contains("title: 2/2"));
		phone.hold("full_image");
		// Item 1 of the long-press menu saves the picture, leaving one file in the umgg folder.
		phone.item("listview", 1);
		assertEquals("图片已保存", phone.lastToast());
		assertEquals(1, new java.io.File(android.os.Environment.getExternalStorageDirectory(), "umgg").list().length);
		phone.hold("full_image");
		// Item 0 of that menu needs login, so it opens the login screen.
		phone.item("listview", 0);
		assertEquals("LoginActivity", phone.current().getClass().getSimpleName());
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

	/**
	 * Reads the banner's private paused field by reflection. A missing field or denied access
	 * becomes an AssertionError, so the test fails instead of erroring.
	 */
	private static boolean bannerPaused(com.dalsaza.umgg.ui.view.banner.AutoBanner banner) {
		try {
			java.lang.reflect.Field paused = com.dalsaza.umgg.ui.view.banner.AutoBanner.class.getDeclaredField("paused");
			paused.setAccessible(true);
			return paused.getBoolean(banner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Scrolls the home page's scroll view and then taps the search bar; the search test opens
	 * search this way twice.
	 */
	private void openSearch() {
		phone.scroll("sv_home_scroll");
		phone.tap("search_bar");
	}
}
