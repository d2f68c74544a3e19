/*
 * Drives the news tab and the message list through the running app. The tests check four things:
 * with no network the list offers a retry and sends no request, a pull shows a newly published
 * article, and returning to the tab reuses the loaded news until the start page's newsExpiredTime
 * lapses. The fourth is that pulling the message list replaces its rows rather than adding to
 * them. Each test starts from startToFrame or logIn, changes the server's lists directly and then
 * counts the server's recorded requests with callsTo.
 */
package com.dalsaza.umgg.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.shop.msg.MessageActivty;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules the news and message jobs rest on: no network and retry, refreshing, expiry, reloads. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest extends JobTestBase {

	/** The news tab, once its pages (laid out on the next frames) show their first rows. */
	private void openNews() {
		openTab(R.string.Tab_frame_news);
		// Always waits at least once, because the first pass sleeps whatever the list holds. After
		// that it keeps waiting in half-second steps while the recommend list is still empty, for
		// at most ten passes, about five seconds in all.
		for (int i = 0; i < 10 && (i == 0 || ((PaginationListView) phone.find("listview_recommend")).getAdapter().getCount() == 0); i++) {
			phone.waitSeconds(0.5);
		}
	}

	/** A new recommended article of today in the server's news. */
	private void publish(String name) {
		JsonObject article = new JsonObject();
		article.addProperty("newsCode", "N5999");
		article.addProperty("newsType", "1");
		article.addProperty("newsName", name);
		article.addProperty("newsSummary", "刚刚发布");
		// Stamping the article with the current minute makes it today's article, which is what the
		// today label checked after the pull rests on.
		article.addProperty("newsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		article.addProperty("newsVisit", "1");
		article.add("pictures", new JsonArray());
		// The article goes only into the server's list, so the app sees it only on its next
		// request for the news.
		server.state.list("news").add(article);
	}

	@Test
	public void noNetworkShowsTheRetryAndTheRetryLoads() {
		startToFrame();
		phone.network(false);
		openNews();
		assertEquals("没网了哦~请检查网络", phone.lastToast());
		// With the network off, the app shows its toast without sending the list request at all,
		// so the server has counted no call.
		assertEquals(0, callsTo("getNewsList"));
		phone.network(true);
		phone.tap("加载失败，点击重试");
		phone.scroll("listview_recommend", 3);
		assertTrue(phone.screen().contains("夏季爆款清单：这十件单品卖得最好"));
		// the other tab, refreshed on its switch, shows its rows in place of its retry
		phone.tap("心得");
		phone.waitSeconds(1);
		phone.scroll("listview_recommend", 3);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("我的小店三个月卖出一千单"));
		assertFalse(screen, screen.contains("加载失败，点击重试"));
	}

	@Test
	public void pullToRefreshShowsTodaysNewArticleFirst() {
		startToFrame();
		openNews();
		publish("今日上新速报");
		phone.pull("listview_recommend");
		assertTrue(phone.screen(), phone.screen().contains("tv_news_today: 今天"));
		phone.scroll("listview_recommend", 3);
		assertTrue(phone.screen(), phone.screen().contains("今日上新速报"));
	}

	@Test
	public void returningWithinTheStartPagesExpiryKeepsTheNews() {
		startToFrame();
		openNews();
		publish("今日上新速报");
		openTab(R.string.Tab_frame_shop);
		openNews();
		phone.scroll("listview_recommend", 3);
		// Two calls are those of the first opening only. If returning had fetched again, the count
		// would be three and the new article would show, as in the expiry test below.
		assertEquals(2, callsTo("getNewsList"));
		assertFalse(phone.screen().contains("今日上新速报"));
	}

	@Test
	public void returningAfterTheStartPagesExpiryRefreshes() {
		// An expiry of zero makes the loaded news stale at once, so the second opening has to
		// fetch again.
		server.state.startPage.addProperty("newsExpiredTime", "0");
		startToFrame();
		openNews();
		publish("今日上新速报");
		openTab(R.string.Tab_frame_shop);
		openNews();
		phone.scroll("listview_recommend", 3);
		assertEquals(3, callsTo("getNewsList"));
		assertTrue(phone.screen().contains("今日上新速报"));
	}

	@Test
	public void pullingTheMessagesReloadsThemWithoutDoubling() {
		logIn();
		phone.open(new Intent(phone.app(), MessageActivty.class));
		phone.pull("listview_message");
		// The pull makes the second request. The adapter still holding three rows shows that the
		// reloaded rows replaced the first ones instead of being appended to them.
		assertEquals(2, callsTo("getMessage"));
		assertEquals(3, ((PaginationListView) phone.find("listview_message")).getAdapter().getCount());
	}
}
