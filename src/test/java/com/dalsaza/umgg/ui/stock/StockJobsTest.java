package com.dalsaza.umgg.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.host.JobTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock tab's jobs, each run from the launcher against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest extends JobTestBase {

	@Test
	public void stockHomeShowsBannersBrandsTopicsAndHotGoods() {
		startToFrame();
		System.out.println(phone.screen());
	}
}
