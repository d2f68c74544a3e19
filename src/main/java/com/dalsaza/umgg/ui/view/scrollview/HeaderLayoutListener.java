/*
 * Sets the content height once, after the helper's header container has its first real layout.
 */
package com.dalsaza.umgg.ui.view.scrollview;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FadingHelper helper;

    HeaderLayoutListener(FadingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        int headerHeight = helper.headerContainer.getHeight();
        // Fires on every global layout, but only the first layout with a nonzero header height
        // applies the margin, and the flag then blocks repeats.
        if (!helper.headerLaidOut && headerHeight != 0) {
            helper.applyTopMargin(headerHeight);
            helper.headerLaidOut = true;
        }
    }
}
