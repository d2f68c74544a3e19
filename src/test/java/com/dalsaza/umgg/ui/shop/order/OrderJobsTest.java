/*
 * Drives the order list, order detail, shipping, tracking and after-sales screens, checking the
 * screen, the server state and server.calls, the log of requests. tabCounts, tapTab and text are
 * static and take the driver so that OrderRulesTest can reuse them. The first status tab lists
 * orders waiting to ship (O3001 and O3002), the third lists shipped orders, and 已完成 holds 12
 * orders across two pages.
 */
package com.dalsaza.umgg.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.OrderMessage;
import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The order jobs, each run from the shop tab against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTestBase {

	/** Logs in from the launcher and opens the order list from the shop tab's order tile. */
	OrderListActivity openOrders() {
		logIn();
		phone.tap("layout_order_manage");
		// The cast fails at once if the order tile opened some other screen.
		return (OrderListActivity) phone.current();
	}

	/** The count shown on each status tab. */
	static List<String> tabCounts(OrderListActivity list) {
		List<String> counts = new ArrayList<String>();
		// The strip's first child holds one view per status tab, in tab order, and each has its
		// count in tv_order_num.
		LinearLayout tabs = (LinearLayout) list.tabStrip.getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			counts.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_order_num)).getText().toString());
		}
		return counts;
	}

	/**
	 * Taps a status tab; the pager slides to its page (the slide is ended where the tap sent it,
	 * as the phone's display does when it has drawn it).
	 */
	static void tapTab(AppDriver phone, String title) {
		phone.tap(title);
		phone.waitSeconds(1);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) phone.current().findViewById(R.id.mViewPager);
		// Setting the current item again without smooth scrolling ends the slide at once, and
		// settle runs the pending UI work.
		pager.setCurrentItem(pager.getCurrentItem(), false);
		phone.settle();
	}

	static String text(AppDriver phone, String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	JsonObject order(String orderCode) {
		return server.state.find("orders", "orderCode", orderCode);
	}

	@Test
	public void ordersListByStatusWithCountsAndNextPage() {
		OrderListActivity list = openOrders();
		// After shipping, the test below sees [1, 2, 7, 12, 2]: one order leaves the first tab and
		// joins the third.
		assertEquals("[2, 2, 6, 12, 2]", tabCounts(list).toString());
		assertEquals("订单号：O3001", text(phone, "tv_orderlist_ordercode"));
		assertEquals("待发货", text(phone, "tv_orderlist_orderstaus"));
		assertEquals("手工红糖", text(phone, "tv_orderlistitem_goodsname"));

		tapTab(phone, "已完成");
		phone.scroll("plv_orderfrag_view");
		// Scrolling to the end requested page 2 of the completed tab, whose status code is 4.
		assertTrue(server.calls.stream().anyMatch(c -> "getOrderList".equals(c.method) && "4".equals(c.text("orderStatus"))
				&& "2".equals(c.text("pageNo"))));
		PaginationListView completed = (PaginationListView) phone.find("plv_orderfrag_view");
		assertEquals(12, completed.getAdapter().getCount());
		// Both pages are loaded: 12 rows, with O3024 last.
		assertEquals("O3024", ((OrderMessage) completed.getAdapter().getItem(11)).getOrderCode());
		// a reused row of a goods-type 1 order (O3015) shows no commission of the order it showed before
		phone.scroll("plv_orderfrag_view", 8);
		ListView rows = (ListView) AppDriver.listIn(completed);
		assertEquals("O3015", ((OrderMessage) rows.getItemAtPosition(rows.getFirstVisiblePosition())).getOrderCode());
		// The row shows an empty string, not text left over from the order it showed earlier.
		assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_orderlist_commisson)).getText().toString());
	}

	@Test
	public void orderDetailShowsBuyerMessageAndOpensAProduct() {
		openOrders();
		// Scrolls to O3002, whose detail is opened next.
		phone.scroll("plv_orderfrag_view", 2);
		phone.item("sgv_orderlist_ordergv", 0);
		assertTrue(phone.current() instanceof OrderDetailActivity);
		assertEquals("韩梅梅", text(phone, "tv_orderdetail_buyername"));
		assertEquals("13933334444", text(phone, "tv_orderdetail_buyerphone"));
		assertEquals("￥56.40", text(phone, "tv_orderdetail_money"));
		assertEquals("暂无物流信息", text(phone, "tv_logisticslook_detail"));
		phone.scroll("lv_orderdetail");
		assertEquals("麻烦包装好一点", text(phone, "tv_buyer_word"));
		assertEquals("订单号：    O3002", text(phone, "tv_orderdetail_footview_ordercode"));

		// Opening a goods line in the detail passes its code to the goods screen as GOODS_CODE.
		phone.item("lv_orderdetail", 1);
		assertTrue(phone.current() instanceof GoodsDetailActivity);
		assertEquals("G2004", phone.current().getIntent().getStringExtra("GOODS_CODE"));

		phone.back();
		phone.back();
		tapTab(phone, "已完成");
		phone.item("sgv_orderlist_ordergv", 0);
		assertEquals("张伟", text(phone, "tv_orderdetail_buyername"));
		// The name is read from the list row before the detail opens, so it can be checked against
		// the goods the line opens.
		String named = text(phone, "tv_orderlistitem_goodsname");
		phone.item("lv_orderdetail", 1);
		// the goods opened is the one the order's row names (O3008's first line)
		String code = phone.current().getIntent().getStringExtra("GOODS_CODE");
		assertEquals(named, server.state.find("shopGoods", "goodsCode", code).get("goodsName").getAsString());
	}

	@Test
	public void shipWithAPickedCourierAndAScannedNumber() throws Exception {
		OrderListActivity list = openOrders();
		phone.tap("btn_orderlist_shipment");
		assertEquals("李雷", text(phone, "tv_shipments_buyername"));
		// Saving is refused without a courier, and then without a tracking number.
		phone.tap("base_right");
		assertEquals("请选择快递公司", phone.lastToast());
		phone.tap("rb_shipments_selectpress");
		phone.item("lv_shipment_checkpress", 0);
		assertEquals("顺丰速运", text(phone, "tv_shipment_companyname"));
		phone.tap("base_right");
		assertEquals("请输入快递单号", phone.lastToast());
		phone.tap("btn_scan_barcode");
		// The scanned code fills the tracking number.
		phone.scan("SF20240601");
		assertEquals("SF20240601", text(phone, "tv_shipment_result"));
		phone.tap("base_right");

		assertEquals("发货完成，等待买家收货", phone.lastToast());
		// Shipping sets orderStatus to "3" and records the SF courier code with the number. O3002
		// then heads the list, and the first tab drops from 2 to 1 while the third rises from 6 to
		// 7.
		assertEquals("3", order("O3001").get("orderStatus").getAsString());
		JsonObject shipment = server.state.find("logistics", "orderCode", "O3001");
		assertEquals("SF", shipment.get("logisticsCompanyCode").getAsString());
		assertEquals("SF20240601", shipment.get("logisticsCode").getAsString());
		assertEquals("订单号：O3002", text(phone, "tv_orderlist_ordercode"));
		assertEquals("[1, 2, 7, 12, 2]", tabCounts(list).toString());
	}

	@Test
	public void trackAShipmentFromTheList() {
		openOrders();
		tapTab(phone, "已发货");
		phone.tap("btn_orderlist_checklogistical");
		assertTrue(phone.current() instanceof LogisticsActivity);
		assertEquals("运单号：SF7700001000", text(phone, "tv_logisticshead_logisticscode"));
		assertEquals("顺丰速运", text(phone, "tv_logisticshead_logisticscompanyname"));
		ListView tracks = ((PaginationListView) phone.find("lv_logstics")).getListView();
		// Header and footer rows are subtracted so that only the 3 tracks are counted.
		assertEquals(3, tracks.getAdapter().getCount() - tracks.getHeaderViewsCount() - tracks.getFooterViewsCount());
		assertEquals("【浙江省】派件员李师傅正在派件，电话13612345678", text(phone, "tv_logisticsmessage_logisticstrack"));
	}

	@Test
	public void afterSalesReturnRefundAndRefuseChangeTheCase() {
		openOrders();
		// The title bar's right button on the order list opens the after-sales list.
		phone.tap("base_right");
		assertTrue(phone.current() instanceof OrderReturnActivityNew);
		assertEquals("申请退货", text(phone, "tv_orderreturn_orderstaus"));

		phone.tapIn("plv_orderreturn_view", 1, "btn_ordereturn_agree");
		phone.tap("rb_returngoods");
		phone.tap("确定");
		// A return needs an address, and the refused attempt leaves serviceStatus at "1".
		assertEquals("请选择退货地址", phone.lastToast());
		assertEquals("1", order("O3018").get("serviceStatus").getAsString());
		phone.tap("tv_dialog_returnmoney_selectaddress");
		phone.item("lv_adress", 1);
		assertEquals("退货地址：广东省广州市天河区天河路208号仓库B区", text(phone, "tv_dialog_returnmoney_selectaddress"));
		phone.tap("确定");
		// Agreeing to the return sets 6, with the address picked from row 1 (A0002).
		assertEquals("6", order("O3018").get("serviceStatus").getAsString());
		assertEquals("A0002", order("O3018").get("returnAddressCode").getAsString());
		assertEquals("等待买家退货", text(phone, "tv_orderreturn_orderstaus"));

		phone.tapIn("plv_orderreturn_view", 2, "btn_ordereturn_agree");
		phone.tap("rb_refund");
		phone.tap("确定");
		// Agreeing to a refund sets 10.
		assertEquals("10", order("O3019").get("serviceStatus").getAsString());
		assertEquals("卖家同意退款", phone.lastToast());

		phone.tapIn("plv_orderreturn_view", 3, "btn_ordereturn_refuse");
		phone.type("dialog_refuse_content", "包装完好，不同意退货");
		phone.tap("确定");
		assertEquals("8", order("O3020").get("serviceStatus").getAsString());
		// The refusal text is the second returns record for O3020.
		assertEquals("包装完好，不同意退货", server.state.where("returns", "orderCode", "O3020").get(1).get("messageContent").getAsString());
	}

	@Test
	public void returnHistoryShowsTheNegotiation() {
		openOrders();
		phone.tap("base_right");
		// Row 1 (O3018) is refused first, so its history holds both sides.
		phone.tapIn("plv_orderreturn_view", 1, "btn_ordereturn_refuse");
		phone.type("dialog_refuse_content", "包装完好");
		phone.tap("确定");
		phone.item("sgv_orderreturn_ordergv", 0);
		assertTrue(phone.current() instanceof ReturnDerailActivity);
		// texts dumps the view tree as "id: text" lines, which lets the order of the thread be
		// checked.
		String thread = AppDriver.texts(phone.current().getWindow().getDecorView());
		assertTrue(thread, thread.contains("tv_returndetail_fromleft: 张伟\ntv_returndetail_msgtitle: 买家申请退货"));
		assertTrue(thread, thread.contains("tv_returndetail_fromright: 小美的店\ntv_returndetail_msgtitle: 卖家拒绝退款\ntv_returndetail_msgcontent: 包装完好"));
	}
}
