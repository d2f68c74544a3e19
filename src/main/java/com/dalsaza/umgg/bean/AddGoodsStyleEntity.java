/*
 * Mutable holder for one style's name, price and stock. All three are kept as strings, with no
 * parsing or checks.
 */
package com.dalsaza.umgg.bean;

/**
 * 添加/编辑自营商品时提交的一个规格：规格名、价格、库存
 */
public class AddGoodsStyleEntity {

	private String styleName;
	/**
	 * Stored as text. This class enforces no number format.
	 */
	private String price;
	private String stock;

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}
}
