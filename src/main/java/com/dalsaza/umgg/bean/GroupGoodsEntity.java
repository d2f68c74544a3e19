/*
 * Goods record within a group. Its fields are read-only except type, the on-shelf flag, which is
 * the only one with a setter. Flags are strings, so they are compared by value.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组中的商品
 */
public class GroupGoodsEntity {

	private String goodsCode;
	private String goodsName;
	private String imgUrl;
	private String detailUrl;
	/**
	 * Price, rebate and the counts are kept as text. Nothing here parses them.
	 */
	private String goodsPrice;
	private String goodsRebates;
	private String goodsFirm;
	/** 访问数 */
	private String goodSvisit;
	/** 销量 */
	private String goodsSales;
	/** "0" 断货，"1" 有货 */
	private String isStock;
	/** "0" 进货商品，"1" 自营商品 */
	private String goodsType;
	/** 上下架状态，"1" 上架，"2" 下架 */
	private String type;
	/** 商品所在分组 */
	private List<GroupEntity> group = new ArrayList<GroupEntity>();
	/**
	 * Has no default, unlike group, so it can be null.
	 */
	private HomePageShareEntity share;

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

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsRebates() {
		return goodsRebates;
	}

	public String getGoodsFirm() {
		return goodsFirm;
	}

	public String getGoodSvisit() {
		return goodSvisit;
	}

	public String getGoodsSales() {
		return goodsSales;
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
	 * The only setter, so callers can change the shelf state of an existing object in place.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public List<GroupEntity> getGroup() {
		return group;
	}

	public HomePageShareEntity getShare() {
		return share;
	}
}
