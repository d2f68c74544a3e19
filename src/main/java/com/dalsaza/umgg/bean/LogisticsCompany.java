/*
 * Names one logistics company by code and display name. The fixed serialVersionUID of 1 keeps
 * serialized instances compatible after the class changes.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 物流公司
 */
public class LogisticsCompany implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logisticsCompanyCode;
	private String logisticsCompanyName;

	public String getLogisticsCompanyCode() {
		return logisticsCompanyCode;
	}

	public String getLogisticsCompanyName() {
		return logisticsCompanyName;
	}
}
