package com.dalsaza.umgg.ui.view.banner;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

    final AutoBanner banner;

    BannerTouchListener(AutoBanner banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press or drag pauses auto-scrolling. Release, or a cancel when a parent takes the
        // gesture, resumes it and records the time in lastScrollTime.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                banner.paused = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                banner.paused = false;
                banner.lastScrollTime = System.currentTimeMillis();
                break;

            default:
                break;
        }
        // Returning false leaves every event to the pager, so manual swiping still works.
        return false;
    }
}
