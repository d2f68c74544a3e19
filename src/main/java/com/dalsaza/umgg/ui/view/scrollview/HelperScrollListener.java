/*
 * Sends a scroll view's vertical offset to the helper's fade logic.
 */
package com.dalsaza.umgg.ui.view.scrollview;

class HelperScrollListener implements OnScrollChangedCallback {
    final FadingHelper helper;

    HelperScrollListener(FadingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        // Only the vertical offset matters here, and the horizontal one is ignored.
        helper.updateFadeAlpha(t);
    }
}
