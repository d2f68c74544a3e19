/*
 * Pairs a freight template's code and name with a selection flag, so a list of templates can track
 * selection state.
 */
package com.dalsaza.umgg.bean;

public class FreightTemplateEntity {
	/**
	 * Defaults to false; code and name default to empty strings rather than null.
	 */
	private boolean isSelected;
	private String freightTemplateCode = "";
	private String freightTemplateName = "";

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getFreightTemplateCode() {
		return freightTemplateCode;
	}

	public void setFreightTemplateCode(String freightTemplateCode) {
		this.freightTemplateCode = freightTemplateCode;
	}

	public String getFreightTemplateName() {
		return freightTemplateName;
	}

	public void setFreightTemplateName(String freightTemplateName) {
		this.freightTemplateName = freightTemplateName;
	}

}
