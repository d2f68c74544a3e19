/*
 * Forwards each click to the view's clickListener field when that field is set; when it is not
 * set, the click is ignored.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {

    final HmlBaseView view;

    ForwardingClickListener(HmlBaseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.clickListener != null) {
            this.view.clickListener.onClick(v);
        }
    }

}
