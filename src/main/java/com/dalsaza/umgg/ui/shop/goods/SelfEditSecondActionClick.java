/*
 * Click listener that asks the self-edit activity to open its chooser for detail pictures, without
 * logging any analytics event.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

class SelfEditSecondActionClick implements View.OnClickListener {
    final GoodsSelfEditActivity activity;

    SelfEditSecondActionClick(final GoodsSelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDetailPicChooser();
    }
}
