/*
 * Serializable response holder for a shop's home-page information: identity, images, links and
 * contacts, plus counts and status values for goods, orders, visits, withdrawals and messages.
 * Every field is a String with no default, so each getter returns null until its setter runs, and
 * nothing here parses or checks the numeric fields.
 */
package com.dalsaza.umgg.bean.responseentity;

import java.io.Serializable;

/**
 * 首页 --店铺信息实体类
 */

public class ShopInfoEntity extends BaseResponseEntity implements Serializable {
	/**
	 * Fixed version id so serialized instances stay readable while the field layout stays
	 * compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	/** 店铺编号 */
	private String				shopCode;
	/** 店铺名称 */
	private String				shopName;
	/** 店铺门店照img地址 */
	private String				shopSignboard;
	/** 店铺的logo图地址 */
	private String				shopImgUrl;
	/** 店铺介绍 */
	private String				shopIntroduction;
	/** 店铺二维码 */
	private String				shopCodeUrl;
	/** 店铺链接 */
	private String				shopUrl;
	/**微信号*/
	private String weixin;
	/** 手机号 */
	private String phone;
	/**推广的总金额*/
	private String income;
	/** 上架商品 */
	private String				upGoodsNum;
	/** 已下架商品 */
	private String				downGoodsNum;
	/** 新订单 */
	private String				neworder;
	/** 退换货 */
	private String				returnOrder;
	/** 店铺浏览次数 */
	private String				Visits;
	/** 提现状态 */
	private String				withdrawals;
	/** 未读消息 */
	private String				unreadMsg;
	/**分享朋友圈的文字和URL*/
	private String				shareFriendURL;

	/**
	 * The accessors below just read or replace one field each, without validation or trimming.
	 */
	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopSignboard() {
		return shopSignboard;
	}

	public void setShopSignboard(String shopSignboard) {
		this.shopSignboard = shopSignboard;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	/**
	 * Returns the stored link text exactly as set.
	 */
	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getShopCodeUrl() {
		return shopCodeUrl;
	}

	public void setShopCodeUrl(String shopCodeUrl) {
		this.shopCodeUrl = shopCodeUrl;
	}

	public String getShopIntroduction() {
		return shopIntroduction;
	}

	public void setShopIntroduction(String shopIntroduction) {
		this.shopIntroduction = shopIntroduction;
	}

	/**
	 * Static, so it can be called on the class without an instance; it always returns the constant
	 * above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getUpGoodsNum() {
		return upGoodsNum;
	}

	public void setUpGoodsNum(String upGoodsNum) {
		this.upGoodsNum = upGoodsNum;
	}

	public String getDownGoodsNum() {
		return downGoodsNum;
	}

	public void setDownGoodsNum(String downGoodsNum) {
		this.downGoodsNum = downGoodsNum;
	}

	public String getNeworder() {
		return neworder;
	}

	public void setNeworder(String neworder) {
		this.neworder = neworder;
	}

	public String getReturnOrder() {
		return returnOrder;
	}

	public void setReturnOrder(String returnOrder) {
		this.returnOrder = returnOrder;
	}

	public String getVisits() {
		return Visits;
	}

	/**
	 * No this prefix is needed because the parameter visits differs in case from the field Visits.
	 */
	public void setVisits(String visits) {
		Visits = visits;
	}

	public String getWithdrawals() {
		return withdrawals;
	}

	public void setWithdrawals(String withdrawals) {
		this.withdrawals = withdrawals;
	}

	public String getUnreadMsg() {
		return unreadMsg;
	}

	public void setUnreadMsg(String unreadMsg) {
		this.unreadMsg = unreadMsg;
	}

	/**
	 * The amount is stored as text with no numeric check, so any string is accepted.
	 */
	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}


	/**
	 * Returns the stored share text exactly as set.
	 */
	public String getShareFriendURL() {
		return shareFriendURL;
	}

	public void setShareFriendURL(String shareFriendURL) {
		this.shareFriendURL = shareFriendURL;
	}

}
