/*
 * Forwards taps on a GoodsManageAdapter operation bar to the adapter's item click listener. The
 * listener is read at tap time, and nothing happens while none is set.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final GoodsManageAdapter adapter;

    ItemClickForwarder(GoodsManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(v);
        }
    }
}
