/*
 * On a long press of a share-mode picture, reads the row position stored in the view's tag and
 * reports it to the adapter's listener as onPositionRemoved(0, position).
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

class GoodsLongClickListener implements View.OnLongClickListener {
    private final OptShareAdapter parent;

    GoodsLongClickListener(OptShareAdapter optShareAdapter) {
        this.parent = optShareAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.parent.optListener != null) {
            this.parent.optListener.onPositionRemoved(0, ((Integer) v.getTag()).intValue());
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
