/*
 * Adapter for a brand's goods list, shown either in a horizontal-row layout (layoutType 2, which
 * adds a firm line) or in a vertical one. Each row's settings button carries its hidden action
 * panel as a tag. A click closes the panel that is already open, fills the new one through
 * GoodsShareHelper with the goods data tagged on it, and shows it with an animation. The adapter
 * is also the list's scroll listener. Scrolling hides the open panel and toggles
 * NewProductActivity's float view. Reaching the bottom fires the callback once for each new total
 * item count.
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
import com.dalsaza.umgg.bean.GoodsArrayEntity;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.dalsaza.umgg.ui.stock.brand.BrandDetailActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 品牌的商品的适配器
 */
public class GoodsAdapter extends BaseListAdapter<GoodsArrayEntity> implements
		View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Read only when a row view is inflated, so changing it affects newly created views, not
	 * recycled ones.
	 */
	private int layoutType = 2;
	/**
	 * The one action panel that is currently tracked as open; at most one is tracked at a time.
	 */
	private LinearLayout openedLayout;
	ApiCallback listener;
	/**
	 * Total item count at which the end-of-list callback last fired; zero means it has not fired
	 * since the last reset.
	 */
	private int lastTotalCount;

	public GoodsAdapter(Context context, List<GoodsArrayEntity> list) {
		super(context, list);
	}
	public GoodsAdapter(Context context) {
		this(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		GoodsArrayEntity entity = getItem(position);

		if (convertView == null) {
			holder = new GoodsViewHolder();
			if (layoutType == 2)
				convertView = View.inflate(context,
						R.layout.item_goods_horizontal_list, null);
			else
				convertView = View.inflate(context,
						R.layout.item_goods_vertical_list, null);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_img_goods);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			holder.rebateText = (TextView) convertView
					.findViewById(R.id.tv_goods_rebate);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_img_goods_status);
			// firmText stays null in the vertical layout, which is why every use of it is guarded
			// by the same layoutType check.
			if (layoutType == 2) {
				holder.firmText = (TextView) convertView
						.findViewById(R.id.tv_goods_des);
			}

			holder.settingButton = (TextView) convertView
					.findViewById(R.id.tv_setting);
			holder.showLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_show);
			// The panel is stored on the button so onClick can find it without knowing the row's
			// position.
			holder.settingButton.setTag(holder.showLayout);
			holder.settingButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		holder.nameText.setText(entity.getGoodsName());

		// The format strings come from resources. Price and rebate are read from items at the same
		// position as entity.
		String priceStr = String.format(resources
				.getString(R.string.goods_price), items.get(position)
				.getGoodsPrice());
		String rebateStr = String.format(resources
				.getString(R.string.goods_rebate), items.get(position)
				.getGoodsRebate());
		// Sets size 11 on the one character at the currency symbol's index; if the symbol is at
		// index 3, the span covers 3 to 4.
		SpannableString priceString = com.dalsaza.umgg.util.TextSpanUtils.sizeSpan(
				priceStr, priceStr.indexOf(context
						.getString(R.string.coin_symbol)), priceStr
						.indexOf(context.getString(R.string.coin_symbol)) + 1,
						11);
		// The rebate text gets the same symbol resize, then red color from the symbol to the end
		// of the string.
		SpannableString rebateString = com.dalsaza.umgg.util.TextSpanUtils.colorSpan(
				com.dalsaza.umgg.util.TextSpanUtils.sizeSpan(rebateStr,
						rebateStr.indexOf(context
								.getString(R.string.coin_symbol)), rebateStr
								.indexOf(context
										.getString(R.string.coin_symbol)) + 1,
						11), rebateStr.indexOf(context
						.getString(R.string.coin_symbol)), rebateStr.length(),
				context.getResources().getColor(R.color.color_red));
		holder.priceText.setText(priceString);
		holder.rebateText.setText(rebateString);

		String goodsStatus = entity.getIsStock();
		// isStock "0" shows the out-of-stock label and "2" shows the off-shelf label; any other
		// value, including null, hides the label.
		if ("0".equals(goodsStatus)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(resources
					.getString(R.string.goods_no_stock));
		} else if ("2".equals(goodsStatus)) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(resources
					.getString(R.string.goods_off_shelf));
		} else
			holder.statusText.setVisibility(View.GONE);

		holder.image.setController(com.dalsaza.umgg.util.DraweeControllerUtil.buildController(entity.getImgUrl(),
				R.drawable.bg_default_small_square));
		if (layoutType == 2) {
			holder.firmText.setText(entity.getGoodsFirm());
		}

		// The goods data is kept on the panel as keyed tags, so openActions can build the share
		// actions from the panel alone when it opens.
		holder.showLayout.setTag(R.id.tag_goodscode, entity.getGoodsCode());
		holder.showLayout.setTag(R.id.tag_share, entity.getShare());
		holder.showLayout.setTag(R.id.tag_goodsname, entity.getGoodsName());
		holder.showLayout.setTag(R.id.tag_img, entity.getImgUrl());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only a panel that is visible gets hidden and animated out. Clicking the same row's
		// button again closes its panel and then reopens it.
		if (openedLayout != null && openedLayout.getVisibility() == View.VISIBLE) {
			openedLayout.setVisibility(View.GONE);
			openedLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.footer_disappear));
		}
		openedLayout = (LinearLayout) v.getTag();
		openActions(openedLayout);
		openedLayout.setVisibility(View.VISIBLE);
		openedLayout.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.footer_appear));
		// The analytics event id depends on which activity hosts the list.
		if (context instanceof BrandDetailActivity)
			MobclickAgent.onEvent(context, "1052");
		else if (context instanceof NewProductActivity)
			MobclickAgent.onEvent(context, "1179");
	}

	private void openActions(LinearLayout layout) {
		new GoodsShareHelper(context, layout, (String) layout.getTag(R.id.tag_goodscode), (String) layout.getTag(R.id.tag_goodsname), layout.getTag(R.id.tag_share), (String) layout.getTag(R.id.tag_img)).bindViews();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Every scroll state change, including the return to idle, hides the open panel without
		// animation.
		if (openedLayout != null)
			openedLayout.setVisibility(View.GONE);
		if (context instanceof NewProductActivity) {
			if (scrollState == SCROLL_STATE_IDLE) {
				((NewProductActivity) context).showFloatView();
			} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				((NewProductActivity) context).hideFloatView();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last item is visible: for example, a total of 20 with 8 visible means
		// first must be 12. The firstVisibleItem != 0 check skips lists that fit on one screen.
		// The lastTotalCount check fires it only once per total, until the list grows or
		// resetLastTotalCount is called.
		if (totalItemCount - visibleItemCount == firstVisibleItem
				&& listener != null && firstVisibleItem != 0
				&& lastTotalCount != totalItemCount) {
			// onFailure is used here as the end-of-list signal.
			listener.onFailure();
			lastTotalCount = totalItemCount;
		}
	}

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * Hides the panel without animation but keeps the reference; the next click then finds it gone
	 * and skips the closing animation.
	 */
	public void hideOpenedLayout() {
		if (openedLayout != null)
			openedLayout.setVisibility(View.GONE);
	}

	static class GoodsViewHolder {
		SimpleDraweeView image;
		TextView nameText, priceText, rebateText, statusText, firmText,
				settingButton;
		ViewGroup showLayout;
		int extra;
	}

	public ApiCallback getListener() {
		return listener;
	}

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

	public int getLastTotalCount() {
		return lastTotalCount;
	}

	public void setLastTotalCount(int lastTotalCount) {
		this.lastTotalCount = lastTotalCount;
	}

	/**
	 * Call this when the list is reloaded from scratch, so the end-of-list callback can fire again
	 * at a total it has already seen.
	 */
	public void resetLastTotalCount() {
		this.lastTotalCount = 0;
	}

}
