/*
 * Receives the banner reply for a NewsBaseFragment, puts the returned banner URLs into the
 * fragment's bannerPager and redraws it. A failed request leaves the current banner unchanged.
 */
package com.dalsaza.umgg.ui.news;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.NewsBannerResponse;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class BannerCallback extends HttpCallbackAdapter {

	final NewsBaseFragment fragment;

	BannerCallback(NewsBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
		// A null response body is ignored, so the pager keeps the URLs it already showed.
		NewsBannerResponse responseVo = (NewsBannerResponse) entity.responseVo;
		if (responseVo != null) {
			fragment.bannerPager.setUrls(responseVo.getBanner());
			fragment.bannerPager.refresh();
		}

	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
	}
	
	@Override
	public void onHttpRequestComplete(boolean retry, String tag, HttpContextEntity entity) {
		super.onHttpRequestComplete(retry, tag, entity);
	}
}
