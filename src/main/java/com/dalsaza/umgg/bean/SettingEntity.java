/*
 * Holds one settings row: a name, a detail text and an int icon id, all read and written through
 * plain accessors.
 */
package com.dalsaza.umgg.bean;

public class SettingEntity {
	private String itemName;
	private String itemdetail;
	/**
	 * Stays 0 unless setRightIconID is called, so 0 is the value read for a row that never set an
	 * icon.
	 */
	private int rightIconID = 0;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemdetail() {
		return itemdetail;
	}

	public void setItemdetail(String itemdetail) {
		this.itemdetail = itemdetail;
	}

	public int getRightIconID() {
		return rightIconID;
	}

	public void setRightIconID(int rightIconID) {
		this.rightIconID = rightIconID;
	}

}
