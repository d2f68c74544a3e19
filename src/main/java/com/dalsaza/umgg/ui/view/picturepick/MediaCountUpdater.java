/*
 * Relays PicBrowseAdapter selection counts to MediaPhotoGridView.showSelectedCount, converting the
 * integer count to a decimal string first.
 */
package com.dalsaza.umgg.ui.view.picturepick;

/**
 * 更新选中的图片个数
 */
class MediaCountUpdater implements PicBrowseAdapter.SelectCountListener {
    final MediaPhotoGridView activity;

    MediaCountUpdater(MediaPhotoGridView mediaphotogridview) {
        super();
        activity = mediaphotogridview;
    }

    @Override
    public void onCountChanged(int count) {
        activity.showSelectedCount(count + "");
    }
}
