/*
 * Checks the news tab's two article lists, opening an article from a row and from the banner, and
 * the shop's message list. openNews taps the tab and then polls until the recommend list has rows,
 * because its pages fill in over later frames. The tests read the screen as a text dump from
 * AppDriver and match titles, counts and labelled view texts. They use the server's call log and
 * unread counts to check the requests behind what is shown.
 */
package com.dalsaza.umgg.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.common.WebviewShareActivity;
import com.dalsaza.umgg.ui.shop.msg.MessageActivty;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news tab's and the message centre's jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest extends JobTestBase {

	/** The news tab, once its pages (laid out on the next frames) show their first rows. */
	private void openNews() {
		openTab(R.string.Tab_frame_news);
		// i == 0 forces at least one half-second wait. After that the loop polls while the adapter
		// is empty, and gives up without failing after 10 × 0.5 s = 5 s.
		for (int i = 0; i < 10 && (i == 0 || ((PaginationListView) phone.find("listview_recommend")).getAdapter().getCount() == 0); i++) {
			phone.waitSeconds(0.5);
		}
	}

	@Test
	public void readTheNewsOfBothTabsPageByPage() {
		startToFrame();
		openNews();
		phone.scroll("listview_recommend", 3);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("夏季爆款清单：这十件单品卖得最好"));
		assertTrue(screen, screen.contains("1280人阅读"));
		// The 心得 article appears only after switching tabs, as the end of this test checks.
		assertFalse(screen, screen.contains("我的小店三个月卖出一千单"));
		phone.scroll("listview_recommend", 4);
		assertTrue(phone.screen(), phone.screen().contains("平台公告：端午节发货安排"));

		// the end of the first page asks for the next one
		phone.scroll("listview_recommend", 16);
		// Scrolling to 16 and then 18 crosses the end of the first page. The last getNewsList
		// call, found by reducing to the final match, sent pageNo 2.
		phone.scroll("listview_recommend", 18);
		assertTrue(phone.screen(), phone.screen().contains("分组管理让小店更好逛"));
		phone.scroll("listview_recommend", 19);
		assertTrue(phone.screen(), phone.screen().contains("老客户回购的秘密"));
		assertEquals("2", server.calls.stream().filter(call -> call.method.equals("getNewsList")).reduce((a, b) -> b).get().text("pageNo"));

		phone.tap("心得");
		// After a one-second wait, the 心得 tab's articles replace the first list in the same
		// listview_recommend.
		phone.waitSeconds(1);
		phone.scroll("listview_recommend", 3);
		screen = phone.screen();
		assertTrue(screen, screen.contains("我的小店三个月卖出一千单"));
		assertTrue(screen, screen.contains("textview_onepic_classify: 心得"));
		assertFalse(screen, screen.contains("夏季爆款清单：这十件单品卖得最好"));
	}

	@Test
	public void openAnArticleFromTheListAndFromTheBanner() {
		startToFrame();
		openNews();
		phone.item("listview_recommend", 3);
		assertTrue(phone.current() instanceof WebviewShareActivity);
		Intent intent = phone.current().getIntent();
		assertEquals("夏季爆款清单：这十件单品卖得最好", intent.getStringExtra("titleName"));
		// The opened screen's URL extra holds the row's picture, while the page loaded into
		// wv_share is the article's own HTML address.
		assertEquals(server.baseUrl() + "img/news-1.png", intent.getStringExtra("URL"));
		assertEquals(server.baseUrl() + "app/news/N5001.html", shadowOf((WebView) phone.find("wv_share")).getLastLoadedUrl());

		phone.back();
		phone.scroll("listview_recommend", 1);
		// Scrolling back to position 1 brings the banner pager into view, and the half second lets
		// it settle before its first item is tapped.
		phone.waitSeconds(0.5);
		phone.item("adv_pager", 0);
		assertTrue(phone.current() instanceof WebviewShareActivity);
		assertEquals(server.baseUrl() + "app/news/N5003.html", shadowOf((WebView) phone.find("wv_share")).getLastLoadedUrl());
	}

	@Test
	public void readTheShopsMessages() {
		startToFrame();
		phone.open(new Intent(phone.app(), MessageActivty.class));
		// While logged out, the message screen only shows the login prompt.
		assertEquals("请先登录", phone.lastToast());
		phone.back();

		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_goods_manage");
		phone.type("et_phone", MOBILE);
		phone.type("et_password", PASSWORD);
		phone.tap("btn_login");
		assertEquals(2, server.state.unreadMessages("S1001"));
		phone.open(new Intent(phone.app(), MessageActivty.class));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("tv_message_goods: 纯棉短袖T恤"));
		assertTrue(screen, screen.contains("tv_message_date: 2024-05-20 10:00"));
		assertTrue(screen, screen.contains("供货价：￥45.00"));
		assertTrue(screen, screen.contains("tv_message_goods: 碎花连衣裙"));
		assertTrue(screen, screen.contains("该商品已下架"));
		// The seeded shop has 2 unread messages after login, and opening the list marks both as
		// read, leaving 0. One message shows its supply price and the other shows that the goods
		// are off the shelf.
		assertEquals(0, server.state.unreadMessages("S1001"));
	}
}
