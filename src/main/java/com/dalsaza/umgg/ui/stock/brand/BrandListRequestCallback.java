/*
 * Applies one page of brand-list results to a BrandListBaseFrament. Page 1 replaces the adapter
 * list, and later pages append. An empty first page shows the no-content view. Load-more is
 * enabled only when the server reports hasNext "1". Failures show the network-error view, except
 * when items are on screen and no keyword is entered.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class BrandListRequestCallback extends HttpCallbackAdapter {

    final BrandListBaseFrament fragment;
    private final int         page;

    BrandListRequestCallback(BrandListBaseFrament fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
        BrandRecommendResponseListEntity brandListResponse = (BrandRecommendResponseListEntity) entity.getResponseVo();
        // A missing response or brand list returns without calling completeLoading or changing the
        // loading view.
        if (brandListResponse == null || brandListResponse.getBrand() == null) {
            return;
        }
        // An empty result only counts as "no content" on page 1. An empty later page falls
        // through, appends nothing and updates load-more from hasNext.
        if (brandListResponse.getBrand().size() < 1 && page == 1) {
            fragment.listView.showEmptyView(R.drawable.icon_search_nocontent, R.drawable.font_search_nocontent);
            return;
        }

        if (page == 1) {
            fragment.adapter.replaceList(brandListResponse.getBrand());
        } else {
            fragment.adapter.appendList(brandListResponse.getBrand());
        }
        fragment.listView.completeLoading();
        // Any value other than "1", including null, disables load-more and clears hasMore.
        if ("1".equals(brandListResponse.getHasNext())) {
            fragment.adapter.hasMore = true;
            fragment.listView.enableLoadMore();
        } else {
            fragment.adapter.hasMore = false;
            fragment.listView.disableLoadMore();
        }
        fragment.listView.showLoading(false);
    }

    @Override
    public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
        if (fragment.adapter.getList() != null && fragment.adapter.getList().size() > 0) {
            // This requires the host activity to be a BrandActivity, if still attached. With items
            // shown, the error view appears only while a keyword is set.
            if (fragment.getActivity() != null
                    && !TextUtils.isEmpty(((BrandActivity) fragment.getActivity()).getInputText())) {
                fragment.listView.showNetError(true);
            }
        } else {
            fragment.listView.showNetError(true);
        }
        // Loading is completed on every failure path, even when no error view is shown.
        fragment.listView.completeLoading();
    }
}
