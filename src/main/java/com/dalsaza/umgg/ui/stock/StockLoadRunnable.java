/*
 * A Runnable that, when run, makes the given StockActivity request its banner with the flag true.
 */
package com.dalsaza.umgg.ui.stock;

class StockLoadRunnable implements Runnable {
    final StockActivity activity;

    StockLoadRunnable(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestBanner(true);
    }
}
