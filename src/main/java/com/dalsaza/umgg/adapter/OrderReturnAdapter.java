/*
 * Binds order return rows: each row shows the buyer, order code, a status label, a product grid,
 * the expected rebate, a coloured refund amount and up to three action buttons. getView picks the
 * label and which buttons show from the order's service status and goods type. It then attaches
 * fresh click listeners that capture that status and order. Those listeners route taps to the
 * OrderReturnListener set through setListener, so the same button can trigger different callbacks
 * depending on status. setListener must be called before any handled button is tapped.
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

/**
 * 订单列表-退款
 */
public class OrderReturnAdapter extends BaseListAdapter<OrderMessage> {

	/**
	 * Read directly by the three click listener classes; it stays null until setListener is
	 * called.
	 */
	public OrderReturnListener listener;

	public void setListener(OrderReturnListener listener) {
		this.listener = listener;
	}

	/**
	 * Refund-related callbacks receive the order code and the money string built in getView, which
	 * is the currency sign followed by the unformatted return money.
	 */
	public interface OrderReturnListener {
		// 同意退货
		void onAgreeReturn(String orderCode);

		// 拒绝退货
		void onRefuseReturn(String orderCode, String returnMoney);

		// 联系商家
		void onContactTrader(String orderCode);

		// 联系客服
		void onContactService(String orderCode);

		// 确认收货
		void onConfirmReceipt(String orderCode, String returnMoney);
	}

	public OrderReturnAdapter(Context context, List<OrderMessage> orders) {
		super(context, orders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		OrderMessage order = getList().get(position);
		// A row is inflated only when no recycled view is offered, and its looked-up views are
		// stored in a holder tag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_order_return, null, false);
			holder = new OrderViewHolder();
			holder.username = (TextView) convertView.findViewById(R.id.tv_orderreturn_username);
			holder.orderCode = (TextView) convertView.findViewById(R.id.tv_orderreturn_ordercode);

			holder.statusText = (TextView) convertView.findViewById(R.id.tv_orderreturn_orderstaus);
			holder.productGrid = (ScrollGridView) convertView.findViewById(R.id.sgv_orderreturn_ordergv);
			holder.userLevel = (TextView) convertView.findViewById(R.id.tv_orderreturn_userlevel);
			holder.money = (TextView) convertView.findViewById(R.id.tv_orderturn_money);
			holder.expectedReturn = (TextView) convertView.findViewById(R.id.tv_orderreturn_expectedreturn);

			holder.traderButton = (Button) convertView.findViewById(R.id.btn_ordereturn_totrader);
			holder.refuseButton = (Button) convertView.findViewById(R.id.btn_ordereturn_refuse);
			holder.agreeButton = (Button) convertView.findViewById(R.id.btn_ordereturn_agree);
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_btn_ordereturn_layout);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		if (getList() == null || getList().size() <= 0) {
			return convertView;
		} else {
			// Labels are fetched on every bind so buttons can be relabelled per status. A recycled
			// row keeps the previous row's text and visibility, which is why the branches below
			// set visibility explicitly.
			String contactTrader = resString(R.string.orderreturn_totrader);
			String agreeReturn = resString(R.string.orderreturn_agreemoney);
			String refuseReturn = resString(R.string.orderreturn_refusemoney);
			String submitReturn = resString(R.string.orderreturn_recivegoods);
			String contactService = resString(R.string.orderreturn_kefu);

			final String serviceStatus = order.getServiceStatus();
			final String goodType = order.getGoodsType();
			// Statuses 1 and 2 differ only in their label: goods type 1 shows the refuse and agree
			// buttons, and any other type shows contact-trader and refuse with agree hidden.
			if ("1".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.apply_return_goods));
				holder.traderButton.setText(contactTrader);
				holder.refuseButton.setText(refuseReturn);
				holder.agreeButton.setText(agreeReturn);
				if ("1".equals(goodType)) {
					holder.buttonLayout.setVisibility(View.VISIBLE);
					holder.traderButton.setVisibility(View.GONE);
					holder.refuseButton.setVisibility(View.VISIBLE);
					holder.agreeButton.setVisibility(View.VISIBLE);
				} else {
					holder.buttonLayout.setVisibility(View.VISIBLE);
					holder.traderButton.setVisibility(View.VISIBLE);
					holder.refuseButton.setVisibility(View.VISIBLE);
					holder.agreeButton.setVisibility(View.GONE);
				}

			} else if ("2".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.apply_return_money));
				holder.traderButton.setText(contactTrader);
				holder.refuseButton.setText(refuseReturn);
				holder.agreeButton.setText(agreeReturn);

				if ("1".equals(goodType)) {
					holder.buttonLayout.setVisibility(View.VISIBLE);
					holder.traderButton.setVisibility(View.GONE);
					holder.refuseButton.setVisibility(View.VISIBLE);
					holder.agreeButton.setVisibility(View.VISIBLE);
				} else {
					holder.buttonLayout.setVisibility(View.VISIBLE);
					holder.traderButton.setVisibility(View.VISIBLE);
					holder.refuseButton.setVisibility(View.VISIBLE);
					holder.agreeButton.setVisibility(View.GONE);
				}

			} else if ("3".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.wait_totrader_handle));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("4".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.wait_seller_tackgoods));
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.VISIBLE);
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setText(submitReturn);
				holder.agreeButton.setText(refuseReturn);
			} else if ("5".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.wait_trader_takegoods));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("6".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.wait_buyer_postgoods));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("7".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.trader_refuse_returnmoney));
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.traderButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.traderButton.setText(contactService);
				holder.refuseButton.setText(agreeReturn);
				holder.agreeButton.setText(refuseReturn);
			} else if ("8".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.refused));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("9".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.kefu_refuse_returnmoney));
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.traderButton.setVisibility(View.GONE);
				if ("1".equals(goodType)) {
					holder.refuseButton.setVisibility(View.VISIBLE);
				} else {
					holder.refuseButton.setVisibility(View.GONE);
				}
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setText(agreeReturn);
				holder.agreeButton.setText(refuseReturn);
			} else if ("10".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.returning_money));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("11".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.returned_money));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("12".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.close_return_moeny));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else if ("13".equals(serviceStatus)) {
				holder.statusText.setText(resourceText(R.string.kefu_jieru));
				holder.buttonLayout.setVisibility(View.GONE);
				holder.traderButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.agreeButton.setVisibility(View.GONE);
			} else {
				holder.statusText.setText("");
				holder.buttonLayout.setVisibility(View.GONE);
			}

			// 买家关系图标
			String quality = order.getBuyerDeep();
			// Buyer depths 1, 2 and 3 each pick their own icon drawn to the right of the name,
			// with its top edge placed at 2 rather than 0.
			if ("1".equals(quality)) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_firstfriend);
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.username.setCompoundDrawables(null, null, drawable, null);
			} else if ("2".equals(quality)) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_secondfriend);
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.username.setCompoundDrawables(null, null, drawable, null);
			} else if ("3".equals(quality)) {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_nonfriend);
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.username.setCompoundDrawables(null, null, drawable, null);
			}

			// Depth 3 shows the orderreturn_unrexpected string. Other depths show the expected
			// return formatted by PriceUtils, or 0.00 when it is empty.
			if ("3".equals(order.getBuyerDeep())) {
				String unreturnText = getContext().getResources().getString(R.string.orderreturn_unrexpected);
				holder.expectedReturn.setText(unreturnText);
			} else {
				String totalRebateNum = TextUtils.isEmpty(order.getExpectedReturn()) ? "0.00" : PriceUtils.formatPrice(order.getExpectedReturn());
				holder.expectedReturn.setText("返利：" + "￥" + totalRebateNum);
			}

			String returnMoney = "￥0.00";
			if (order.getReturnMoney() != null) {
				returnMoney = "￥" + PriceUtils.formatPrice(order.getReturnMoney());
			}
			String totalPrice = "退款：" + returnMoney;
			// tt is the money argument given to the refuse and agree listeners. It concatenates
			// the raw return money rather than the formatted one, so a null amount yields the text
			// ￥null.
			String tt = "￥" + order.getReturnMoney();
			ForegroundColorSpan fontColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_expected));
			ForegroundColorSpan fontColor1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_totalnum));
			SpannableStringBuilder builder = new SpannableStringBuilder(totalPrice);
			// The span indices rely on the three-character prefix 退款：. If formatPrice returns
			// 12.50, returnMoney is ￥12.50 (6 chars) and totalPrice is 9 chars long. The first
			// colour covers indices 0 and 1, the colon at 2 stays uncoloured, and the second
			// colour covers 3 to 9, which is the whole amount.
			builder.setSpan(fontColor, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(fontColor1, 3, returnMoney.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.money.setText(builder);

			// 商品详情列表
			String goodsType = "";
			// A null or empty goods type reaches the product grid adapter as an empty string.
			if (!TextUtils.isEmpty(order.getGoodsType())) {
				goodsType = order.getGoodsType();
			} else {
				goodsType = "";
			}
			// A new grid adapter is built on every bind so a recycled row's grid shows the current
			// order's products.
			ProductGridAdapter mAdapter = new ProductGridAdapter(getContext(), order.getProductInfoList(), goodsType);
			holder.productGrid.setAdapter(mAdapter);
			holder.orderCode.setText(getContext().getString(R.string.orderlist_ordercode) + order.getOrderCode());
			holder.username.setText(order.getBuyerName());

			// Listeners are recreated on every bind and replace those left on a recycled row, so
			// each tap acts on the status and order of the row currently shown.
			holder.productGrid.setOnItemClickListener(new ReturnDetailItemClickListener(this, order));

			holder.traderButton.setOnClickListener(new ReturnTraderClickListener(this, serviceStatus, order));
			holder.refuseButton.setOnClickListener(new RefuseClickListener(this, serviceStatus, order, tt));

			holder.agreeButton.setOnClickListener(new AgreeClickListener(this, serviceStatus, order, tt));

		}
		return convertView;
	}

	/**
	 * resString and resourceText both resolve a string resource through the context. Only
	 * resourceText is visible to subclasses.
	 */
	private String resString(int rString) {
		return getContext().getResources().getString(rString);
	}

	protected String resourceText(int id) {
		return getContext().getResources().getString(id);
	}

	/**
	 * Caches a row's views, stored as the row's tag, so they are looked up once per inflated row.
	 */
	static class OrderViewHolder {
		TextView username, orderCode, statusText, userLevel, expectedReturn, money, extraText;
		ScrollGridView productGrid;
		Button traderButton, refuseButton, agreeButton;
		RelativeLayout buttonLayout;
	}
}
