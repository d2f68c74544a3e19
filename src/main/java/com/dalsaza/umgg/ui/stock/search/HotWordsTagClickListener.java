/*
 * Logs an analytics event, then passes the clicked tag's text (the argument named parent) to the
 * hosting activity to start a search. The cast requires the fragment to sit in a
 * SearchPageActivity.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HotWordsTagClickListener implements FlowLayout.OnTagClickListener {
	final HotWordsFragment fragment;

	HotWordsTagClickListener(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTagClick(View view, int position, String parent) {
		MobclickAgent.onEvent(fragment.getActivity(), "1025");
		((SearchPageActivity) fragment.getActivity()).startSearchResult(parent);
	}
}
