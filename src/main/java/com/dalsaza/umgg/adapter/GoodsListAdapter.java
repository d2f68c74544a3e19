/*
 * Binds one of three row kinds, chosen once at construction: brands (0), topics (1) or goods (2),
 * each with its own layout and entity class. Each goods row carries a hidden operation bar whose
 * tags hold the item's code, share data, name and image. Tapping the row's settings view hides
 * whichever bar is open, wires a GoodsShareHelper to the tapped bar from those tags and animates
 * the bar in. openedLayout is the state shared by getView, onClick and hideFooter, and onClick
 * always hides the previous bar before it opens a new one.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.BrandArrayEntity;
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.bean.TopicArrayEntity;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.List;

/**
 * @Description:商品列表 适配器 品牌(0),主题(1),商品(2)
 */
public class GoodsListAdapter<T> extends BaseListAdapter<T> implements View.OnClickListener {

	private int viewType;// 0(品牌列表),1(主题列表),2(商品列表)
	private Context context3;
	/**
	 * The bar opened by the last tap, or null before the first tap. hideFooter only ever acts on
	 * this bar.
	 */
	private LinearLayout openedLayout;

	public GoodsListAdapter(Context context, int viewtype) {
		super();
		this.context3 = context;
		this.viewType = viewtype;
	}

	public GoodsListAdapter(Context context, int viewtype, List<T> items) {
		super(context, items);
		this.context3 = context;
		this.viewType = viewtype;
	}

	/**
	 * The item list must hold the entity class that matches viewType, or the cast in the chosen
	 * branch throws ClassCastException.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SparseViewHolder sparseViewHolder = null;
		// 品牌
		if (viewType == 0) {
			final BrandArrayEntity brandArrayEntity = (BrandArrayEntity) getItem(position);
			sparseViewHolder = SparseViewHolder.obtain(context3, view, parent, position, R.layout.item_brand_list);
			TextView goodsNameTextView = (TextView) sparseViewHolder.findView(R.id.tv_item_brand_list_goods_name);
			TextView saleCountTextView = (TextView) sparseViewHolder.findView(R.id.tv_item_brand_list_saling_count);
			SimpleDraweeView brandSimpleDraweeView = (SimpleDraweeView) sparseViewHolder.findView(R.id.iv_brand_list_main);
			goodsNameTextView.setText(brandArrayEntity.getBrandName());
			// The brand_saling_count string is used as a format pattern and filled with the item's
			// sale number.
			saleCountTextView.setText(String.format(context3.getString(R.string.brand_saling_count), brandArrayEntity.getSaleNum()));
			brandSimpleDraweeView.setController(DraweeControllerUtil.buildController(brandArrayEntity.getImgUrl(), R.drawable.bg_default_big));
		} else if (viewType == 1) {
			// 主题
			final TopicArrayEntity topicArrayEntity = (TopicArrayEntity) getItem(position);
			sparseViewHolder = SparseViewHolder.obtain(context3, view, parent, position, R.layout.item_topic_list);
			SimpleDraweeView topicSimpleDraweeView = (SimpleDraweeView) sparseViewHolder.findView(R.id.iv_topic_list_main);
			topicSimpleDraweeView.setController(DraweeControllerUtil.buildController(topicArrayEntity.getImgUrl(), R.drawable.bg_default_big));
		} else if (viewType == 2) {
			// 商品
			final GoodsArrayEntity goodsArrayEntity = (GoodsArrayEntity) getItem(position);
			sparseViewHolder = SparseViewHolder.obtain(context3, view, parent, position, R.layout.item_home_goods);
			SimpleDraweeView imgGoods = (SimpleDraweeView) sparseViewHolder.findView(R.id.iv_img_goods);
			TextView tvSetting = (TextView) sparseViewHolder.findView(R.id.tv_setting);
			TextView tvGoodsName = (TextView) sparseViewHolder.findView(R.id.tv_goods_name);

			imgGoods.setController(DraweeControllerUtil.buildController(goodsArrayEntity.getImgUrl(), R.drawable.bg_default_small_square));

			// The formatted price is the pattern filled by PriceUtils.formatPrice. sizeSpan then
			// gives size 11 to the single character at the first index of the coin symbol.
			String goodsPriceDescriptor = String.format(context3.getResources().getString(R.string.goods_price), PriceUtils.formatPrice(goodsArrayEntity.getGoodsPrice()));
			SpannableString goodsPriceText = TextSpanUtils.sizeSpan(goodsPriceDescriptor, goodsPriceDescriptor.indexOf(context3.getString(R.string.coin_symbol)), goodsPriceDescriptor.indexOf(context3.getString(R.string.coin_symbol)) + 1, 11);
			String goodsRebateDescriptor = String.format(context3.getResources().getString(R.string.goods_rebate), PriceUtils.formatPrice(goodsArrayEntity.getGoodsRebate()));
			SpannableString goodsRebateText = TextSpanUtils.sizeSpan(goodsRebateDescriptor, goodsRebateDescriptor.indexOf(context3.getString(R.string.coin_symbol)), goodsRebateDescriptor.indexOf(context3.getString(R.string.coin_symbol)) + 1, 11);
			// The rebate gets two spans. Size 11 covers only the coin symbol, and red covers from
			// the symbol to the end. For example, with the symbol at index 3 in a 9-character
			// string, the size spans 3 to 4 and the color spans 3 to 9.
			goodsRebateText = TextSpanUtils.colorSpan(goodsRebateText, goodsRebateDescriptor.indexOf(context3.getString(R.string.coin_symbol)), goodsRebateDescriptor.length(), context3.getResources().getColor(R.color.color_red));

			tvGoodsName.setText(goodsArrayEntity.getGoodsName());
			((TextView) sparseViewHolder.findView(R.id.tv_goods_price)).setText(goodsPriceText);
			((TextView) sparseViewHolder.findView(R.id.tv_goods_rebate)).setText(goodsRebateText);

			LinearLayout viewShowLayout = (LinearLayout) sparseViewHolder.findView(R.id.layout_show);
			// Every bind starts with the bar hidden, whatever state the view it reuses was in.
			viewShowLayout.setVisibility(View.GONE);
			// 设置tag
			viewShowLayout.setTag(R.id.tag_goodscode, goodsArrayEntity.getGoodsCode());
			// Item data travels in tags on the bar, so onClick can build the share helper from the
			// tapped view alone, without a position.
			viewShowLayout.setTag(R.id.tag_share, goodsArrayEntity.getShare());
			viewShowLayout.setTag(R.id.tag_goodsname, goodsArrayEntity.getGoodsName());
			viewShowLayout.setTag(R.id.tag_img, goodsArrayEntity.getImgUrl());
			tvSetting.setOnClickListener(this);
			// The settings view's tag is the bar itself, and onClick reads it back to find which
			// bar to open.
			tvSetting.setTag(viewShowLayout);
		}
		return sparseViewHolder.getRootView();
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(context3, "1018");
		// 隐藏
		hideFooter();
		// This must follow hideFooter, which acts on the previously opened bar. If the two were
		// swapped, the check would see the new, still-hidden bar and leave the old bar open.
		// Tapping the same settings view twice hides the bar and then shows it again, rather than
		// toggling it.
		openedLayout = (LinearLayout) v.getTag();
		// The helper is bound before the bar becomes visible, so its views are wired by the time
		// it appears.
		openStockDialog(openedLayout);
		openedLayout.setVisibility(View.VISIBLE);
		openedLayout.startAnimation(AnimationUtils
				.loadAnimation(context3, R.anim.footer_appear));
	}

	/**
	 * 用操作栏上的 tag 绑定分享等操作
	 */
	private void openStockDialog(final LinearLayout viewShowLayout) {
		// The helper takes the four values stored as tags in getView, plus two event ids that are
		// passed through unchanged.
		GoodsShareHelper stockApplyHelper = new GoodsShareHelper(context3, viewShowLayout, (String) viewShowLayout.getTag(R.id.tag_goodscode), (String) viewShowLayout.getTag(R.id.tag_goodsname), (String) viewShowLayout.getTag(R.id.tag_img),
				viewShowLayout.getTag(R.id.tag_share), "1019", "1020");
		stockApplyHelper.bindViews();
	}

	/**
	 * 隐藏已展开的操作栏
	 */
	public void hideFooter() {
		// The null check covers the state before any tap. The visibility check keeps the disappear
		// animation from replaying on a bar that is already hidden.
		if (openedLayout != null && openedLayout.getVisibility() == View.VISIBLE) {
			openedLayout.setVisibility(View.GONE);
			openedLayout.startAnimation(AnimationUtils
					.loadAnimation(context3, R.anim.footer_disappear));
		}
	}

}
