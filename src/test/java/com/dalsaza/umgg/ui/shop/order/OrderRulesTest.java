/*
 * Exercises order branches by changing server.state before the screens open, to build cases such
 * as no orders waiting to ship, a single waiting order, or a cleared login token. Each test then
 * checks the screen branch that the case takes and the records the server kept. tapTab and text
 * come from OrderJobsTest.
 */
package com.dalsaza.umgg.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.stock.goods.RebateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules, branches and error paths that the order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends JobTestBase {

	private OrderListActivity openOrders() {
		logIn();
		phone.tap("layout_order_manage");
		return (OrderListActivity) phone.current();
	}

	private String serviceStatus(String orderCode) {
		return server.state.find("orders", "orderCode", orderCode).get("serviceStatus").getAsString();
	}

	@Test
	public void emptyTabShortcutsOpenTheFrameOnTheTabTheyName() {
		// orderStatus "1" marks an order as waiting to ship; moving all of them to "5" leaves the
		// first tab empty.
		for (JsonObject order : server.state.where("orders", "orderStatus", "1")) {
			order.addProperty("orderStatus", "5");
		}
		openOrders();
		assertEquals(View.VISIBLE, phone.find("view_no_orderlist").getVisibility());
		phone.tap(phone.app().getString(R.string.Tab_frame_news));
		FrameActivity frame = (FrameActivity) phone.current();
		assertEquals(1, ((TabHost) frame.findViewById(android.R.id.tabhost)).getCurrentTab());
		// The empty list's shortcut opens the frame on tab 1, and only one screen is left on the
		// stack.
		assertEquals(1, phone.stack.size());

		openTab(R.string.Tab_frame_shop);
		phone.tap("layout_order_manage");
		// The rebate shortcut opens RebateActivity, and the frame stays on tab 0.
		phone.tap(phone.app().getString(R.string.stock_home_rebate));
		assertTrue(phone.current() instanceof RebateActivity);
		assertEquals(0, ((TabHost) frame.findViewById(android.R.id.tabhost)).getCurrentTab());
	}

	@Test
	public void shippingTheLastWaitingOrderWithoutCourierEmptiesItsTab() {
		// Leaves O3001 as the only order waiting to ship.
		server.state.find("orders", "orderCode", "O3002").addProperty("orderStatus", "5");
		openOrders();
		phone.tap("btn_orderlist_shipment");
		phone.tap("rb_shipments_noneexpress");
		// Choosing no courier hides the courier and number fields.
		assertEquals(View.GONE, phone.current().findViewById(R.id.ll_shipments_info).getVisibility());
		phone.tap("base_right");
		JsonObject shipment = server.state.find("logistics", "orderCode", "O3001");
		assertEquals("0", shipment.get("logisticsStyle").getAsString());
		// Shipping without a courier stores style "0" and an empty tracking code.
		assertEquals("", shipment.get("logisticsCode").getAsString());
		assertEquals("3", server.state.find("orders", "orderCode", "O3001").get("orderStatus").getAsString());
		// The only waiting order is gone, so the tab shows its empty view and has no rows.
		assertEquals(View.VISIBLE, phone.find("view_no_orderlist").getVisibility());
		assertEquals(0, ((com.dalsaza.umgg.ui.view.paginationListView.PaginationListView) phone.find("plv_orderfrag_view")).getAdapter().getCount());

		OrderJobsTest.tapTab(phone, "已发货");
		phone.item("sgv_orderlist_ordergv", 0);
		assertEquals("卖家已发货（无需物流）", OrderJobsTest.text(phone, "tv_logisticslook_detail"));
	}

	@Test
	public void afterSaleButtonsFollowTheCaseStatus() {
		openOrders();
		phone.tap("base_right");
		// Taken before the three actions below, each of which adds one returns record.
		int history = server.state.list("returns").size();
		// a supplier's goods: handed to the supplier, no agree button
		phone.scroll("plv_orderreturn_view", 3);
		android.widget.ListView rows = ((com.dalsaza.umgg.ui.view.paginationListView.PaginationListView) phone.find("plv_orderreturn_view")).getListView();
		// getChildAt counts only the visible rows, so the first visible position is subtracted to
		// reach row 3 (O3020).
		assertEquals(View.GONE, rows.getChildAt(3 - rows.getFirstVisiblePosition()).findViewById(R.id.btn_ordereturn_agree).getVisibility());
		phone.tapIn("plv_orderreturn_view", 3, "转交供货商");
		// Handing the case to the supplier sets 3.
		assertEquals("3", serviceStatus("O3020"));
		// returned goods reached the shop: confirming the receipt refunds
		phone.tapIn("plv_orderreturn_view", 4, "确认收货");
		phone.tap("确认退款");
		assertEquals("10", serviceStatus("O3021"));
		// the supplier refused: customer service steps in
		phone.tapIn("plv_orderreturn_view", 5, "申请客服介入");
		assertEquals("13", serviceStatus("O3022"));
		assertEquals(history + 3, server.state.list("returns").size());
		// One status call for each of the three actions.
		assertEquals(3, callsTo("setOrderStatus"));
	}

	@Test
	public void aRefusedListShowsTheServersMessage() {
		logIn();
		// With the token gone the server refuses the list, and the toast shows the server's
		// message.
		server.state.tokens.clear();
		phone.tap("layout_order_manage");
		assertEquals("请先登录", phone.lastToast());
	}

	@Test
	public void shopTabCountsFollowTheOrders() {
		openOrders();
		phone.tap("btn_orderlist_shipment");
		// Ships O3001 without a courier. The second base_right opens after-sales from the list,
		// where row 1 is refused.
		phone.tap("rb_shipments_noneexpress");
		phone.tap("base_right");
		phone.tap("base_right");
		phone.tapIn("plv_orderreturn_view", 1, "btn_ordereturn_refuse");
		phone.tap("确定");
		phone.back();
		phone.back();
		// Back on the shop tab, the counts are refreshed from the orders changed above.
		assertEquals("1", OrderJobsTest.text(phone, "tv_order_manage_new"));
		assertEquals("5", OrderJobsTest.text(phone, "tv_order_manage_old"));
	}
}
