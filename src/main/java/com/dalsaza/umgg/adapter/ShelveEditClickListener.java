/*
 * Handles a click on a shelf row's edit section: it collapses the row's operation layout and shows
 * its content before anything else, then hands the clicked view, both layouts and the row's entity
 * to the adapter's actionListener when one is set. getView builds a new instance on each bind, so
 * these refer to the row's current item.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;

class ShelveEditClickListener implements View.OnClickListener {
    final private GroupGoodsAdapter adapter;
    private final GoodsItemViewHolder holder;
    private final GroupGoodsEntity info;

    ShelveEditClickListener(GroupGoodsAdapter adapter, GoodsItemViewHolder holder, GroupGoodsEntity info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.firstRow.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        if (null != adapter.actionListener) {
            adapter.actionListener.onItemAction(v, holder.firstRow, holder.contentLayout, info);
        }

    }
}
