/*
 * Carries the fields for saving an edited goods item: shop and goods codes, banner and detail
 * lists, share text, price, group list, two flags and style entries. The four lists start as empty
 * ArrayLists, so a request whose list setters are never called still carries empty lists, not
 * null. Each setter stores the given list by reference without copying. Each getter returns the
 * live list, so callers may add to it in place.
 */
package com.dalsaza.umgg.bean.requestentity;

import com.dalsaza.umgg.bean.EditGoodsStyleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存商品编辑
 */
public class GoodsEditSetRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private List<String> banner = new ArrayList<String>();
	private List<String> detail = new ArrayList<String>();
	private String shareLangu;
	/**
	 * marketPrice is a String, so the price text goes out exactly as set and nothing here checks
	 * that it is numeric.
	 */
	private String marketPrice;
	private List<String> group = new ArrayList<String>();
	/**
	 * isUp and isVisible are String flags, not booleans; whatever text is set is sent unchanged,
	 * and they stay null if never set.
	 */
	private String isUp;
	private String isVisible;
	private List<EditGoodsStyleEntity> style = new ArrayList<EditGoodsStyleEntity>();

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public List<String> getBanner() {
		return banner;
	}

	public void setBanner(List<String> banner) {
		this.banner = banner;
	}

	public List<String> getDetail() {
		return detail;
	}

	public void setDetail(List<String> detail) {
		this.detail = detail;
	}

	public String getShareLangu() {
		return shareLangu;
	}

	public void setShareLangu(String shareLangu) {
		this.shareLangu = shareLangu;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public List<String> getGroup() {
		return group;
	}

	public void setGroup(List<String> group) {
		this.group = group;
	}

	public String getIsUp() {
		return isUp;
	}

	public void setIsUp(String isUp) {
		this.isUp = isUp;
	}

	public String getIsVisible() {
		return isVisible;
	}

	public void setIsVisible(String isVisible) {
		this.isVisible = isVisible;
	}

	public List<EditGoodsStyleEntity> getStyle() {
		return style;
	}

	public void setStyle(List<EditGoodsStyleEntity> style) {
		this.style = style;
	}
}
