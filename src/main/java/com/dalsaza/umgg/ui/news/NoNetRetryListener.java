/*
 * Retry handler for the no-network view: it shows the refresh indicator, then reloads through
 * refreshData(1, true).
 */
package com.dalsaza.umgg.ui.news;

import android.view.View;

class NoNetRetryListener implements View.OnClickListener {

	final NewsBaseFragment fragment;

	NoNetRetryListener(NewsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setRefreshing(true);
		fragment.refreshData(1, true);
	}
}
