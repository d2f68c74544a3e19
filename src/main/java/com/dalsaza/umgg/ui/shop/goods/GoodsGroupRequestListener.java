/*
 * Handles the HTTP replies sent to it from GoodsGroupActivity, picking a branch by comparing the
 * request URL with ApiUrls constants. Goods-list replies add to activity.goodsList and replace or
 * append the adapter rows according to the response tag. Group replies cache the shop groups in
 * AppApplication and open the group dialog. Delete replies, and shelve replies for type "1" or
 * "2", empty the list and reload from page 1. Several branches read activity.goodsEntity, the row
 * stored by GoodsGroupItemActionListener.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ScanGoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.RequestListener;

class GoodsGroupRequestListener implements RequestListener {
    final GoodsGroupActivity activity;

	GoodsGroupRequestListener(GoodsGroupActivity goodsGroupInstead) {
		super();
		this.activity = goodsGroupInstead;
	}

	@Override
    public void onHttpRequestBegin(String requestUrl) {

    }

    @Override
    public void onHttpRequestSuccess(String requestUrl, HttpContextEntity context) {
        // Only code 1 counts as success; for any other code the server's result message goes to
        // the call below and none of the branch handling or indicator resets run.
        if (context.code != 1) {
            com.umeng.socialize.facebook.controller.a.a.a(activity.getApplicationContext(), context.getResponseVo().getResultMessage());
        } else {
            if (ApiUrls.getProductFromGroup.equals(requestUrl)) {
                activity.scanGroupEntity = (ScanGoodsGroupEntity) context.getResponseVo();
                // goodsList keeps growing with every page received; in this listener it is emptied
                // only by the delete and shelve branches before a reload.
                activity.goodsList.addAll(activity.scanGroupEntity.getGoods());

                // The empty check uses the accumulated goodsList, so once rows have been shown, an
                // empty later page still leaves the list visible.
                if (activity.goodsList.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
                // Tag "1" replaces the adapter's rows; any other tag, null included, appends them.
                if ("1".equals(activity.scanGroupEntity.getTag())) {
                    activity.adapter.replaceList(activity.scanGroupEntity.getGoods());
                } else {
                    activity.adapter.appendList(activity.scanGroupEntity.getGoods());
                }
                activity.listView.setHasMore(activity.scanGroupEntity.getHasNext());
            } else if (ApiUrls.getManageProduct.equals(requestUrl)) {
                ScanGoodsGroupEntity entity = (ScanGoodsGroupEntity) context.getResponseVo();
                activity.scanGroupEntity = (ScanGoodsGroupEntity) context.getResponseVo();
                activity.goodsList.addAll(activity.scanGroupEntity.getGoods());

                if ("1".equals(entity.getTag())) {
                    activity.adapter.replaceList(entity.getGoods());
                } else {
                    activity.adapter.appendList(entity.getGoods());
                }
                activity.listView.setHasMore(entity.getHasNext());
                activity.listView.onLoadComplete();
            } else if (ApiUrls.getShopGroup.equals(requestUrl)) {
                GoodsGroupEntity entity = (GoodsGroupEntity) context.getResponseVo();
                // GoodsGroupItemActionListener checks this cached list to decide whether it can
                // open the group dialog without a refresh.
                AppApplication.getInstance().setGroupList(entity.getGroup());
                if (activity.goodsEntity != null) {
                    // The dialog opens only if a row was chosen beforehand, with all groups plus
                    // that row's current groups.
                    activity.showGroupDialog(entity.getGroup(), activity.goodsEntity.getGroup());
                }
            } else if (ApiUrls.addShopGroup.equals(requestUrl)) {
                com.umeng.socialize.facebook.controller.a.a.a(activity.getApplicationContext(), activity.getResources().getString(R.string.new_group_success));
                GoodsGroupEntity entity = (GoodsGroupEntity) context.getResponseVo();
                // The reply is read as the full group list and replaces the cache, so the reopened
                // dialog includes the new group.
                AppApplication.getInstance().setGroupList(entity.getGroup());
                if (activity.goodsEntity != null) {
                    activity.showGroupDialog(entity.getGroup(), activity.goodsEntity.getGroup());
                }
            } else if (ApiUrls.deleteProduct.equals(requestUrl)) {
                // After a delete, the list is rebuilt from page 1 with 10 items instead of being
                // patched in place.
                activity.goodsList.remove(activity.goodsEntity);
                activity.goodsList.clear();
                activity.pageIndex = 1;
                activity.loadGoodsList(String.valueOf(activity.pageIndex), String.valueOf(10));
                activity.adapter.notifyDataSetChanged();

            } else if (ApiUrls.getProductUpOrDown.equals(requestUrl)) {
                String status = activity.goodsEntity.getType();
                // 类型为 1 或 2 时重新加载列表，否则仅切换本地状态
                if ("1".equals(status) || "2".equals(status)) {
                    activity.goodsList.remove(activity.goodsEntity);
                    activity.goodsList.clear();
                    activity.pageIndex = 1;
                    activity.loadGoodsList(String.valueOf(activity.pageIndex), String.valueOf(10));
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if ("1".equals(activity.goodsEntity.getType())) {
                        activity.goodsEntity.setType("2");
                    } else {
                        activity.goodsEntity.setType("1");
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (ApiUrls.addProductToGroup.equals(requestUrl)) {
                // Message "4" makes GoodsManageFragement reload its list, whether it is in the
                // on-shelf or the off-shelf state, and in state "3" when a code is set.
                EventCenter.getInstance().postMessage("4");
            }
            // These run after every successful branch, so the load-more and refresh indicators
            // stop whichever request finished.
            activity.listView.onLoadComplete();
            activity.listView.setRefreshing(false);

        }
    }

    @Override
    public void onHttpRequestFailed(String requestUrl, HttpContextEntity context) {
        // On failure the user sees a toast and refreshing stops, but goodsList and the adapter are
        // left as they were.
        ToastUtil.showToast(activity.getApplicationContext(), R.string.data_load_fail);
        // A failed page is asked for again on the next load-more.
        if (ApiUrls.getProductFromGroup.equals(requestUrl) && activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.listView.setRefreshing(false);
    }

    @Override
    public void onHttpRequestComplete(boolean isSuccess, String requestUrl, HttpContextEntity context) {
        // The progress view is hidden whatever isSuccess says.
        activity.hideProgress();

    }

    @Override
    public void onHttpRequestCancel(String requestUrl, HttpContextEntity context) {

    }
}
