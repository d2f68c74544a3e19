/*
 * Carries what is needed to add or save a self-run goods item to a shop: name, stock, banner and
 * detail images, freight settings, style entries, ad text, group codes and an up-shelf flag. The
 * list fields start empty, and each list setter replaces the whole reference. A caller can
 * therefore either add to the list returned by the getter or hand over a ready-made list.
 */
package com.dalsaza.umgg.bean.requestentity;

import com.dalsaza.umgg.bean.AddGoodsStyleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加（或保存）自营商品到店铺
 */
public class AddGoodsToShopRequestEntity extends BaseRequestEntity {

	private String shopCode;
	private String goodsCode;
	private String goodsName;
	private String goodsStock;
	/**
	 * Banner images and detail images are kept in separate lists of address strings.
	 */
	private List<String> bannerUrl = new ArrayList<String>();
	private List<String> goodsUrl = new ArrayList<String>();
	/**
	 * The freight amount, template code and freightType are separate strings, and no setter
	 * updates one when another changes.
	 */
	private String freight;
	private String freightTemplateCode;
	private String freightType;
	private List<AddGoodsStyleEntity> style = new ArrayList<AddGoodsStyleEntity>();
	private String goodsAD;
	/**
	 * Groups are plain strings here, unlike the GroupEntity list that ShopGoodsEntity returns.
	 */
	private List<String> group = new ArrayList<String>();
	private String isUp;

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

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsStock() {
		return goodsStock;
	}

	public void setGoodsStock(String goodsStock) {
		this.goodsStock = goodsStock;
	}

	public List<String> getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(List<String> bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public List<String> getGoodsUrl() {
		return goodsUrl;
	}

	public void setGoodsUrl(List<String> goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getFreightTemplateCode() {
		return freightTemplateCode;
	}

	public void setFreightTemplateCode(String freightTemplateCode) {
		this.freightTemplateCode = freightTemplateCode;
	}

	public String getFreightType() {
		return freightType;
	}

	public void setFreightType(String freightType) {
		this.freightType = freightType;
	}

	public List<AddGoodsStyleEntity> getStyle() {
		return style;
	}

	/**
	 * Stores the passed reference without copying it; passing null makes getStyle return null.
	 */
	public void setStyle(List<AddGoodsStyleEntity> style) {
		this.style = style;
	}

	public String getGoodsAD() {
		return goodsAD;
	}

	public void setGoodsAD(String goodsAD) {
		this.goodsAD = goodsAD;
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
}
