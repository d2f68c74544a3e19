/*
 * Pages GoodsGroupActivity's goods list through the activity's shared pageIndex, asking for 10
 * items on both load-more and refresh.
 */
package com.dalsaza.umgg.ui.shop.goods;

import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;

class GoodsGroupPaginationListener implements PaginationListView.PaginationListener {
    final GoodsGroupActivity activity;

	GoodsGroupPaginationListener(GoodsGroupActivity goodsGroupInstead) {
		super();
		this.activity  = goodsGroupInstead;
	}

	@Override
    public void onLoadMore(int currentPage) {
        // The currentPage argument is ignored and the activity's own counter is advanced instead;
        // a failed getProductFromGroup request steps it back.
        activity.pageIndex++;
        activity.loadGoodsList(String.valueOf(activity.pageIndex), String.valueOf(10));
    }

    @Override
    public void onRefresh() {
        // A refresh restarts the list from page 1.
        activity.pageIndex = 1;
        activity.loadGoodsList(String.valueOf(activity.pageIndex), String.valueOf(10));

    }
}
