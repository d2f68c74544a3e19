/*
 * Handles taps on the related-words list. It reads the word at the tapped position from the
 * fragment's adapter, saves it to search history, logs an analytics event, and asks the hosting
 * SearchPageActivity to open results for that word.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.cache.SearchHistoryManager;
import com.umeng.analytics.MobclickAgent;

class RelatedSearchItemClickListener implements AdapterView.OnItemClickListener {
	final RelatedSearchFragment fragment;

	RelatedSearchItemClickListener(RelatedSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchHistoryManager.saveKeyword(fragment.getActivity(), fragment.adapter.getWordName(position));
		MobclickAgent.onEvent(fragment.getActivity(), "1027");
		((SearchPageActivity) fragment.getActivity()).startSearchResult(fragment.adapter.getWordName(position));
	}
}
