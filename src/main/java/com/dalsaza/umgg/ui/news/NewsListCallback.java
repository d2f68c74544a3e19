/*
 * Applies a news-list reply to a NewsBaseFragment for the page it was created with. Page 1
 * replaces the adapter contents and later pages append, and hasNext decides whether load-more
 * stays enabled. A failure shows a toast when rows are already listed, or the error view when the
 * list is empty. Every failure and completion path stops the loading indicator.
 */
package com.dalsaza.umgg.ui.news;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.NewsListResponse;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class NewsListCallback extends HttpCallbackAdapter {

	final NewsBaseFragment fragment;
	private final int requestPage;

	NewsListCallback(NewsBaseFragment fragment, int requestPage) {
		this.fragment = fragment;
		this.requestPage = requestPage;
	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
		NewsListResponse responseVo = (NewsListResponse) entity.responseVo;
		if (responseVo != null && responseVo.getNews() != null) {
			// An empty page, even a later one, shows the tab's empty view chosen through
			// fragment.self and leaves the adapter and hasMore unchanged.
			if (responseVo.getNews().size() < 1) {
				if (fragment.self instanceof NewsRecommendFragment) {
					fragment.listView.showEmptyView(R.drawable.icon_brand_nostory, R.drawable.font_recommond_no_data);
				} else {
					fragment.listView.showEmptyView(R.drawable.icon_brand_nostory, R.drawable.font_experice_no_data);
				}
			} else {
				if (requestPage == 1) {
					fragment.adapter.replaceList(fragment.adapter.flattenNews(responseVo.getNews()));
				} else {
					fragment.adapter.appendList(fragment.adapter.flattenNews(responseVo.getNews()));
				}
				fragment.listView.stopLoading();

				// Only the string "1" means another page exists; null or any other value turns
				// load-more off.
				if ("1".equals(responseVo.getHasNext())) {
					fragment.adapter.hasMore = true;
					fragment.listView.enableLoadMore();
				} else {
					fragment.adapter.hasMore = false;
					fragment.listView.disableLoadMore();
				}
				fragment.listView.setRefreshing(false);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
		if (fragment.adapter.getList() != null && fragment.adapter.getList().size() > 0) {
			if (fragment.getActivity() != null) {
				ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.data_load_fail));
			}
		} else {
			fragment.listView.showErrorView(true);
		}
		fragment.listView.stopLoading();
	}
	
	@Override
	public void onHttpRequestComplete(boolean retry, String tag, HttpContextEntity entity) {
		super.onHttpRequestComplete(retry, tag, entity);
		fragment.listView.stopLoading();
	}
}
