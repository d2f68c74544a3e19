/*
 * Opens MediaPhotoGridView in state 3 with the picker's current selection and the tapped position,
 * under request code 112. The picker's context must be an Activity, because it is cast for
 * startActivityForResult.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PickerItemListener implements ActionMenu.MenuItemClickListener {
    final PhotoPickerView view;


    PickerItemListener(PhotoPickerView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.view.getContext(), MediaPhotoGridView.class);
        intent.putStringArrayListExtra("select_images", this.view.selectedImages);
        intent.putExtra("currentState", 3);
        intent.putExtra("select_position", position);
        ((Activity) this.view.getContext()).startActivityForResult(intent, 112);
    }
}
