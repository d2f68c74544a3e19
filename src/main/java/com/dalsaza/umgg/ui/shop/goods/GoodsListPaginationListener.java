/*
 * Drives paging of the goods management list with requests of 10 rows: pull-to-refresh resets the
 * shared page counter to 1, and load-more increments it before asking for that page. Statuses "1"
 * and "2" load by status; any other status loads by the selected group code and sends nothing when
 * none is selected.
 */
package com.dalsaza.umgg.ui.shop.goods;

import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.umeng.analytics.MobclickAgent;

class GoodsListPaginationListener implements PaginationListView.PaginationListener {

  final GoodsManageFragement fragment;

  GoodsListPaginationListener(final GoodsManageFragement fragment) {
    this.fragment = fragment;
  }

  @Override public void onLoadMore(int totalItemCount) {
    MobclickAgent.onEvent(fragment.getActivity(), "1215");
    // Incremented before the request, even when no group is selected; a failed status request
    // steps it back.
    fragment.page++;
    if ("1".equals(fragment.status) || "2".equals(fragment.status)) {
      fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()), fragment.status,
          String.valueOf(fragment.page), String.valueOf(10));
    } else {
      if (fragment.selectedCode != null) {
        fragment.loadGoodsByCode(LoginHelper.getShopCode(fragment.getActivity()), fragment.selectedCode,
            String.valueOf(fragment.page), String.valueOf(10));
      }
    }
  }

  @Override public void onRefresh() {
    fragment.page = 1;
    MobclickAgent.onEvent(fragment.getActivity(), "1214");
    if ("1".equals(fragment.status) || "2".equals(fragment.status)) {
      fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()), fragment.status,
          String.valueOf(fragment.page), "10");
    } else {
      if (fragment.selectedCode != null) {
        fragment.loadGoodsByCode(LoginHelper.getShopCode(fragment.getActivity()), fragment.selectedCode,
            String.valueOf(fragment.page), "10");
      }
    }
  }
}
