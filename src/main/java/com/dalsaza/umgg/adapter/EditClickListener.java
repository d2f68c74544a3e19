/*
 * Handles a tap on a goods-management row's edit area. It collapses the operation bar and restores
 * the content layout, then reports the tap with the row's layouts and entity to the adapter's
 * action listener.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;

class EditClickListener implements View.OnClickListener {
    private final ShopGoodsEntity entity;
    final GoodsManageAdapter adapter;
    private final GoodsItemViewHolder holder;

    EditClickListener(GoodsManageAdapter adapter, GoodsItemViewHolder holder,
                      ShopGoodsEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        holder.firstRow.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        // The listener is read when the tap happens, so one set after the row was bound still gets
        // the event. With none set, the tap only collapses the bar.
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(v, holder.firstRow,
                    holder.contentLayout, entity);
        }
    }
}
