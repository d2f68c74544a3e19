/*
 * Opens GoodsDetailActivity for a tapped row of GoodsGroupActivity's list, passing the row's code,
 * name, detail URL and goods type as extras.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;

class GoodsGroupItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsGroupActivity activity;

	GoodsGroupItemClickListener(GoodsGroupActivity goodsGroupInstead) {
		super();
		this.activity = goodsGroupInstead;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailActivity.class);
        // The row is read from the parent's adapter, so the position matches what the list view is
        // showing.
        GroupGoodsEntity entity = (GroupGoodsEntity) parent.getAdapter().getItem(position);
        intent.putExtra("GOODS_CODE", entity.getGoodsCode());
        // The "&show=app" suffix is joined with an ampersand, so the detail URL is expected to
        // carry a query already; a null URL becomes "null&show=app".
        intent.putExtra("URL", entity.getDetailUrl() + "&show=app");
        intent.putExtra("GOODS_NAME", entity.getGoodsName());
        // The link type is fixed at "2" for every row opened from this screen.
        intent.putExtra("GOODS_LINK_TYPE", "2");
        intent.putExtra("GOODS_GOODS_TYPE", entity.getGoodsType());
        activity.startActivity(intent);
    }
}
