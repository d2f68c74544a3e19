/*
 * Response holder carrying one list of banner entries alongside the inherited base response
 * fields.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.SingleBannerEntity;

import java.util.List;

public class NewsBannerResponse extends BaseResponseEntity {
	
	public  List<SingleBannerEntity> getBanner() {
		return banner;
	}

	public void setBanner(List<SingleBannerEntity> banner) {
		this.banner = banner;
	}

	/**
	 * No initializer, so getBanner returns null until setBanner is called.
	 */
	private List<SingleBannerEntity> banner;

}
