/*
 * Handles taps on the brand-detail goods list. Taps at positions 0 and 1 do nothing. Any other
 * position logs an analytics event and opens the goods detail for the item at that adapter
 * position.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class BrandDetailItemClickListener implements AdapterView.OnItemClickListener {

    final BrandDetailActivity activity;

    BrandDetailItemClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 || position == 1) {
        } else {
            MobclickAgent.onEvent(activity.getBaseContext(), "1051");
            // The position is used directly against the adapter, so any header rows must already
            // be counted in it. A null item skips navigation, but the analytics event has already
            // been sent.
            GoodsArrayEntity goods = (GoodsArrayEntity) ((Adapter) parent.getAdapter()).getItem(position);
            if (goods != null) {
                ActivityNavigator.openGoodsDetail(activity, goods.getGoodsCode(), goods.getGoodsDetailUrl(),
                        goods.getGoodsName());
            }
        }
    }

}
