/*
 * Applies a hot-words reply to the fragment. It copies the keyword names from the goods and brand
 * lists into the fragment's two word lists, redraws both tag flows, saves both lists to shared
 * preferences under "hotwords", then refreshes visibility. A failed request is ignored, so the
 * fragment keeps whatever words it already held.
 */
package com.dalsaza.umgg.ui.stock.search;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.Keyword;
import com.dalsaza.umgg.bean.responseentity.KeywordResponse;
import com.dalsaza.umgg.util.SharedPrefsListUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

import java.util.List;

class HotWordsResponseCallback extends HttpCallbackAdapter {
	final HotWordsFragment fragment;

	HotWordsResponseCallback(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHttpRequestSuccess(String urlMethod, HttpContextEntity entity) {
		KeywordResponse responseVo = (KeywordResponse) entity.responseVo;
		// A null response skips everything, including the save and the visibility refresh.
		if (responseVo != null) {
			List<Keyword> myBrandWords = responseVo.getGoodsKeyword();
			List<Keyword> myOtherBrandWords = responseVo.getBrandKeyword();
			responseVo.getKeywordNm();
			// 把请求回来的热词放入热词集合
			if (myBrandWords != null) {
				fragment.goodsHotWords.clear();
				for (int i = 0; i < myBrandWords.size(); ++i) {
					fragment.goodsHotWords.add(myBrandWords.get(i).getKeywordName());
				}
			}
			// populateTags runs whether or not a new goods list arrived. A null list leaves the
			// previous words in goodsHotWords, and the flow is redrawn from them.
			fragment.goodsHotFlow.populateTags();
			if (myOtherBrandWords != null) {
				fragment.brandHotWords.clear();
				for (int i = 0; i < myOtherBrandWords.size(); ++i) {
					fragment.brandHotWords.add(myOtherBrandWords.get(i).getKeywordName());
				}
			}
			fragment.brandHotFlow.populateTags();
			// Saving comes after both flows are populated, so the cached lists match what is
			// shown. Key "brand" holds brandHotWords and key "goods" holds goodsHotWords.
			SharedPrefsListUtil.saveStringList(fragment.getActivity(), "hotwords", "brand", fragment.brandHotWords);
			SharedPrefsListUtil.saveStringList(fragment.getActivity(), "hotwords", "goods", fragment.goodsHotWords);
			fragment.refreshVisibility();
		}
	}

	@Override
	public void onHttpRequestFailed(String urlMethod, HttpContextEntity entity) {
	}
}
