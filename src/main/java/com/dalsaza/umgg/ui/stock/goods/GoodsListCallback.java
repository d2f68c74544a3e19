/*
 * Handles the reply to one page load for a goods list fragment. A successful reply replaces or
 * extends the fragment's adapter list, shows or hides the style float button and sets the footer
 * state from the hasNext flag. A failed reply may show the no-network view and always sets footer
 * state 3. Each callback is built for a single page number, and a reply is dropped when its
 * request tag no longer matches the fragment's requestTag. The callback casts the host activity to
 * NewProductActivity, so it only works under that activity.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.text.TextUtils;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsListResponse;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

import java.util.List;

class GoodsListCallback extends HttpCallbackAdapter {
    final GoodsBaseFragment fragment;
    /**
     * The page this callback was created for: 1 replaces the list and any higher number appends to
     * it.
     */
    private final int pageIndex;

    GoodsListCallback(GoodsBaseFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onHttpRequestSuccess(String resultCode, HttpContextEntity httpContextEntity) {
        // 如果当前的请求和标记的请求tag不一致，忽略请求
        if (!((String) httpContextEntity.requestVo.getTag()).equals(fragment.requestTag)) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        // 非第一页且列表为空时不处理
        if (pageIndex > 1 && fragment.adapter.getList() == null) {
            return;
        }
        ((NewProductActivity) fragment.getActivity()).setPriceClickable(true);

        // The price tab was re-enabled just above, undoing the setPriceClickable(false) call made
        // when the tab is tapped. Replies dropped by the earlier returns leave the tab disabled.
        GoodsListResponse goodsEntity = (GoodsListResponse) httpContextEntity.getResponseVo();
        if (goodsEntity == null) {
            return;
        }

        if (goodsEntity.getGoods() == null) {
            return;
        }

        List<GoodsArrayEntity> newList = goodsEntity.getGoods();

        // An empty first page shows the no-content empty state and fades out the float button. An
        // empty later page falls through and appends nothing.
        if (newList.size() < 1 && pageIndex == 1) {
            fragment.showEmptyState(R.drawable.icon_search_nocontent,
                    R.drawable.font_search_nocontent);
            ((NewProductActivity) fragment.getActivity()).hideFloatView();
            return;
        }

        // 用于判断第一页
        if (pageIndex == 1) {
            fragment.adapter.replaceList(newList);// 列表消除后添加
            fragment.adapter.resetLastTotalCount();
            ((NewProductActivity) fragment.getActivity()).showFloatView();
        } else {
            fragment.adapter.appendList(newList);// 添加列表
        }
        fragment.refreshLayout.finishHeaderRefresh();
        // Only the exact string "1" sets hasMore and footer state 5. A null or any other value
        // clears hasMore and sets footer state 4.
        if ("1".equals(goodsEntity.getHasNext())) {
            fragment.adapter.hasMore = true;
            fragment.footer.setState(5);
        } else {
            fragment.adapter.hasMore = false;
            fragment.footer.setState(4);
        }
        fragment.showLoading(false);
        fragment.updateFooterVisibility();
    }

    @Override
    public void onHttpRequestFailed(String resultCode, HttpContextEntity httpContextEntity) {
        // Shows the no-network view when there are no items. With items it shows it only when the
        // search text is not empty and the fragment is still attached. The footer gets state 3
        // either way.
        if (fragment.adapter.getList() == null || fragment.adapter.getList().size() <= 0) {
            fragment.showNoNet(true);
        } else {
            if (fragment.getActivity() != null
                    && !TextUtils.isEmpty(((NewProductActivity) fragment.getActivity()).getInputText())) {
                fragment.showNoNet(true);
            }
        }
        fragment.refreshLayout.finishHeaderRefresh();
        fragment.footer.setState(3);
    }
}
