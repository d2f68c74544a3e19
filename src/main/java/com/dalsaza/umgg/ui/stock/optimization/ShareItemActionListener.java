/*
 * Handles image and share actions from rows of the share list, for the list screen.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import com.dalsaza.umgg.bean.OptShareEntity;
import com.dalsaza.umgg.callback.Listeners.ShareListener;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class ShareItemActionListener implements ShareListener {

	final OptimizationShareActivity activity;

	ShareItemActionListener(OptimizationShareActivity activity) {
		this.activity = activity;
	}

	/**
	 * 图片点击
	 */
	@Override
	public void onPositionChanged(int positionItem, int position) {
		// positionItem indexes the row's image array, and position picks the adapter row; the
		// detail screen gets the tapped URL, the full array and the starting index.
		MobclickAgent.onEvent(activity.activity, "1057");
		ActivityNavigator.openImageDetail(activity.getApplicationContext(), ((OptShareEntity) activity.adapter.getItem(position)).getImgUrlArray()[positionItem], ((OptShareEntity) activity.adapter.getItem(position)).getImgUrlArray(), positionItem);
	}

	@Override
	public void onPositionRemoved(int positionItem, int position) {
	}

	/**
	 * 加入代销，分享点击
	 * 
	 * @param type
	 *            加入代销或分享的类型
	 * @param shareGoods
	 *            商品信息
	 */
	@Override
	public void onShareSelected(OptShareEntity shareGoods, String type) {
		// Stored before any request is sent so the response handler can open the editor with this
		// item's details; it also stays set when login is started instead.
		activity.selectedEntity = shareGoods;
		if (LoginHelper.isLoggedIn(activity.activity)) {
			// The activity reads the type back from the response tag to decide between showing a
			// toast and opening the share editor.
			ApiRequests.addProductToShop(LoginHelper.getShopCode(activity.activity), activity.selectedEntity.getGoodsCode(), type, activity, activity.activity);
		} else {
			LoginHelper.startLogin(activity.activity);
		}

	}
}
