/*
 * Applies one page of brand-detail data to BrandDetailActivity. On success it refreshes the logo,
 * header counts, story link and goods adapter. Page 1 replaces the goods list, and later pages
 * append to it. The footer state follows the server's hasNext flag. On failure it shows a toast if
 * goods are already on screen, and otherwise the no-network view.
 */
package com.dalsaza.umgg.ui.stock.brand;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.BrandDetailResponse;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class BrandDetailRequestCallback extends HttpCallbackAdapter {

    final BrandDetailActivity activity;
    private final int         page;

    BrandDetailRequestCallback(BrandDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
        BrandDetailResponse bdone = (BrandDetailResponse) entity.getResponseVo();
        // Stops the pull-to-refresh indicator before the null check, so it stops even when there
        // is no response body.
        activity.refreshLayout.finishHeaderRefresh();
        if (bdone == null) {
            activity.showNoNet(true);
            return;
        }
        activity.logoView.setController(DraweeControllerUtil.buildController(bdone.getImgUrl(), R.drawable.bg_default_big));
        activity.bindHeader(bdone.getGoodsNum(), bdone.getRebateNum(), bdone.getSellNum());
        // BrandDetailStoryClickListener reads this tag as the URL to open, so the story link only
        // works after a successful response.
        activity.storyView.setTag(bdone.getBrandUrl());
        if (bdone.getGoods() != null && bdone.getGoods().size() >= 1) {
            // For page 1, resetPage restarts the adapter's own page counter. For later pages,
            // pageIndex is incremented by hand after the append, so the counter only advances when
            // data actually arrived.
            if (page == 1) {
                activity.adapter.setList(bdone.getGoods());
                activity.adapter.resetPage();
            } else {
                activity.adapter.getList().addAll(bdone.getGoods());
                activity.adapter.pageIndex++;
            }
            activity.adapter.notifyDataSetChanged();
            activity.showLoading(false);
            // Only the exact string "1" sets hasMore and footer state 5. Any other value,
            // including null, gives state 4.
            if ("1".equals(bdone.getHasNext())) {
                activity.adapter.hasMore = true;
                activity.footerView.setState(5);
            } else {
                activity.adapter.hasMore = false;
                activity.footerView.setState(4);
            }
        } else {
            // This branch runs for any page, so an empty or null goods list on a later page also
            // shows the no-goods images.
            activity.footerView.setState(4);
            activity.showNoDataWithImages(R.drawable.icon_group_nogoods, R.drawable.brand_no_goods);
        }
    }

    @Override
    public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
        // A null list counts as empty here, so a first-load failure shows the full no-network view
        // instead of a toast.
        if (activity.adapter.getList() != null && activity.adapter.getList().size() > 0) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.data_load_fail));
        } else {
            activity.showNoNet(true);
        }
        activity.refreshLayout.finishHeaderRefresh();
        // The footer goes to state 3 on every failure, whether or not items are shown.
        activity.footerView.setState(3);
    }

}
