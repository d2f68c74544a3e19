/*
 * Clears the fragment's search history, then reports an analytics event through MobclickAgent
 * against the fragment's hosting activity.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HotWordsRefreshClickListener implements View.OnClickListener {
	final HotWordsFragment fragment;

	HotWordsRefreshClickListener(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearSearchHistory();
		MobclickAgent.onEvent(fragment.getActivity(), "1026");
	}
}
