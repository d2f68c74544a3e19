/*
 * Handles the main-image source menu. Position 0 records an event and starts a camera capture
 * under request code 0, storing its Uri in imageUri. Position 1 records an event and opens the
 * photo grid for a single image under code 1. Other positions do nothing and leave the menu open.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;

import java.util.ArrayList;

class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;
    private final BottomMenuDialog dialog;

    PhotoSourceItemClickListener(GoodsEditActivity activity, BottomMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1286");
                activity.imageUri = ActivityNavigator.captureImageForResult(activity, 0);
                dialog.dismiss();
                break;
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1287");
                Intent intent = new Intent(activity, MediaPhotoGridView.class);
                intent.putExtra("max_select", 1);
                // An empty list starts the grid with nothing preselected, and the cap of 1 limits
                // the pick to one image.
                intent.putExtra("select_images", new ArrayList<String>());
                activity.startActivityForResult(intent, 1);
                dialog.dismiss();
                break;
        }
    }
}
