/*
 * A Runnable that, when run, makes the given StockActivity request its home list with the flag
 * true.
 */
package com.dalsaza.umgg.ui.stock;

class StockRefreshRunnable implements Runnable {
    final StockActivity activity;

    StockRefreshRunnable(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestHomeList(true);
    }
}
