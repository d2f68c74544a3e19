/*
 * Handler that moves an AutoBanner's ViewPager forward one page for each message it receives,
 * reading and updating the banner's pageViews and currentPosition fields directly.
 */
package com.dalsaza.umgg.ui.view.banner;

import android.os.Handler;
import android.os.Message;

class AutoBannerHandler extends Handler {

    final AutoBanner banner;

    AutoBannerHandler(final AutoBanner b) {
        banner = b;
    }

    @Override
    public void handleMessage(final Message msg) {
        try {
            // With no pages nothing changes; while currentPosition is below the page count it
            // advances by one, otherwise it wraps to zero, and the result is then applied to the
            // pager.
            if (banner.pageViews.size() > 0) {
                if (banner.currentPosition < (banner.pageViews.size())) {
                    banner.currentPosition++;
                } else {
                    banner.currentPosition = 0;
                }
                banner.viewPager.setCurrentItem(banner.currentPosition);
            }
        } catch (Exception e) {

        }
    }
}
