/*
 * On a long press in the image pager, sets the adapter's longPressed flag and opens a bottom menu
 * of the picture_share strings. SaveMenuClickListener handles the menu's choices, with the pressed
 * view as anchor.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;

import java.util.Arrays;
import java.util.List;

class ImageLongClickListener implements View.OnLongClickListener {
    /**
     * Package-private so SaveMenuClickListener can reach the adapter's activity, URLs and dialogs
     * through it.
     */
    final ImagePagerAdapter parent;

    ImageLongClickListener(ImagePagerAdapter imagePagerAdapter) {
        this.parent = imagePagerAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        this.parent.longPressed = true;

        List<String> dataList = Arrays.asList(this.parent.activity.getResources().getStringArray(R.array.picture_share));

        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(this.parent.activity, dataList);
        bottomMenuDialog.setItemClickListener(new SaveMenuClickListener(this, bottomMenuDialog, v));

        bottomMenuDialog.show();

        return true;
    }
}
