/*
 * Lists rebate goods with price, rebate, sales and stock status, and each row carries a hidden
 * share panel. Tapping a row's setting text opens that row's panel and a GoodsShareHelper built
 * from goods data stored as tags on the panel. Only one panel is tracked as visible, and any
 * scroll state change hides it. As a scroll listener, the adapter also calls the load callback
 * when the list reaches its last item, once per distinct item count.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.RebateGoodsEntity;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.TextSpanUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 库存列表项
 */
public class RebateAdapter extends BaseListAdapter<RebateGoodsEntity> implements View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * The share panel opened last. onClick hides it before showing the next one, and
	 * onScrollStateChanged hides it without clearing the reference.
	 */
	private LinearLayout visibleLayout;// 当前显示的v

	private LinearLayout pendingLayout;
	ApiCallback loadListener;// 加载监听
	/**
	 * Total item count at which the load callback last fired; resetCount sets it to 0 so the same
	 * count can trigger again.
	 */
	private int lastItemCount;

	/**
	 * Only the context is set here, so getCount stays 0 until setList or replaceList supplies a
	 * list.
	 */
	public RebateAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RebateViewHolder holder;
		if (convertView == null) {
			holder = new RebateViewHolder();
			convertView = View.inflate(context, R.layout.item_rebate_list, null);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_img_goods);
			holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.rebate = (TextView) convertView.findViewById(R.id.tv_goods_rebate);
			holder.description = (TextView) convertView.findViewById(R.id.tv_goods_des);

			holder.settingButton = (TextView) convertView.findViewById(R.id.tv_setting);
			holder.sellText = (TextView) convertView.findViewById(R.id.tv_sell);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_img_goods_status);
			holder.alreadyRebate = (TextView) convertView.findViewById(R.id.tv_already_rebate);
			holder.rebateText = (TextView) convertView.findViewById(R.id.tv_rebate_text);

			holder.showLayout = (LinearLayout) convertView.findViewById(R.id.layout_show);
			// The setting text's tag is the row's panel, fixed at inflate time, so onClick finds
			// the panel without a position.
			holder.settingButton.setTag(holder.showLayout);
			holder.settingButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (RebateViewHolder) convertView.getTag();
		}
		RebateGoodsEntity goods = (RebateGoodsEntity) getItem(position);
		if (goods != null) {
			holder.name.setText(goods.getGoodsName());

			String r0 = String.format(context.getResources().getString(R.string.goods_price), goods.getGoodsPrice());
			String r1 = String.format(context.getResources().getString(R.string.goods_rebate), goods.getGoodsRebate());
			// The price format strings must contain ¥. The sign alone gets the size argument 11,
			// and in the rebate text everything from the sign to the end is also coloured red.
			SpannableString text0 = TextSpanUtils.sizeSpan(r0, r0.indexOf("¥"), r0.indexOf("¥")+1, 11);
			SpannableString text1 = TextSpanUtils.colorSpan(TextSpanUtils.sizeSpan(r1, r1.indexOf("¥"), r1.indexOf("¥")+1, 11), r1.indexOf("¥"), r1.length(), context.getResources().getColor(R.color.color_red));

			holder.price.setText(text0);
			holder.rebate.setText(text1);
			holder.description.setText(goods.getGoodsFirm());

			holder.sellText.setText(goods.getSaleNum() + context.getResources().getString(R.string.rebate_sell));
			holder.rebateText.setVisibility(View.VISIBLE);
			// 是否断货，下架
			String status = goods.getIsStock();
			// Stock status 0 and 2 show their own labels; any other value hides the status text.
			if ("0".equals(status)) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(context.getResources().getString(R.string.goods_no_stock));
			} else {
				if ("2".equals(status)) {
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText(context.getResources().getString(R.string.goods_off_shelf));
				} else {
					holder.statusText.setVisibility(View.GONE);
				}
			}

			holder.alreadyRebate.setText(context.getResources().getString(R.string.coin_symbol) + goods.getRebateNum());

			holder.image.setController(DraweeControllerUtil.buildController(goods.getImgUrl(), R.drawable.bg_default_small_square));
			// Goods code, share data, name and image URL are rebound as panel tags on each bind,
			// so a recycled panel hands the current row's goods to showStockPopup.
			holder.showLayout.setTag(R.id.tag_goodscode, goods.getGoodsCode());
			holder.showLayout.setTag(R.id.tag_share, goods.getShare());
			holder.showLayout.setTag(R.id.tag_goodsname, goods.getGoodsName());
			holder.showLayout.setTag(R.id.tag_img, goods.getImgUrl());

		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Tapping the same panel again hides it and shows it again with the appear animation.
		// After a scroll has hidden it, this check fails and no disappear animation plays.
		if (visibleLayout != null && visibleLayout.getVisibility() == View.VISIBLE) {
			visibleLayout.setVisibility(View.GONE);
			// 隐藏的动画
			visibleLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_disappear));
		}
		// 显示的动画
		visibleLayout = (LinearLayout) view.getTag();
		visibleLayout.setVisibility(View.VISIBLE);
		visibleLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_appear));

		showStockPopup(visibleLayout);

		MobclickAgent.onEvent(context, "1045");

	}

	/**
	 * 分享商品
	 * 
	 * @param view
	 */
	private void showStockPopup(LinearLayout view) {
		new GoodsShareHelper(context, view, (String) view.getTag(R.id.tag_goodscode), (String) view.getTag(R.id.tag_goodsname), view.getTag(R.id.tag_share), (String) view.getTag(R.id.tag_img)).bindViews();
	}

	static class RebateViewHolder {
		SimpleDraweeView image;
		TextView name;
		TextView price;
		TextView rebate;
		TextView description;
		TextView settingButton;
		TextView sellText;
		TextView statusText;
		TextView alreadyRebate;
		TextView rebateText;
		ViewGroup showLayout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (visibleLayout != null) {
			visibleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is true when the last visible item is the last item: with 20 items, 8 visible and
		// the first at 12, 20 - 8 = 12. firstVisibleItem 0 is excluded, so a list that fits on one
		// screen never triggers the callback.
		boolean liftBottom = totalItemCount - visibleItemCount == firstVisibleItem;
		if (liftBottom && loadListener != null && firstVisibleItem != 0) {
			// Calls onFailure on the load callback once per total count, so repeated scroll events
			// at the same bottom do not call it again.
			if (lastItemCount != totalItemCount) {
				loadListener.onFailure();
				lastItemCount = totalItemCount;
			}
		}
	}

	public ApiCallback getLoadListener() {
		return loadListener;
	}

	public void setLoadListener(ApiCallback loadListener) {
		this.loadListener = loadListener;
	}

	public void resetCount() {
		lastItemCount = 0;
	}

}
