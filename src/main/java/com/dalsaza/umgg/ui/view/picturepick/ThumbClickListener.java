/*
 * Passes a thumbnail tap, with the position captured when the cell was bound, to
 * PhotoGridAdapter's itemClickListener. Taps are ignored while no listener is set.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;

class ThumbClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final int position;

    ThumbClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}
