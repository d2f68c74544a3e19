/*
 * Handles a tap on a folder in MediaPhotoGridView's folder grid by logging an analytics event and
 * switching the screen to state 2 with that folder's images.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MediaPhotoGridView activity;

    GridItemClickListener(MediaPhotoGridView mediaphotogridview) {
        super();
        activity = mediaphotogridview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1129");
        ImageFolder imagefolder = activity.folders.get(position);
        int state = 2;
        int selectIndex = -1;

        // The title is the text after the last slash, so "/sdcard/DCIM/Camera" gives "Camera". A
        // path with no slash yields the whole path, because lastIndexOf returns -1.
        String folderName = imagefolder.folderPath
                .substring(imagefolder.folderPath.lastIndexOf("/") + 1,
                        imagefolder.folderPath.length());
        activity.switchState(state, imagefolder.images, selectIndex, folderName);
    }
}
