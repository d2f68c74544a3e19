/*
 * Describes one goods item in shop management: codes, links, price, rebate, supplier, visit and
 * sales counts, stock state, origin type, shelf state, groups and share data. Only the shelf state
 * and the group list have setters, so those are the fields the client can change in place.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小店商品管理中的商品
 */
public class ShopGoodsEntity {

	private String goodsCode;
	private String goodsName;
	private String imgUrl;
	private String detailUrl;
	private String shareUrl;
	private String goodsPrice;
	private String goodsrebates;
	private String goodsFirm;
	/** 访问数 */
	private String goodsvisit;
	/** 销量 */
	private String goodssales;
	/** "0" 断货，"1" 有货 */
	private String isStock;
	/** "0" 进货商品，"1" 自营商品 */
	private String goodsType;
	/** 上下架状态，"1" 上架，"2" 下架 */
	private String type;
	/** 商品所在分组 */
	private List<GroupEntity> group = new ArrayList<GroupEntity>();
	private HomePageShareEntity homePageShareEntity;

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsrebates() {
		return goodsrebates;
	}

	public String getGoodsFirm() {
		return goodsFirm;
	}

	public String getGoodsvisit() {
		return goodsvisit;
	}

	public String getGoodssales() {
		return goodssales;
	}

	public String getIsStock() {
		return isStock;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getType() {
		return type;
	}

	/**
	 * Lets the shelf state change in place, for example from "1" to "2" after the item is taken
	 * down.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}

	/**
	 * Replaces the whole group list with the passed reference; it is not copied, and null makes
	 * getGroup return null.
	 */
	public void setGroup(List<GroupEntity> group) {
		this.group = group;
	}

	public HomePageShareEntity getHomePageShareEntity() {
		return homePageShareEntity;
	}
}
