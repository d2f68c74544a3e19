/*
 * Opens the detail screen for a tapped row of the goods list, passing its code, name and goods
 * type plus a fixed link type of "2".
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

  final GoodsManageFragement fragment;

  GoodsItemClickListener(final GoodsManageFragement fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
    // The row is read back from the list's adapter by position, so that adapter must hold
    // ShopGoodsEntity items.
    ShopGoodsEntity item = (ShopGoodsEntity) parent.getAdapter().getItem(position);
    intent.putExtra("GOODS_CODE", item.getGoodsCode());

    // "&show=app" is added as a further query parameter of the detail URL.
    intent.putExtra("URL", item.getDetailUrl() + "&show=app");
    intent.putExtra("GOODS_NAME", item.getGoodsName());
    intent.putExtra("GOODS_LINK_TYPE", "2");
    intent.putExtra("GOODS_GOODS_TYPE", item.getGoodsType());
    fragment.startActivity(intent);
  }
}
