/*
 * Turns a tap on a brand list row into a BrandDetailActivity launch. The tapped item's brand code
 * and name go in as intent extras.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.BrandArrayEntity;

class BrandListItemClickListener implements AdapterView.OnItemClickListener {

    final BrandListBaseFrament fragment;

    BrandListItemClickListener(BrandListBaseFrament fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The adapter item is fetched and cast twice, once for each field. A non-BrandArrayEntity
        // item would throw ClassCastException.
        String brandCode = ((BrandArrayEntity) ((Adapter) parent.getAdapter()).getItem(position)).getBrandCode();
        String brandName = ((BrandArrayEntity) ((Adapter) parent.getAdapter()).getItem(position)).getBrandName();
        intent.putExtra("brand_code", brandCode);
        intent.putExtra("brand_name", brandName);
        // The intent's target context comes from fragment.activity, while the launch goes through
        // the fragment's own startActivity.
        intent.setClass(fragment.activity, BrandDetailActivity.class);
        fragment.startActivity(intent);
    }

}
