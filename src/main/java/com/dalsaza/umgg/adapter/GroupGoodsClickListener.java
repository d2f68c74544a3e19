/*
 * Forwards any click to the owning adapter's itemClickListener along with the clicked view, and
 * does nothing while that listener is null.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

class GroupGoodsClickListener implements View.OnClickListener {


    final GroupGoodsAdapter adapter;

    GroupGoodsClickListener(GroupGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onItemClick(view);
        }

    }
}
