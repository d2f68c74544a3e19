package com.dalsaza.umgg.ui.stock.search;

import android.view.View;

import com.umeng.analytics.e;

class HotWordsRefreshClickListener implements View.OnClickListener {
	final HotWordsFragment fragment;

	HotWordsRefreshClickListener(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearSearchHistory();
		e.b(fragment.getActivity(), "1026");
	}
}
