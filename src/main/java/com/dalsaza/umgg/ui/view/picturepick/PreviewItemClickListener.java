/*
 * Logs an analytics event and opens the tapped image in MediaPhotoGridView's state 4. It passes
 * the whole list, the tapped position as the start index and the file's displayName as the title.
 * The list must hold ImageFileVo items in grid order, since position indexes it directly.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    final MediaPhotoGridView activity;
    private final List images;

    PreviewItemClickListener(MediaPhotoGridView mediaphotogridview, List list) {
        super();
        activity = mediaphotogridview;
        images = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "1131");
        ImageFileVo file = (ImageFileVo) images.get(position);
        activity.switchState(4, images, position, file.displayName);
    }
}
