/*
 * Item click handler for a goods list. It opens the goods detail screen for the clicked entry,
 * passing the entry's code, detail URL and name.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.util.ActivityNavigator;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsBaseFragment fragment;

    GoodsItemClickListener(GoodsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes that every item the adapter returns is a GoodsArrayEntity; any other
        // item type throws ClassCastException.
        GoodsArrayEntity entity = (GoodsArrayEntity) ((Adapter) parent.getAdapter()).getItem(position);
        ActivityNavigator.openGoodsDetail(fragment.getActivity(), entity.getGoodsCode(), entity.getGoodsDetailUrl(), entity.getGoodsName());
    }

}
