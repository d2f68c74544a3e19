/*
 * Passes the goods-group list from a successful shop-group response to its GroupLoader; other
 * response types and failures change nothing.
 */
package com.dalsaza.umgg.ui.stock;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class GroupCallback extends HttpCallbackAdapter {

	final GroupLoader loader;

	GroupCallback(GroupLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpRequestSuccess(String type, HttpContextEntity ent) {
		// The type check guards the cast, so only the shop-group response is read as a
		// GoodsGroupEntity.
		if (ApiUrls.getShopGroup.equals(type)) {
			GoodsGroupEntity goodsGroupEntity = (GoodsGroupEntity) ent.getResponseVo();
			loader.onGroupsLoaded(goodsGroupEntity.getGroup());
		}
	}

	@Override
	public void onHttpRequestFailed(String type, HttpContextEntity ent) {

	}

}
