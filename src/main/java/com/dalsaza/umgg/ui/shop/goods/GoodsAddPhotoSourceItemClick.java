/*
 * Item listener for the bottom menu that adds detail pictures on the add-goods screen, using
 * request codes 2 and 3 and allowing up to 15 images. Each handled row closes the menu. Row 2
 * opens the picture library without logging any analytics event.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.umgg.util.ActivityNavigator;

class GoodsAddPhotoSourceItemClick implements AdapterView.OnItemClickListener {
    final GoodsAddActivity activity;

    GoodsAddPhotoSourceItemClick(GoodsAddActivity activity, BottomMenuDialog photoSourceDialog) {
        this.activity = activity;
        this.photoSourceDialog = photoSourceDialog;
    }

    private final BottomMenuDialog photoSourceDialog;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
            {
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1523");
                // The camera URI is stored on the activity for the result handler of request code
                // 2.
                activity.uri = ActivityNavigator.captureImageForResult(activity.activity, 2);
                photoSourceDialog.dismiss();
                break;
            }
            case 1:
            {
                com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1524");
                Intent intent = new Intent(activity.activity, MediaPhotoGridView.class);
                // The grid opens with the detail adapter's current image URLs pre-selected, so
                // that choice is edited against the limit of 15 rather than added on top of it.
                intent.putExtra("max_select", 15);
                intent.putExtra("select_images", activity.detailAdapter.getImageUrls());
                activity.startActivityForResult(intent, 3);
                photoSourceDialog.dismiss();
                break;
            }
            case 2:
                // The library gets the same current detail URLs and the same limit of 15 as the
                // grid option.
                ActivityNavigator.openPicLibrary(activity.activity, activity.detailAdapter.getImageUrls(),
                        4, 15, "");
                photoSourceDialog.dismiss();
                break;
        }
    }
}
