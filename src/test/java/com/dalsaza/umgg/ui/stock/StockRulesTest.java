/*
 * Checks the rules under the stock jobs, some through the screens and some by calling app classes
 * directly: the cache, the search history and the application's message post. The effect is then
 * read from the shop server's call counts and stored state.
 */
package com.dalsaza.umgg.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.cache.SearchHistoryManager;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.umgg.util.cache.CacheManager;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the stock jobs rest on: home freshness, no network, search history, own goods' detail, share uploads. */
@RunWith(RobolectricTestRunner.class)
public class StockRulesTest extends JobTestBase {

	@Test
	public void theHomeReloadsOnReturnOnlyWhenOlderThanTheStartPagesExpiry() {
		startToFrame();
		// Leaving the home for the catalogue and coming back reuses the home list while its saved
		// time is recent, so the getHomeList count stays the same.
		long loads = callsTo("getHomeList");
		phone.tap("tv_home_product");
		phone.back();
		assertEquals(loads, callsTo("getHomeList"));

		// the home list was saved longer ago than the start page's 300 seconds
		CacheManager.getInstance(3, phone.app()).put(ApiUrls.getHomeList, String.valueOf(System.currentTimeMillis() - 301000));
		// A time 301000 ms back is one second past the 300-second expiry, so this return reloads
		// and the count grows by exactly one.
		phone.tap("tv_home_product");
		phone.back();
		assertEquals(loads + 1, callsTo("getHomeList"));
	}

	@Test
	public void withoutNetworkTheHomeKeepsItsGoodsAndAPullRetriesOnceItIsBack() {
		startToFrame();
		// The server's top seller changes while the network is off. The pull can't fetch it, so
		// the grid keeps its first goods and the brand section still shows.
		server.state.find("products", "productCode", "P1012").addProperty("saleNum", 999);
		phone.network(false);
		phone.pull("refresh_view");
		AdapterView<?> goods = (AdapterView<?>) phone.find("gv_home_goods");
		assertEquals("坚果大礼包 1kg", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
		assertTrue(phone.screen().contains("品牌推荐"));

		phone.network(true);
		phone.pull("refresh_view");
		assertEquals("冻干草莓脆 100g", ((GoodsArrayEntity) goods.getItemAtPosition(0)).getGoodsName());
	}

	@Test
	public void searchHistoryKeepsTheTenNewestWordsOnceEachAndNoEmptyWord() {
		startToFrame();
		// Twelve saves leave the ten newest, 词12 down to 词3, with 词1 and 词2 dropped. Saving 词5
		// again moves it to the front without a second copy, and the empty word is not stored,
		// which gives the list asserted below.
		for (int i = 1; i <= 12; i++) {
			SearchHistoryManager.saveKeyword(phone.app(), "词" + i);
			phone.waitSeconds(0.1);
		}
		SearchHistoryManager.saveKeyword(phone.app(), "词5");
		SearchHistoryManager.saveKeyword(phone.app(), "");
		assertEquals(Arrays.asList("词5", "词12", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3"),
				SearchHistoryManager.getKeywords(phone.app()));

		assertTrue(SearchHistoryManager.clearHistory(phone.app()));
		// After clearing, getKeywords gives null rather than an empty list.
		assertNull(SearchHistoryManager.getKeywords(phone.app()));
	}

	@Test
	public void theDetailOfMyOwnGoodsItemShowsItsShopBarAndAnUnknownCodeOffersNothing() {
		logIn();
		// Opening G2004 with GOODS_GOODS_TYPE 1 while logged in shows the own-goods bar with the
		// goods_manage_down text.
		phone.open(new Intent(phone.app(), GoodsDetailActivity.class).putExtra("GOODS_CODE", "G2004")
				.putExtra("GOODS_NAME", "手工红糖").putExtra("GOODS_GOODS_TYPE", "1"));
		phone.find("layout_self_goods");
		assertTrue(phone.screen(), phone.screen().contains("bottom_onoff_tv: " + phone.app().getString(R.string.goods_manage_down)));

		// For the unknown code P9999 the supplier line stays out, and the server's answer carries
		// resultCode -1.
		phone.open(new Intent(phone.app(), GoodsDetailActivity.class).putExtra("GOODS_CODE", "P9999").putExtra("GOODS_NAME", "?"));
		assertFalse(phone.screen().contains("supplier_message"));
		assertEquals(-1, lastReplyCode("getGoodsDetail"));
	}

	@Test
	public void aShareUploadsItsLocalPicturesFirstAndRecordsTheirAddresses() throws Exception {
		logIn();
		UpLoadWithShareStatistics share = new UpLoadWithShareStatistics();
		String local = phone.media().photos().get(0).getAbsolutePath();
		share.setImgUrlArray(new ArrayList<String>(Arrays.asList(server.baseUrl() + "img/post-1.png", local)));
		share.setGoodsCode("P1005");
		share.setGoodsName("坚果大礼包 1kg");
		share.setShopCode("S1001");
		share.setMarkCode("S1001-1");
		share.setSharePlatform("2");
		share.setIsOpen("1");
		share.setImageType("4");
		share.setStatisticsType("1");
		AppApplication.getInstance().postMessage(share);
		// Polls up to 50 times at 0.1 s, five seconds of phone time, until the statistics call
		// arrives.
		for (int i = 0; i < 50 && callsTo("setShareStatistics") == 0; i++) {
			phone.waitSeconds(0.1);
		}

		// Of one remote and one local picture, only the local file is uploaded, and only once. The
		// recorded share keeps the remote address first and puts the upload's server address in
		// the local file's place.
		assertEquals(1, callsTo("setImage"));
		JsonArray shares = server.state.list("shares");
		JsonObject recorded = shares.get(shares.size() - 1).getAsJsonObject();
		assertEquals("S1001-1", recorded.get("markCode").getAsString());
		JsonArray pictures = recorded.getAsJsonArray("imgUrlArray");
		assertEquals(server.baseUrl() + "img/post-1.png", pictures.get(0).getAsString());
		assertTrue(pictures.get(1).getAsString().startsWith(server.baseUrl() + "img/up"));
	}

	/** The result code the server answered to the last call of a method, read back by asking again. */
	private int lastReplyCode(String method) {
		// Takes the last logged call of the method, hands it to that endpoint again and reads
		// resultCode from the new answer; with no such call it returns 0.
		return server.calls.stream().filter(call -> call.method.equals(method)).reduce((a, b) -> b)
				.map(call -> server.endpoint(method).handle(call).get("resultCode").getAsInt()).orElse(0);
	}
}
