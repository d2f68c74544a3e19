/*
 * Reports a tap on a row's settings view, with its layouts and entity, to the adapter's action
 * listener when one is set.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;

class SettingClickListener implements View.OnClickListener {
    private final ShopGoodsEntity entity;
    final GoodsManageAdapter adapter;
    private final GoodsItemViewHolder holder;

    SettingClickListener(GoodsManageAdapter adapter,
                         GoodsItemViewHolder holder, ShopGoodsEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // GoodsManageAdapter hides this view when it builds the row, and this handler does not
        // change the layouts.
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(v, holder.firstRow,
                    holder.contentLayout, entity);
        }
    }
}
