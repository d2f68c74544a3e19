/*
 * Shows one order's details: a header with status, amounts, buyer and the latest logistics entry,
 * the ordered products as list rows, and a footer with buyer notes, order number and order time.
 * initViews reads the orderCode and goodsType extras. initAfterData requests the detail when the
 * network is up, and onReload repeats that request. A successful reply with at least one product
 * adds the header and footer and then sets the adapter. Tapping the logistics item opens
 * LogisticsActivity with the stored LogisticsMessage, and tapping a product row opens that
 * product's goods detail.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.ProductGridAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.LogisticsMessage;
import com.dalsaza.umgg.bean.LogisticsMessageContentInfo;
import com.dalsaza.umgg.bean.ProductInfo;
import com.dalsaza.umgg.bean.responseentity.OrderDetailResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.logistics.AutoPhoneTextView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView orderList;
	private ProductGridAdapter productAdapter;
	private String orderCode;
	/**
	 * Set from the detail reply, first in onHttpRequestSuccess and again in createHeaderView.
	 * onClick passes it on, so it is null until a reply has arrived.
	 */
	private LogisticsMessage logisticsMessage;
	private View logisticsView;
	/**
	 * Indexed by onItemClick at position minus one, which accounts for the header row.
	 */
	private List<ProductInfo> products;
	/**
	 * From the intent extra. The value "1" switches the header's return label, and the value is
	 * also passed on when a product is opened.
	 */
	private String goodsType;
	/**
	 * Same object as this; setFriendIcon reads resources through it. Inside onHttpRequestSuccess,
	 * the parameter of the same name hides this field.
	 */
	private Context context = this;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_orderdetail);
		super.initNoDataViews();
		setTitleText(getString(R.string.orderlist_orderdetail_tittle));
		setLeftIcon(R.drawable.icon_base_return);
		orderList = (ListView) findViewById(R.id.lv_orderdetail);
		Intent intent = getIntent();
		orderCode = intent.getStringExtra("orderCode");
		goodsType = intent.getStringExtra("goodsType");

	}

	@Override
	public void initAfterData() {
		// 取orderCode请求接口
		if (NetworkUtil.isNetworkAvailable(this)) {
			showNoNet(false);
			showLoading(true);
			ApiRequests.getOrderDetail(orderCode, LoginHelper.getShopCode(getApplicationContext()), this, getApplicationContext());
		} else {
			showNoNet(true);
			ToastUtil.showToast(this, getString(R.string.string_global_message_server_error));
		}
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {

	}
	@Override
	public void initListeners() {
		orderList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the header's logistics item registers this listener. The fromOrderdetail marker
		// makes LogisticsActivity show this message directly instead of requesting it.
		case R.id.order_logistics_item:
			Intent intent = new Intent();
			intent.putExtra("logisticMessage", logisticsMessage);
			intent.putExtra("fromOrderdetail", "fromOrderdetail");
			intent.setClass(this, LogisticsActivity.class);
			this.startActivity(intent);
			MobclickAgent.onEvent(getApplicationContext(), "1380");
			break;
		}
	}

	@Override
	public void onReload() {
		super.onReload();
		initAfterData();
	}

	/**
	 * 头布局,物流
	 */
	private View createHeaderView(OrderDetailResponseEntity detailResponseEntity) {
		View head = View.inflate(this, R.layout.item_orderdetail_head, null);
		logisticsView = head.findViewById(R.id.order_logistics_item);
		logisticsView.setOnClickListener(this);
		if (detailResponseEntity != null) {
			logisticsMessage = detailResponseEntity.getLogisticsMessage();
			TextView tv_orderdetail_rebatetype = (TextView) head.findViewById(R.id.tv_orderdetail_rebatetype);
			// goodsType "1" labels the amount with a fixed text; any other value, null included,
			// uses the expected-return string.
			if ("1".equals(goodsType)) {
				tv_orderdetail_rebatetype.setText("赚：");
			} else {
				tv_orderdetail_rebatetype.setText(getString(R.string.orderdetail_expectreturn));
			}
			TextView tv_orderdetail_orderstatus = (TextView) head.findViewById(R.id.tv_orderdetail_orderstatus);
			tv_orderdetail_orderstatus.setText(getOrderStatusText(detailResponseEntity.getOrderStatus()));
			TextView tv_orderdetail_money = (TextView) head.findViewById(R.id.tv_orderdetail_money);
			// Order money is shown as received, with only the currency sign prefixed, while the
			// commission below goes through PriceUtils.formatPrice.
			tv_orderdetail_money.setText("￥" + detailResponseEntity.getOrderMoney());
			TextView expectedReturn = (TextView) head.findViewById(R.id.tv_orderdetail_expectreturn);
			TextView tv_orderdetail_buyername = (TextView) head.findViewById(R.id.tv_orderdetail_buyername);
			tv_orderdetail_buyername.setText(detailResponseEntity.getBuyerName());
			// 买家好友标示
			setFriendIcon(tv_orderdetail_buyername, detailResponseEntity.getBuyerDeep());

			AutoPhoneTextView tv_orderdetail_buyerphone = (AutoPhoneTextView) head.findViewById(R.id.tv_orderdetail_buyerphone);
			tv_orderdetail_buyerphone.setText(detailResponseEntity.getBuyerPhoneNum());

			TextView tv_orderdetail_address = (TextView) head.findViewById(R.id.tv_orderdetail_address);
			tv_orderdetail_address.setText(detailResponseEntity.getBuyerAddress());

			AutoPhoneTextView logisticsDetail = (AutoPhoneTextView) logisticsView.findViewById(R.id.tv_logisticslook_detail);
			TextView tv_logisticslook_time = (TextView) logisticsView.findViewById(R.id.tv_logisticslook_time);
			TextView orderdetail_commision = (TextView) head.findViewById(R.id.tv_orderdetail_commision);
			// 判断订单状态
			if ("5".equals(detailResponseEntity.getOrderStatus())) {
				orderdetail_commision.setText("￥0.00");
				expectedReturn.setText("￥0.00");
			} else {
				if (TextUtils.isEmpty(detailResponseEntity.getCommission())) {
					orderdetail_commision.setText("￥0.00");
				} else {
					orderdetail_commision.setText("￥" + PriceUtils.formatPrice(detailResponseEntity.getCommission()));
				}
				expectedReturn.setText("￥" + detailResponseEntity.getExpectedReturn());
			}
			// A missing logisticsMessage shows the no-info text. Only entry 0 of the track
			// list is shown, as the latest summary, along with its time.
			if (logisticsMessage == null || logisticsMessage.getLogisticsMessageContentInfoList() == null || logisticsMessage.getLogisticsMessageContentInfoList().size() == 0) {
				tv_logisticslook_time.setVisibility(View.GONE);
				logisticsDetail.setText("暂无物流信息");
			} else {
				tv_logisticslook_time.setVisibility(View.VISIBLE);
				logisticsDetail.setText(((LogisticsMessageContentInfo) logisticsMessage.getLogisticsMessageContentInfoList().get(0)).getLogisticsTrack());
				tv_logisticslook_time.setText(((LogisticsMessageContentInfo) logisticsMessage.getLogisticsMessageContentInfoList().get(0)).getLogisticsTrackUpdateTime());
			}
		}
		return head;
	}

	/**
	 * 从string资源文件中获取字符串
	 */
	private String onItemSelected(int textId) {
		// Returns the string resource for textId; getOrderStatusText uses it to turn status codes
		// into display text.
		return getResources().getString(textId);
	}

	/**
	 * 获取订单状态
	 */
	private String getOrderStatusText(String orderStatus) {
		// Maps status codes "1" to "6" to display strings and logs an analytics event for "1" to
		// "5". Any other value, null included, gives an empty string. Because this runs inside
		// createHeaderView, the event is logged each time the header is built.
		String result = "";
		if ("1".equals(orderStatus)) {
			MobclickAgent.onEvent(getApplicationContext(), "1358");
			result = onItemSelected(R.string.shipmenting);
		} else if ("2".equals(orderStatus)) {
			MobclickAgent.onEvent(getApplicationContext(), "1362");
			result = onItemSelected(R.string.pay);
		} else if ("3".equals(orderStatus)) {
			MobclickAgent.onEvent(getApplicationContext(), "1364");
			result = onItemSelected(R.string.shipmented);
		} else if ("4".equals(orderStatus)) {
			MobclickAgent.onEvent(getApplicationContext(), "1369");
			result = onItemSelected(R.string.deal_succeed);
		} else if ("5".equals(orderStatus)) {
			MobclickAgent.onEvent(getApplicationContext(), "1374");
			result = onItemSelected(R.string.closed);
		} else if ("6".equals(orderStatus)) {
			result = onItemSelected(R.string.apply_afte_sale);
		}
		return result;
	}

	/**
	 * 脚布局,下单时间等
	 */
	private View createFooterView(OrderDetailResponseEntity detailResponseEntity) {
		View footer = View.inflate(this, R.layout.item_orderdetail_foot, null);
		TextView tv_buyer_word = (TextView) footer.findViewById(R.id.tv_buyer_word);
		TextView tv_orderdetail_footview_ordercode = (TextView) footer.findViewById(R.id.tv_orderdetail_footview_ordercode);
		TextView tv_orderdetail_footview_undertime = (TextView) footer.findViewById(R.id.tv_orderdetail_footview_undertime);
		// Buyer words that are empty or only whitespace show a placeholder; non-blank words are
		// shown untrimmed.
		if (!TextUtils.isEmpty(detailResponseEntity.getBuyerWords().trim())) {
			tv_buyer_word.setText(detailResponseEntity.getBuyerWords());
		} else {
			tv_buyer_word.setText("无");
		}
		tv_orderdetail_footview_ordercode.setText("订单号：    " + detailResponseEntity.getOrderCode());
		tv_orderdetail_footview_undertime.setText("下单时间：" + detailResponseEntity.getOrderTime());
		return footer;
	}

	/**
	 * 设置买家的标识（是否三度、二度、一度）
	 */
	private void setFriendIcon(TextView textView, String friendIcon) {
		Drawable drawable;
		// Only codes "1", "2" and "3" set an icon; any other value leaves the view without one.
		// setCompoundDrawables uses the bounds as set, so they are given first. A top of 2 moves
		// the icon down and shortens it: for a minimum height of 40 it is drawn from 2 to 40, 38
		// pixels tall. The icon sits to the right of the text.
		if ("1".equals(friendIcon)) {
			drawable = context.getResources().getDrawable(R.drawable.icon_firstfriend);
			drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		} else if ("2".equals(friendIcon)) {
			drawable = context.getResources().getDrawable(R.drawable.icon_secondfriend);
			drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		} else if ("3".equals(friendIcon)) {
			drawable = context.getResources().getDrawable(R.drawable.icon_nonfriend);
			drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity context) {
		super.onHttpRequestSuccess(url, context);
		// Only a successful detail reply is handled here; other URLs or codes get just the base
		// handling.
		if (ApiUrls.getOrderDetail.equals(url) && context.code == 1) {
			showLoading(false);
			OrderDetailResponseEntity detailResponseEntity = (OrderDetailResponseEntity) context.getResponseVo();
			logisticsMessage = detailResponseEntity.getLogisticsMessage();
			products = detailResponseEntity.getProductInfoList();
			// A null or empty product list adds nothing: loading is hidden, but no header, footer
			// or adapter is set. The header and footer are added before setAdapter is called.
			if (products != null && products.size() > 0) {
				orderList.addHeaderView(createHeaderView(detailResponseEntity));
				orderList.addFooterView(createFooterView(detailResponseEntity));
				productAdapter = new ProductGridAdapter(getApplicationContext(), products, "");
				orderList.setAdapter(productAdapter);

			}
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity context) {
		super.onHttpRequestFailed(url, context);
		// Any failed request shows the no-net view; onReload sends the request again.
		showNoNet(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101043");
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101043");
		MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// 商品点击跳转到详情，跳过头布局和脚布局
		if (position > 0 && position < orderList.getCount() - 1) {
			MobclickAgent.onEvent(getApplicationContext(), "1383");
			ProductInfo productInfo = products.get(position - 1);
			String goodsCode = productInfo.getGoodsCode();
			String detailUrl = productInfo.getGoodsDetailUrl();
			// A non-empty URL gets "&show=app" appended, so "...?id=9" becomes
			// "...?id=9&show=app". An empty URL is passed on unchanged.
			if(!"".equals(detailUrl)){
				detailUrl = detailUrl + "&show=app";
			}
			String name = productInfo.getProductName();
			ActivityNavigator.openGoodsDetailWithType(getApplicationContext(), goodsCode, detailUrl, name, "2", goodsType);
		}
	}
}
