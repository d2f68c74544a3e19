/*
 * Reports a click on a shelf row's sale button to the adapter's actionListener with the clicked
 * view, the row's operation and content layouts and its entity. Unlike the delete, edit, type and
 * up-down listeners, it leaves both layouts' visibility unchanged, and without an actionListener
 * it does nothing.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;

class ShelveSaleClickListener implements View.OnClickListener {
    final private GroupGoodsAdapter adapter;
    private final GoodsItemViewHolder holder;
    private final GroupGoodsEntity info;

    ShelveSaleClickListener(GroupGoodsAdapter adapter, GoodsItemViewHolder holder, GroupGoodsEntity info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.actionListener) {
            adapter.actionListener.onItemAction(v, holder.firstRow, holder.contentLayout, info);
        }
    }
}
