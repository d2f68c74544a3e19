package com.dalsaza.umgg.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.TextView;

import com.dalsaza.umgg.bean.GoodsArrayEntity;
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
}
