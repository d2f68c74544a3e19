/*
 * Carousel reply whose banner list starts empty and has only a getter, so callers get the live
 * list.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.BannerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货首页轮播图返回
 */
public class BannerResponseEntity extends BaseResponseEntity {

	/** 轮播图列表 */
	private List<BannerEntity> banner = new ArrayList<BannerEntity>();

	public List<BannerEntity> getBanner() {
		return banner;
	}
}
