/*
 * Click listener that asks the self-edit activity to open its chooser for the main goods picture,
 * without logging any analytics event.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

class SelfEditActionClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditActionClick(final GoodsSelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGoodsPicChooser();
    }
}
