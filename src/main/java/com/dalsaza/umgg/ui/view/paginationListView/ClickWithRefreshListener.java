/*
 * Click listener that first shows the loading state on the stored view with showLoading(true),
 * then passes the click on to the wrapped listener.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

import android.view.View;

class ClickWithRefreshListener implements View.OnClickListener {

    final HmlBaseView view;
    private final View.OnClickListener listener;

    ClickWithRefreshListener(HmlBaseView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.view.showLoading(true);
        this.listener.onClick(v);
    }

}
