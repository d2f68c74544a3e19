package com.dalsaza.umgg.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    private final ImagePagerAdapter parent;

    ImageClickListener(ImagePagerAdapter imagePagerAdapter) {
        this.parent = imagePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // A plain tap closes the activity. The flag is cleared either way, so after a long press
        // only the following tap is ignored.
        if (!this.parent.longPressed) {
            this.parent.activity.finish();
        }
        this.parent.longPressed = false;
    }
}
