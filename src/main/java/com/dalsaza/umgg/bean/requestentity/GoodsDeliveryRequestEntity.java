/*
 * Carries what is needed to ship an order: order code, buyer address code, logistics style,
 * company code and name, and tracking number. Company code and name are held side by side,
 * matching the two fields of LogisticsCompany.
 */
package com.dalsaza.umgg.bean.requestentity;

/**
 * 订单发货
 */
public class GoodsDeliveryRequestEntity extends BaseRequestEntity {

	private String orderCode;
	private String buyerAddressCode;
	private String logisticsStyle;
	private String logisticsCompanyCode;
	private String logisticsCompanyName;
	private String logisticsCode;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getBuyerAddressCode() {
		return buyerAddressCode;
	}

	public void setBuyerAddressCode(String buyerAddressCode) {
		this.buyerAddressCode = buyerAddressCode;
	}

	public String getLogisticsStyle() {
		return logisticsStyle;
	}

	public void setLogisticsStyle(String logisticsStyle) {
		this.logisticsStyle = logisticsStyle;
	}

	public String getLogisticsCompanyCode() {
		return logisticsCompanyCode;
	}

	public void setLogisticsCompanyCode(String logisticsCompanyCode) {
		this.logisticsCompanyCode = logisticsCompanyCode;
	}

	public String getLogisticsCompanyName() {
		return logisticsCompanyName;
	}

	public void setLogisticsCompanyName(String logisticsCompanyName) {
		this.logisticsCompanyName = logisticsCompanyName;
	}

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}

	/**
	 * Builds a one-line text of all six fields, and string concatenation prints unset ones as
	 * null. For example, setting only orderCode to A1 gives "GoodsDeliveryRequestEntity
	 * [orderCode=A1, buyerAddressCode=null, ...]". The inherited tag is not included.
	 */
	@Override
	public String toString() {
		return "GoodsDeliveryRequestEntity [orderCode=" + orderCode
				+ ", buyerAddressCode=" + buyerAddressCode
				+ ", logisticsStyle=" + logisticsStyle
				+ ", logisticsCompanyCode=" + logisticsCompanyCode
				+ ", logisticsCompanyName=" + logisticsCompanyName
				+ ", logisticsCode=" + logisticsCode + "]";
	}
}
