/*
 * Forwards each selection-count change from PicBrowseAdapter to MediaPhotoGridView as a decimal
 * string.
 */
package com.dalsaza.umgg.ui.view.picturepick;

class MediaCountListener implements PicBrowseAdapter.SelectCountListener {
    final MediaPhotoGridView activity;

    MediaCountListener(MediaPhotoGridView mediaphotogridview) {
        super();
        activity = mediaphotogridview;
    }

    @Override
    public void onCountChanged(int i) {
        activity.showSelectedCount(i + "");
    }
}
