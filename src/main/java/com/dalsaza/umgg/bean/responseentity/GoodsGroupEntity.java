/*
 * A reply type despite its name: it holds the shop's group list, which starts empty and is
 * returned live by getGroup.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.GroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品分组返回
 */
public class GoodsGroupEntity extends BaseResponseEntity {

	/** 分组列表 */
	private List<GroupEntity> group = new ArrayList<GroupEntity>();

	public List<GroupEntity> getGroup() {
		return group;
	}
}
