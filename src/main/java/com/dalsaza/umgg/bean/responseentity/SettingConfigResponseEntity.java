/*
 * Startup configuration reply. It holds a list of config update items, the launch picture's name,
 * number, URL and type, and three cache expiry values for the purchase, news and shop areas. All
 * scalar values are Strings, and the expiry times carry no unit in this class. picType is a
 * String, so its "0" and "1" codes are text, not ints.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.ConfigUpdateInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页配置返回
 */
public class SettingConfigResponseEntity extends BaseResponseEntity {

	/** 配置更新项 */
	private List<ConfigUpdateInfoEntity> list = new ArrayList<ConfigUpdateInfoEntity>();
	/** 启动图名称 */
	private String picNm;
	/** 序号 */
	private String sqNum;
	/** 进货缓存过期时间 */
	private String purchaseExpiredTime;
	/** 资讯缓存过期时间 */
	private String newsExpiredTime;
	/** 店铺缓存过期时间 */
	private String shopExpiredTime;
	/** 启动图地址 */
	private String picUrl;
	/** 启动图类型：0 静态，1 链接，其他 gif */
	private String picType;

	/**
	 * Starts empty and is returned as the same list object.
	 */
	public List<ConfigUpdateInfoEntity> getList() {
		return list;
	}

	public String getPicNm() {
		return picNm;
	}

	public String getSqNum() {
		return sqNum;
	}

	public String getPurchaseExpiredTime() {
		return purchaseExpiredTime;
	}

	public String getNewsExpiredTime() {
		return newsExpiredTime;
	}

	public String getShopExpiredTime() {
		return shopExpiredTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPicType() {
		return picType;
	}
}
