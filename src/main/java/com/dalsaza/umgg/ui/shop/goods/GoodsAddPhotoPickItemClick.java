/*
 * Item listener for the bottom menu that sources the single main goods picture. Row 0 takes a
 * camera photo and row 1 opens the in-app photo grid; each logs its own analytics event first and
 * then closes the menu. The picked result comes back through the activity's result callback, with
 * request code 0 for the camera and 1 for the grid. Any other row does nothing and leaves the menu
 * open.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;

import java.util.ArrayList;

class GoodsAddPhotoPickItemClick implements AdapterView.OnItemClickListener {
    final GoodsAddActivity activity;

    GoodsAddPhotoPickItemClick(GoodsAddActivity activity, BottomMenuDialog photoSourceDialog) {
        this.activity = activity;
        this.photoSourceDialog = photoSourceDialog;
    }

    private final BottomMenuDialog photoSourceDialog;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
            {
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1512");
                // The returned URI is kept on the activity so the result handler for request code
                // 0 can find the captured image.
                activity.uri = ActivityNavigator.captureImageForResult(activity.activity, 0);
                photoSourceDialog.dismiss();
                break;
            }
            case 1:
            {
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1513");
                Intent intent = new Intent(activity.activity, MediaPhotoGridView.class);
                // Capped at one image, and an empty pre-selection list is passed so the grid
                // starts with nothing ticked.
                intent.putExtra("max_select", 1);
                intent.putExtra("select_images", new ArrayList());
                activity.startActivityForResult(intent, 1);
                photoSourceDialog.dismiss();
                break;
            }
        }
    }
}
