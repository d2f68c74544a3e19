package com.dalsaza.umgg.ui.news;

import android.view.View;

class NoNetRetryListener implements View.OnClickListener {

	final NewsBaseFragment fragment;

	NoNetRetryListener(NewsBaseFragment fragment2) {
		this.fragment = fragment2;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setRefreshing(true);
		fragment.refreshData(1, true);
	}
}
