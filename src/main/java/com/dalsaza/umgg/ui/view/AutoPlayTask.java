/*
 * Moves the auto-play view's pager forward one page each time the task runs, by setting the
 * current item index plus one.
 */
package com.dalsaza.umgg.ui.view;

class AutoPlayTask implements Runnable {
    final ImageAutoPlayView autoPlayView;

    AutoPlayTask(ImageAutoPlayView imageAutoPlayView) {
        autoPlayView = imageAutoPlayView;
    }

    public void run() {
        autoPlayView.viewPager.setCurrentItem(autoPlayView.viewPager.getCurrentItem() + 1);
    }
}
