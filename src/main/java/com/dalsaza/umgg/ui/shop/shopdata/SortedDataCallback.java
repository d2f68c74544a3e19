/*
 * Handles the responses to ShopDataSortedFragement's list requests and writes directly into the
 * fragment's package-visible list view and adapter. Each instance keeps the page it was created
 * for, and that page decides whether the goods replace or extend the adapter.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.TotalDataEntity;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class SortedDataCallback extends HttpCallbackAdapter
{
    final ShopDataSortedFragement fragment;
    private final int page;

    SortedDataCallback(ShopDataSortedFragement shopDataSortedFragement, int i) {
        fragment = shopDataSortedFragement;
        page = i;
    }

    @Override
    public void onHttpRequestSuccess(String requestTag, HttpContextEntity httpContext) {
        TotalDataEntity entity = (TotalDataEntity) httpContext.getResponseVo();

        // The loading and refresh indicators stop before the body is checked, so they end even
        // when the entity is null.
        fragment.listView.setLoading(false);
        //收栏
        fragment.listView.stopRefresh();
        if (entity != null) {
            // A null or empty goods list shows the on-sale empty state instead, whatever page was
            // requested.
            if (entity.getGoods() != null && entity.getGoods().size() >= 1) {
                if (page == 1) {
                    //第一页，覆盖之前数据 替换数据      并刷新页面
                    fragment.goodsAdapter.replaceList(entity.getGoods());
                } else {
                    //否则 追加
                    fragment.goodsAdapter.appendList(entity.getGoods());
                }

                fragment.listView.stopRefresh();
                //判断是否有更多
                if ("1".equals(entity.getHasNext())) {
                    fragment.goodsAdapter.hasMore = true;
                    fragment.listView.showLoadMore();
                } else {
                    fragment.goodsAdapter.hasMore = false;
                    fragment.listView.showNoMore();
                }
            } else {

                fragment.listView.showEmpty(R.drawable.icon_onsale_nodata, R.drawable.font_onsale_nodata);
            }
        }
    }

    @Override
    public void onHttpRequestFailed(String requestTag, HttpContextEntity httpContext) {
        // The error view appears only when nothing is on screen yet. With data already shown, a
        // toast appears instead, and only while the fragment is attached, because getResources
        // needs an attached fragment.
        if (fragment.goodsAdapter.getList() == null || fragment.goodsAdapter.getList().size() <= 0) {
            //无数据，显示错误
            fragment.listView.setErrorVisible(true);
        } else if (fragment.getActivity() != null) {
            ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.data_load_fail));
        }
        fragment.listView.stopRefresh();
    }
}
