/*
 * Toggles the selection at one grid position, then shows the owner's selected-image total as text.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;

class GridSelectClickListener implements View.OnClickListener {
    final MediaPhotoGridView.ImageGridAdapter adapter;
    private final int position;

    GridSelectClickListener(MediaPhotoGridView.ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleSelect(position);
        // The total is read after toggleSelect, so it already counts this tap.
        adapter.owner.showSelectedCount((new StringBuilder()).append(adapter.owner.imageAdapter.getSelectedImages().size()).toString());
    }
}
