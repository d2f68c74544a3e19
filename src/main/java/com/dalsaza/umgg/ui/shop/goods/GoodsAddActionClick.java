/*
 * Click listener that records an analytics event and then asks the add-goods activity to open its
 * chooser for the main goods picture.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

class GoodsAddActionClick implements View.OnClickListener {
    final GoodsAddActivity activity;

    GoodsAddActionClick(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1511");
        activity.showGoodsPicChooser();
    }

}
