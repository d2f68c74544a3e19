/*
 * Binds each OrderMessage to an order-list row: order code, status text, buyer name with a level
 * icon, goods count and earnings text, and a nested ScrollGridView filled by a fresh
 * ProductGridAdapter for the order's products. The order action decides which of the select area,
 * shipment, logistics and delete controls show. Rows are recycled through OrderViewHolder, so each
 * bind rewrites the views it controls. Taps go to small listener classes in this package, created
 * per bind with the current order code; delete and shipment reach the OrderActionListener set
 * through setListener, while logistics and product taps navigate through ActivityNavigator.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.OrderMessage;
import com.dalsaza.umgg.ui.view.scroll.ScrollGridView;
import com.dalsaza.umgg.util.PriceUtils;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderMessage> {

	/**
	 * In getView these are compared only against the buyerDeep value, to pick the level icon; "3"
	 * also switches the earnings area to the no-return text.
	 */
	public static final String STATUS_ONE = "1";
	public static final String STATUS_TWO = "2";
	public static final String STATUS_THREE = "3";

	/**
	 * Callbacks for actions that need the host screen; each receives just the order code of the
	 * tapped row.
	 */
	public interface OrderActionListener {
		void onDeleteOrder(String orderCode);

		void onShipment(String orderCode);

	}

	/**
	 * Package-private so DeleteOrderClickListener and ShipmentClickListener can read it; it stays
	 * null until setListener is called.
	 */
	OrderActionListener listener;

	public void setListener(OrderActionListener listener) {
		this.listener = listener;
	}

	public OrderListAdapter(Context context, List<OrderMessage> list) {
		super(context, list);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderMessage info = getList().get(position);
		OrderViewHolder holder;
		// The first use of a row inflates the layout and caches its views in a holder stored as
		// the tag; reused rows take the holder back from the tag.
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = getInflater().inflate(R.layout.item_orderlist, null, false);
			holder.orderCodeText = (TextView) convertView.findViewById(R.id.tv_orderlist_ordercode);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_orderlist_orderstaus);
			holder.goodsGrid = (ScrollGridView) convertView.findViewById(R.id.sgv_orderlist_ordergv);
			holder.buyerNameText = (TextView) convertView.findViewById(R.id.tv_orderlist_username);
			holder.buyerLevelText = (TextView) convertView.findViewById(R.id.tv_orderlist_userlevel);
			holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_orderlist_selectbtn);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_orderlist_deleteorder);
			holder.logisticsButton = (Button) convertView.findViewById(R.id.btn_orderlist_checklogistical);
			holder.totalGoodsText = (TextView) convertView.findViewById(R.id.tv_orderlist_totalgoodsnum);
			holder.expectedText = (TextView) convertView.findViewById(R.id.tv_orderlist_expectedreturn);
			holder.shipmentButton = (Button) convertView.findViewById(R.id.btn_orderlist_shipment);
			holder.commissionText = (TextView) convertView.findViewById(R.id.tv_orderlist_commisson);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// A null item returns the reused row exactly as it was last bound.
		if (info != null) {
			final String orderCode = info.getOrderCode();
			holder.orderCodeText.setText(getString2(R.string.orderlist_ordercode) + orderCode);

			// A null goods type becomes an empty string, so the "1" comparisons and
			// ProductGridAdapter get a non-null value.
			String goodsType = "";
			if (info.getGoodsType() != null) {
				goodsType = info.getGoodsType();
			}
			holder.buyerLevelText.setText(info.getBuyerDeep());
			// Buyer level picks one of three icons for the right side of the name; any other value
			// sets no icon here.
			if (STATUS_ONE.equals(info.getBuyerDeep())) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_firstfriend);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set
				// first; the top starts 2 pixels down.
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.buyerNameText.setCompoundDrawables(null, null, drawable, null);
			} else if (STATUS_TWO.equals(info.getBuyerDeep())) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_secondfriend);
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.buyerNameText.setCompoundDrawables(null, null, drawable, null);
			} else if (STATUS_THREE.equals(info.getBuyerDeep())) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_nonfriend);
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.buyerNameText.setCompoundDrawables(null, null, drawable, null);
			}
			// Cleared on every bind because only two branches below write it, and a recycled row
			// would otherwise keep an earlier order's commission.
			holder.commissionText.setText("");
			// Level "3" shows the fixed no-return string and hides the goods count; every other
			// level shows the count and an earnings line.
			if (STATUS_THREE.equals(info.getBuyerDeep())) {
				String text = getContext().getResources().getString(R.string.orderreturn_unrexpected);
				holder.expectedText.setText(text);
				holder.totalGoodsText.setVisibility(View.GONE);
			} else {
				holder.totalGoodsText.setVisibility(View.VISIBLE);
				// For a count of "12" the text is "共12件", and the orange span covers indexes 1 to
				// 3, which is just the number.
				String string = "共" + info.getTotalcount() + "件";
				SpannableStringBuilder builder = new SpannableStringBuilder(string);
				ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getContext().getResources().getColor(
						R.color.color_order_totalnum));
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(getContext().getResources().getColor(
						R.color.color_order_expected));
				builder.setSpan(orangeSpan, 1, 1 + info.getTotalcount().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.totalGoodsText.setText(builder);

				// Empty or null amounts become "0.00"; others go through PriceUtils.formatPrice,
				// and the span ends below depend on the resulting length.
				String expectedReturn = "";
				if (TextUtils.isEmpty(info.getExpectedReturn())) {
					expectedReturn = "0.00";
				} else {
					expectedReturn = PriceUtils.formatPrice(info.getExpectedReturn());
				}
				String commission = "";
				if (TextUtils.isEmpty(info.getCommission())) {
					commission = "0.00";
				} else {
					commission = PriceUtils.formatPrice(info.getCommission());
				}

				// Goods type "1" shows only the "赚：￥" line; with "12.50" the text is "赚：￥12.50",
				// black covers index 0, and orange runs from index 2 to 8, the ￥ and the amount to
				// the end.
				if ("1".equals(goodsType)) {
					String desc = "赚：￥" + expectedReturn;
					SpannableStringBuilder expectedBuilder = new SpannableStringBuilder(desc);
					expectedBuilder.setSpan(blackSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					expectedBuilder.setSpan(orangeSpan, 2, 2 + expectedReturn.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					holder.expectedText.setText(expectedBuilder);
				} else if ("5".equals(info.getOrderAction())) {
					// 关闭
					holder.commissionText.setText("无佣金");
					// Closed orders of other goods types show "无佣金", hide the count that was just
					// made visible above, and reuse the no-return text.
					holder.totalGoodsText.setVisibility(View.GONE);
					holder.expectedText.setText(getContext().getString(R.string.orderreturn_unrexpected));
				} else {
					// Otherwise both lines are built with a three-character prefix; for commission
					// "3.00", "佣金:￥3.00" gets black on indexes 0 to 2 and orange from 3 to 8,
					// covering ￥ and the amount.
					holder.totalGoodsText.setVisibility(View.VISIBLE);
					String commissionDesc = "佣金:￥" + commission;
					SpannableStringBuilder commissionSpan = new SpannableStringBuilder(commissionDesc);
					commissionSpan.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commissionSpan.setSpan(orangeSpan, 3, 3 + commission.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					holder.commissionText.setText(commissionSpan);

					String expectedDesc = "返利：￥" + expectedReturn;
					SpannableStringBuilder expectedBuilder = new SpannableStringBuilder(expectedDesc);
					expectedBuilder.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					expectedBuilder.setSpan(orangeSpan, 3, 3 + expectedReturn.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					holder.expectedText.setText(expectedBuilder);
				}
			}
			holder.buyerNameText.setText(info.getBuyerName());

			// A new grid adapter is made on every bind, so the nested grid shows this order's
			// products even in a recycled row.
			ProductGridAdapter adapter = new ProductGridAdapter(getContext(), info.getProductInfoList(), goodsType);
			holder.goodsGrid.setAdapter(adapter);

			String logistics = getContext().getResources().getString(R.string.orderlist_view_logistics);
			String delete = getContext().getResources().getString(R.string.orderlist_deleteorder);
			holder.logisticsButton.setText(logistics);
			holder.deleteButton.setText(delete);

			// Each branch sets only some views; apart from the shipment button, hidden first, views
			// it leaves untouched keep what the reused row last showed.
			holder.shipmentButton.setVisibility(View.GONE);
			// The order action drives the status text and controls: only action "1" with goods
			// type "1" shows the shipment button, and each listed action hides delete.
			if ("1".equals(info.getOrderAction())) {
				// 待发货
				if ("1".equals(info.getGoodsType())) {
					holder.selectLayout.setVisibility(View.VISIBLE);
					holder.shipmentButton.setVisibility(View.VISIBLE);
				} else {
					holder.selectLayout.setVisibility(View.GONE);
					holder.shipmentButton.setVisibility(View.GONE);
				}

				holder.deleteButton.setVisibility(View.GONE);
				holder.logisticsButton.setVisibility(View.GONE);
				holder.statusText.setText(getString2(R.string.shipmenting));
			} else if ("2".equals(info.getOrderAction())) {
				// 待付款
				holder.selectLayout.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.logisticsButton.setVisibility(View.GONE);
				holder.statusText.setText(getString2(R.string.pay));
			} else if ("3".equals(info.getOrderAction())) {
				// 待收货
				holder.selectLayout.setVisibility(View.VISIBLE);
				holder.logisticsButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.statusText.setText(getString2(R.string.shipmented));
			} else if ("4".equals(info.getOrderAction())) {
				// 交易成功
				holder.selectLayout.setVisibility(View.VISIBLE);
				holder.logisticsButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.statusText.setText(getString2(R.string.deal_succeed));
			} else if ("5".equals(info.getOrderAction())) {
				// 关闭
				holder.selectLayout.setVisibility(View.GONE);
				// INVISIBLE hides the logistics button but keeps its space in the layout, unlike
				// the GONE used elsewhere.
				holder.logisticsButton.setVisibility(View.INVISIBLE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.statusText.setText(getString2(R.string.closed));
			} else {
				holder.selectLayout.setVisibility(View.GONE);
			}

			// Listeners are replaced on every bind so that a recycled row's buttons act on this
			// order's code, not on the one the row showed before.
			holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, orderCode));

			holder.logisticsButton.setOnClickListener(new LogisticsClickListener(this, orderCode));

			holder.shipmentButton.setOnClickListener(new ShipmentClickListener(this, orderCode));

			holder.goodsGrid.setOnItemClickListener(new OrderItemClickListener(this, orderCode, info));
		}
		return convertView;
	}

	/**
	 * Shorthand for reading a string resource through the adapter's context.
	 */
	protected String getString2(int resid) {
		return getContext().getResources().getString(resid);
	}

	/**
	 * Caches the row's child views so getView can skip findViewById on reused rows.
	 */
	static class OrderViewHolder {
		TextView buyerNameText;
		TextView buyerLevelText;
		TextView orderCodeText;
		TextView statusText;
		ScrollGridView goodsGrid;
		RelativeLayout selectLayout;
		Button deleteButton;
		Button logisticsButton;
		Button shipmentButton;
		TextView totalGoodsText;
		TextView expectedText;
		TextView commissionText;
	}
}
