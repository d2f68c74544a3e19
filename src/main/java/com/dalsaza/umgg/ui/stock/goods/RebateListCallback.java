/*
 * Handles the reply to one rebate-list request for RebateActivity, based on the page the request
 * was made for. Page 1 replaces the adapter's rows and later pages append to them. The reply's
 * hasNext flag sets the footer state and the adapter's hasMore. A failure sets footer state 3 and
 * shows the no-network view only when the list is still empty.
 */
package com.dalsaza.umgg.ui.stock.goods;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.RebateGoodsEntity;
import com.dalsaza.umgg.bean.responseentity.RebateListResponse;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

import java.util.List;

class RebateListCallback extends HttpCallbackAdapter {
    final RebateActivity activity;
    private final int pageIndex;

    RebateListCallback(RebateActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onHttpRequestSuccess(String resultCode, HttpContextEntity httpContextEntity) {
        RebateListResponse listResponse = (RebateListResponse) httpContextEntity.getResponseVo();
        if (listResponse == null) {
            return;
        }

        if (listResponse.getGoods() == null) {
            return;
        }
        List<RebateGoodsEntity> newList = listResponse.getGoods();

        // An empty first page shows the no-network view and returns before the header refresh is
        // finished and before loading is hidden. An empty later page falls through to appendList.
        if (newList.size() < 1 && pageIndex == 1) {
            activity.showNoNet(true);
            return;
        }

        // 用于判断第一页
        if (pageIndex == 1) {
            activity.adapter.replaceList(newList);// 列表消除后添加
            activity.adapter.resetCount();
        } else {
            activity.adapter.appendList(newList);// 添加列表
        }
        activity.refreshLayout.finishHeaderRefresh();
        // 表示还有更多
        if ("1".equals(listResponse.getHasNext())) {
            activity.adapter.hasMore = true;
            activity.footerView.setState(5);
        }
        // 表示没有更多了
        else {
            activity.adapter.hasMore = false;
            activity.footerView.setState(4);
        }
        activity.showLoading(false);
    }

    @Override
    public void onHttpRequestFailed(String resultCode, HttpContextEntity httpContextEntity) {
        if (activity.adapter.getList() == null || activity.adapter.getList().size() <= 0) {
            activity.showNoNet(true);
        }
        activity.refreshLayout.finishHeaderRefresh();
        activity.footerView.setState(3);
    }
}
