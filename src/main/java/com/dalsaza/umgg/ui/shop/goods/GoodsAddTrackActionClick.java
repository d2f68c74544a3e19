/*
 * Click listener that records an analytics event and then asks the add-goods activity to open its
 * chooser for detail pictures.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

class GoodsAddTrackActionClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddTrackActionClick(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1522");
        activity.showDetailPicChooser();
    }
}
