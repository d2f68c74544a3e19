/*
 * Bridges the generic success/failure callback to refresh names: implementers write only onRefresh
 * and onLoadMore, and the default methods forward to them.
 */
package com.dalsaza.umgg.listener;

import com.dalsaza.umgg.callback.ApiCallback;

/**
 * Pull-to-refresh and load-more callback under readable names. It is also an {@link ApiCallback},
 * so it can be passed to RefreshLinearLayout.setmRefreshListener: that view reports a pull down
 * through onSuccess() and a load more through onFailure(), which are routed here.
 */
public interface OnRefreshListener extends ApiCallback {

	/** 下拉刷新：从第一页重新加载 */
	void onRefresh();

	/** 上拉加载下一页 */
	void onLoadMore();

	@Override
	default void onSuccess() {
		onRefresh();
	}

	/**
	 * Here failure means load more, not an error; an implementer that overrides onFailure stops
	 * onLoadMore being reached through it.
	 */
	@Override
	default void onFailure() {
		onLoadMore();
	}
}
