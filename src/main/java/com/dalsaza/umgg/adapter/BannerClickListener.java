/*
 * Handles a tap on one banner page by recording an analytics event, then picking a target screen
 * from the banner entity's type code and starting it with the entity's fields as extras.
 * BannerPagerAdapter creates one instance per page it instantiates and supplies the context used
 * both for the event and for the launch.
 */
package com.dalsaza.umgg.adapter;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.bean.BannerEntity;
import com.dalsaza.umgg.ui.common.WebviewActivity;
import com.dalsaza.umgg.ui.stock.brand.BrandDetailActivity;
import com.dalsaza.umgg.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.dalsaza.umgg.ui.stock.topic.TopicDetailActivity;

final class BannerClickListener implements View.OnClickListener {
	/**
	 * Read only for its package-private context field, which serves both the analytics call and
	 * startActivity.
	 */
	final BannerPagerAdapter adapter;
	private final BannerEntity entity;

	BannerClickListener(BannerPagerAdapter adapter, BannerEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "1006");
		try {
			Intent intent = new Intent();
			// Type codes "1" to "5" each choose a different activity and set of extras; any other
			// code leaves the intent without a target class.
			if ("1".equals(entity.getType())) {
				intent.setClass(adapter.context, WebviewActivity.class);
				intent.putExtra("URL", entity.getDetailUrl());
				intent.putExtra("TITLE", entity.getTitleName());
				intent.putExtra("SHARE_ENTITY", entity.getShare());
			} else if ("2".equals(entity.getType())) {
				intent.setClass(adapter.context, BrandDetailActivity.class);
				intent.putExtra("brand_code", entity.getCode());
				intent.putExtra("brand_name", entity.getTitleName());
			} else if ("3".equals(entity.getType())) {
				intent.setClass(adapter.context, NewProductActivity.class);
				intent.putExtra("search_content", entity.getGoodsKeyword());
			} else if ("4".equals(entity.getType())) {
				intent.setClass(adapter.context, GoodsDetailActivity.class);
				intent.putExtra("GOODS_CODE", entity.getCode());
				intent.putExtra("URL", entity.getDetailUrl());
				intent.putExtra("GOODS_NAME", entity.getTitleName());
			} else if ("5".equals(entity.getType())) {
				intent.setClass(adapter.context, TopicDetailActivity.class);
				intent.putExtra("TOPIC_CODE", entity.getCode());
				intent.putExtra("TOPIC_NAME", entity.getTitleName());
				intent.putExtra("URL", entity.getDetailUrl());
				intent.putExtra("TOPIC_IMGURL", entity.getImgUrl());
				intent.putExtra("SHARE_ENTITY", entity.getShare());
			}
			// Any exception thrown here or while filling the intent is caught and ignored, so a
			// failed launch leaves the tap with no visible effect.
			adapter.context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
