/*
 * State-change callback that does nothing, so that PullListView has a callback before any other is
 * set.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

class NoOpStateChangedListener implements PullListView.StateChangedCallback {
    final PullListView listView;

    NoOpStateChangedListener(PullListView listView) {
        this.listView = listView;
    }

    @Override
    public void onStateChanged() {

    }
}
