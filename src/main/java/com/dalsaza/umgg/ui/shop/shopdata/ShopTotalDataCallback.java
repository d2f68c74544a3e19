/*
 * Fills a shop summary screen from a finished request: income and visit figures go into the
 * ShopTotalDataFragement's text views, and the goods rows go into its adapter. The mode given at
 * construction decides whether the goods replace the list or are appended to it. The response's
 * next-page flag turns load-more on or off. A failed request shows the list's error view and stops
 * the refresh.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.view.View;

import com.dalsaza.umgg.bean.DataEntity;
import com.dalsaza.umgg.bean.DataGoodsEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.TotalDataEntity;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

import java.util.List;

class ShopTotalDataCallback extends HttpCallbackAdapter {
	/**
	 * 1 means replace the goods list; any other value appends to it.
	 */
	private final int mode;
	final ShopTotalDataFragement fragment;

	ShopTotalDataCallback(ShopTotalDataFragement fragement, int mode) {
		this.fragment = fragement;
		this.mode = mode;
	}

	@Override
	public void onHttpRequestSuccess(String type, HttpContextEntity ent) {
		// These run before the response is read, so even a null response body leaves the list out
		// of its loading state.
		fragment.listView.setEmptyViewVisible(false);
		fragment.listView.stopRefresh();
		TotalDataEntity totalEntity = (TotalDataEntity) ent.getResponseVo();
		if (totalEntity != null) {
			DataEntity info = totalEntity.getData();
			if (info != null) {
				// Each figure is set only when present, so a missing field keeps whatever the view
				// showed before.
				if (info.getTodayIncome() != null) {
					fragment.todayInText.setText(info.getTodayIncome()); // 今日收入
				}
				if (info.getYesterdayIncome() != null) {
					fragment.yesterdayInText.setText(info.getYesterdayIncome()); // 昨日收入
				}
				if (info.getTotalIncome() != null) {
					fragment.yuanText.setText(info.getTotalIncome()); // 总收入
				}
				if (info.getTotalVisit() != null) {
					fragment.monthVisitText.setText(info.getTotalVisit()); // 总进店
				}
				if (info.getTodayVisit() != null) {
					fragment.todayVisitText.setText(info.getTodayVisit()); // 今日进店
				}
				if (info.getYesterdayVisit() != null) {
					fragment.yesterdayVisitText.setText(info.getYesterdayVisit()); // 昨日进店
				}
			}
			List<DataGoodsEntity> goodsArray = totalEntity.getGoods();
			if (goodsArray != null && goodsArray.size() != 0) {
				fragment.noDataLayout.setVisibility(View.GONE);
				// Example: mode 1 with three goods swaps in exactly those three, while mode 2 adds
				// them after the rows already shown.
				if (mode == 1) {
					fragment.goodsAdapter.replaceList(goodsArray);
				} else {
					fragment.goodsAdapter.appendList(goodsArray);
				}
				// Only the exact string "1" counts as more pages; null or any other value disables
				// load more.
				if ("1".equals(totalEntity.getHasNext())) {
					fragment.goodsAdapter.hasMore = true;
					fragment.listView.enableLoadMore();
				} else {
					fragment.goodsAdapter.hasMore = false;
					fragment.listView.disableLoadMore();
				}
			} else {
				fragment.noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String type, HttpContextEntity ent) {
		fragment.listView.setErrorViewVisible(true);
		fragment.listView.stopRefresh();
	}
}
