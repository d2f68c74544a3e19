/*
 * Plain holder of a platform name and an icon resource id.
 */
package com.dalsaza.umgg.share.shareentity;

public class SharePlatformEntity {
	private String platefromName;
	/**
	 * Stays 0 until setPlateFormIconID is called.
	 */
	private int plateFormIconID = 0;

	public String getPlatefromName() {
		return platefromName;
	}

	public void setPlatefromName(String platefromName) {
		this.platefromName = platefromName;
	}

	public int getPlateFormIconID() {
		return plateFormIconID;
	}

	public void setPlateFormIconID(int plateFormIconID) {
		this.plateFormIconID = plateFormIconID;
	}
}
