/*
 * Item listener for the bottom menu that adds detail pictures on the self-edit screen. Rows 0 to 2
 * offer camera, photo grid and picture library, and none of them logs an analytics event. Each
 * handled row closes the menu, and any other position leaves it open.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;

class SelfEditPhotoSourceItemClick implements AdapterView.OnItemClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditPhotoSourceItemClick(GoodsSelfEditActivity activity, BottomMenuDialog photoSourceDialog) {
        this.activity = activity;
        this.photoSourceDialog = photoSourceDialog;
    }

    private final BottomMenuDialog photoSourceDialog;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
            {
                // The camera URI is stored for the handler of request code 2.
                activity.photoUri = ActivityNavigator.captureImageForResult(activity.activity, 2);
                photoSourceDialog.dismiss();
                break;
            }
            case 1:
            {
                Intent intent = new Intent(activity.activity, MediaPhotoGridView.class);
                // The grid opens with the detail adapter's current URLs pre-selected, so the
                // 15-image limit covers those images as well as new ones.
                intent.putExtra("max_select", 15);
                intent.putExtra("select_images", activity.detailImageAdapter.getImageUrls());
                activity.startActivityForResult(intent, 3);
                photoSourceDialog.dismiss();
                break;
            }
            case 2:
                // The library gets the same current URLs and the same limit of 15.
                ActivityNavigator.openPicLibrary(activity.activity, activity.detailImageAdapter.getImageUrls(),
                        4, 15, "");
                photoSourceDialog.dismiss();
                break;
        }
    }
}
