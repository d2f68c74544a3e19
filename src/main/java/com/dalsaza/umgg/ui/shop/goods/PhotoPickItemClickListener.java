/*
 * Handles the detail-image menu by item position, and each handled branch closes the menu.
 * Position 0 starts a camera capture under request code 2 and keeps the returned Uri in imageUri.
 * Position 1 opens the photo grid with the current detail images and a cap of 15 under code 3.
 * Position 2 opens the picture library under code 4 with the same images, the same cap and the
 * goods code.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;

class PhotoPickItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;
    private final BottomMenuDialog dialog;

    PhotoPickItemClickListener(GoodsEditActivity activity, BottomMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.imageUri = ActivityNavigator.captureImageForResult(activity, 2);
                dialog.dismiss();
                break;
            case 1:
                Intent intent = new Intent(activity, MediaPhotoGridView.class);
                intent.putExtra("max_select", 15);
                // Passing the current detail images lets the grid start from what is already
                // chosen, within the cap of 15.
                intent.putExtra("select_images", activity.detailAdapter.getImageUrls());
                activity.startActivityForResult(intent, 3);
                dialog.dismiss();
                break;
            case 2:
                ActivityNavigator.openPicLibrary(activity, activity.detailAdapter.getImageUrls(),
                        4, 15, activity.goodsCode);
                dialog.dismiss();
            // Case 2 has no break and continues into default, which only breaks.
            default:
                break;
        }
    }
}
