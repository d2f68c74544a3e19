/*
 * Runnable that asks the view's pagination listener to refresh all data when the refresh flag is
 * set, and otherwise to load the page whose index the view's adapter holds.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

class PaginationRunnable implements Runnable {

    final PaginationListView view;
    private final boolean refresh;

    PaginationRunnable(PaginationListView view, boolean refresh) {
        this.view = view;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (refresh)
            view.getPaginationListener().refreshData();
        else
            view.getPaginationListener().loadPage(view.getAdapter().pageIndex);
    }

}
