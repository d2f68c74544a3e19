/*
 * Fills the related-words list from a search reply. The adapter is created and attached lazily on
 * the first successful reply and has its words replaced on later replies. On failure the words
 * already shown are cleared.
 */
package com.dalsaza.umgg.ui.stock.search;

import com.dalsaza.umgg.adapter.RelatedWordAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.RelatedWordSearchResponse;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class RelatedSearchResponseCallback extends HttpCallbackAdapter {
	final RelatedSearchFragment fragment;

	RelatedSearchResponseCallback(RelatedSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHttpRequestSuccess(String urlMethod, HttpContextEntity entity) {
		RelatedWordSearchResponse responseVo = (RelatedWordSearchResponse) entity.getResponseVo();
		if (responseVo != null) {
			// setAdapter runs only once, on the first reply. Later replies reuse the same adapter
			// through replaceWords.
			if (fragment.adapter == null) {
				fragment.adapter = new RelatedWordAdapter(fragment.getActivity());
				fragment.resultList.setAdapter(fragment.adapter);
				fragment.adapter.setWords(responseVo.getRelatedWord());
			} else {
				fragment.adapter.replaceWords(responseVo.getRelatedWord());
			}
			// The change is signalled in both branches, so the list redraws after either the first
			// fill or a replacement.
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHttpRequestFailed(String urlMethod, HttpContextEntity entity) {
		// 首次请求失败时尚未创建适配器
		if (fragment.adapter != null) {
			fragment.adapter.clearWords();
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
