/*
 * Handles a choice in PhotoPickerView's source menu by starting the matching screen for a result
 * and then closing the menu. Every branch casts the picker's context to Activity, so the picker
 * must sit inside one.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.ActivityNavigator;

class PickerMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerView view;
    private final BottomMenuDialog menuDialog;

    PickerMenuItemClickListener(PhotoPickerView photopickerview, BottomMenuDialog bottommenudialog) {
        view = photopickerview;
        menuDialog = bottommenudialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Menu order: 0 opens the camera (111), 1 opens the local grid with the current selection
        // and limit (112), and anything else opens the picture library (404) with the same limit.
        if (position == 0) {
            CameraLauncher.launch((Activity) this.view.getContext(), 111);
        } else if (position == 1) {
            // Passes the current selection and maxSelect so the grid starts from them under
            // request code 112.
            Intent intent = new Intent(this.view.getContext(), MediaPhotoGridView.class);
            intent.putStringArrayListExtra("select_images", this.view.selectedImages);
            intent.putExtra("max_select", this.view.maxSelect);
            ((Activity) this.view.getContext()).startActivityForResult(intent, 112);
        } else {
            // Hands over the selection, limit and goodsCode, with results expected under request
            // code 404.
            ActivityNavigator.openPicLibrary((Activity) this.view.getContext(),
                    this.view.selectedImages, 404, this.view.maxSelect, this.view.goodsCode);
        }
        // Runs after every branch, so the menu closes whichever source was chosen.
        menuDialog.dismiss();
    }
}
