/*
 * Full order detail reply: order header fields, buyer details, commission and expected return, a
 * logistics block and the product list. Money and time values are Strings, and this class neither
 * formats nor sums them.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.LogisticsMessage;
import com.dalsaza.umgg.bean.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情返回
 */
public class OrderDetailResponseEntity extends BaseResponseEntity {

	/** 订单号 */
	private String orderCode;
	/** 订单状态 */
	private String orderStatus;
	/** 订单金额 */
	private String orderMoney;
	/** 下单时间 */
	private String orderTime;
	/** 买家姓名 */
	private String buyerName;
	/** 买家好友度数 */
	private String buyerDeep;
	/** 买家电话 */
	private String buyerPhoneNum;
	/** 买家地址 */
	private String buyerAddress;
	/** 买家留言 */
	private String buyerWords;
	/** 佣金 */
	private String commission;
	/** 预期返利 */
	private String expectedReturn;
	/** 物流信息 */
	private LogisticsMessage logisticsMessage;
	/** 商品列表 */
	private List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerDeep() {
		return buyerDeep;
	}

	public String getBuyerPhoneNum() {
		return buyerPhoneNum;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public String getBuyerWords() {
		return buyerWords;
	}

	public String getCommission() {
		return commission;
	}

	public String getExpectedReturn() {
		return expectedReturn;
	}

	/**
	 * Unlike the product list, this field has no initial value, so it stays null unless filled;
	 * check it before use.
	 */
	public LogisticsMessage getLogisticsMessage() {
		return logisticsMessage;
	}

	/**
	 * The product list starts empty, so iterating it fails on null only if it was replaced with
	 * null.
	 */
	public List<ProductInfo> getProductInfoList() {
		return productInfoList;
	}
}
