/*
 * Handles taps on two kinds of picture. In a library pager it flips the check box while the box is
 * shown; in the image pager it closes the activity unless a long press came just before.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.CheckBox;

class ImageClickListener implements View.OnClickListener {
    private final ImagePagerAdapter parent;
    private final PicPagerAdapter library;
    private final CheckBox checkBox;
    private final int position;

    ImageClickListener(ImagePagerAdapter imagePagerAdapter) {
        this.parent = imagePagerAdapter;
        this.library = null;
        this.checkBox = null;
        this.position = 0;
    }

    /** A tap on a library picture flips its check box, as a tap on the box does. */
    ImageClickListener(PicPagerAdapter library, CheckBox checkBox, int position) {
        this.parent = null;
        this.library = library;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A non-null library marks the library constructor; parent is then null, so this branch
        // must return before the pager code.
        if (library != null) {
            if (checkBox.getVisibility() == View.VISIBLE) {
                checkBox.toggle();
                library.library.toggleSelection(checkBox, position);
            }
            return;
        }
        if (!this.parent.longPressed) {
            this.parent.activity.finish();
        }
        // Cleared on every tap, so only the tap right after a long press is ignored.
        this.parent.longPressed = false;
    }
}
