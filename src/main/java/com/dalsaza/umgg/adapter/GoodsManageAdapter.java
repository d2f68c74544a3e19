/*
 * Binds shop goods to management rows, each with a content area and a hidden operation bar holding
 * edit, shelve toggle, type and delete actions. getView builds a GoodsItemViewHolder once per
 * inflated view. On every bind it refreshes the text, badge, shelve icon and stock label, then
 * attaches new per-item click handlers. Those handlers read the package-private fields
 * footerLayout, actionListener, clickListener and context2 directly. FooterToggleListener keeps
 * one bar current through footerLayout, row actions are reported to actionListener, and taps on
 * the open bar reach clickListener through ItemClickForwarder.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.List;

public class GoodsManageAdapter extends BaseListAdapter<ShopGoodsEntity> {

	/**
	 * The row operation bar most recently opened by FooterToggleListener, or null before the first
	 * toggle. hideFooter works on it.
	 */
	LinearLayout footerLayout;
	/**
	 * Decides the shelve action for every row. "1" always shows the take-down icon and text, "2"
	 * always shows the put-up icon and text, and any other value lets each item's own type decide.
	 */
	private String status;
	/**
	 * Receives every row action. While it is null, the edit, type, shelve and delete taps only
	 * collapse the bar.
	 */
	GoodsActionListener actionListener;

	public GoodsManageAdapter(Context context, List<ShopGoodsEntity> list, String status) {
		super();
		setList(list);
		this.context2 = context;
		this.items = list;
		this.status = status;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final GoodsItemViewHolder holder;
		final ShopGoodsEntity shopGoodsEntity = getItem(position);
		// A new view is inflated and its holder filled only when no view is passed in to reuse. A
		// reused view brings its holder back from its tag.
		if (view == null) {
			holder = new GoodsItemViewHolder();
			view = View.inflate(context2, R.layout.item_goods_manage_shelve, null);
			holder.subtitleView = (TextView) view.findViewById(R.id.tv_setting);
			holder.titleView = (TextView) view.findViewById(R.id.tv_sail);
			holder.moreView = (TextView) view.findViewById(R.id.tv_operate);

			holder.priceView = (TextView) view.findViewById(R.id.tv_img_goods_status); // 库存Or已售完
			holder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv_img_goods); // 商品图片
			holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name); // 商品名称
			holder.countView = (TextView) view.findViewById(R.id.tv_goods_price); // 商品价格
			holder.stockView = (TextView) view.findViewById(R.id.tv_goods_rebate); // 商品返利
			holder.statusView = (TextView) view.findViewById(R.id.tv_goods_des); // 商品描述
			holder.firstRow = (LinearLayout) view.findViewById(R.id.layout_goods_operate); // 操作栏
			holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_goods_content);
			holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_goodsmanager_goodstype); // 商品类型标志

			holder.footerRow = (LinearLayout) view.findViewById(R.id.layout_editor); // 编辑
			holder.actionRow = (LinearLayout) view.findViewById(R.id.layout_up_and_down); // 上下架
			holder.optionRow = (LinearLayout) view.findViewById(R.id.layout_type); // 类型
			holder.extraRow = (LinearLayout) view.findViewById(R.id.layout_delete); // 删除
			holder.hintView = (TextView) view.findViewById(R.id.tv_sell_status); // 在售
			holder.labelView = (TextView) view.findViewById(R.id.tv_visit); // 访问量
			holder.valueView = (TextView) view.findViewById(R.id.tv_sell); // 销售量
			// Of the two header buttons, only the sale view is shown. The settings handler
			// attached below sits on a view that is GONE.
			holder.subtitleView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.arrowIcon = (ImageView) view.findViewById(R.id.imv_up_down);
			holder.noteView = (TextView) view.findViewById(R.id.tv_up_down);
			// Set once per inflated view. This is correct across reuse because the tag is that
			// same view's own bar.
			holder.moreView.setOnClickListener(new FooterToggleListener(GoodsManageAdapter.this));
			holder.moreView.setTag(holder.firstRow);
			view.setTag(holder);
		} else {
			holder = (GoodsItemViewHolder) view.getTag();
		}

		// The type badge is shown only when goodsType is exactly "1". Empty, null or any other
		// value hides it.
		if (!TextUtils.isEmpty(shopGoodsEntity.getGoodsType()) && "1".equals(shopGoodsEntity.getGoodsType())) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}

		if ("1".equals(status)) {
			holder.arrowIcon.setImageResource(R.drawable.icon_goods_offshelf);
			holder.noteView.setText(R.string.goods_manage_down);
		} else if ("2".equals(status)) {
			holder.arrowIcon.setImageResource(R.drawable.icon_goods_onshelf);
			holder.noteView.setText(R.string.goods_manage_up);
		} else {
			if (shopGoodsEntity != null) {
				// In mixed status, type "1" offers taking the item down. Any other type, including
				// null, offers putting it up.
				if ("1".equals(shopGoodsEntity.getType())) {
					holder.arrowIcon.setImageResource(R.drawable.icon_goods_offshelf);
					holder.noteView.setText(R.string.goods_manage_down);
				} else {
					// 非上架状态时显示上架操作
					holder.arrowIcon.setImageResource(R.drawable.icon_goods_onshelf);
					holder.noteView.setText(R.string.goods_manage_up);
				}
			}
		}
		if (shopGoodsEntity != null) {
			holder.nameView.setText(shopGoodsEntity.getGoodsName());
			holder.imageView.setController(DraweeControllerUtil.buildController(shopGoodsEntity.getImgUrl(), R.drawable.bg_default_small_square));
			holder.priceView.setVisibility(View.VISIBLE);
			// The price is passed to the format as the entity returns it, with no PriceUtils
			// formatting. Only the coin symbol's character is sized to 11.
			String goodsPriceDescriptor = String.format(context2.getResources().getString(R.string.goods_price),
					shopGoodsEntity.getGoodsPrice());
			SpannableString goodsPriceText = TextSpanUtils.sizeSpan(goodsPriceDescriptor,
					goodsPriceDescriptor.indexOf(context2.getString(R.string.coin_symbol)), goodsPriceDescriptor.indexOf(context2.getString(R.string.coin_symbol)) + 1, 11);

			String goodsRebateDescriptor = String.format(context2.getResources().getString(R.string.goods_rebate), shopGoodsEntity.getGoodsrebates());
			SpannableString goodsRebateText = TextSpanUtils.sizeSpan(goodsRebateDescriptor, goodsRebateDescriptor.indexOf(context2.getString(R.string.coin_symbol)),
					goodsRebateDescriptor.indexOf(context2.getString(R.string.coin_symbol)) + 1, 11);
			// Red runs from the coin symbol to the end of the rebate text, so the symbol and the
			// amount are both colored.
			goodsRebateText = TextSpanUtils.colorSpan(goodsRebateText, goodsRebateDescriptor.indexOf(context2.getString(R.string.coin_symbol)), goodsRebateDescriptor.length(), context2.getResources()
					.getColor(R.color.color_red));
			holder.countView.setText(goodsPriceText);
			holder.stockView.setText(goodsRebateText);
			holder.statusView.setText(shopGoodsEntity.getGoodsFirm());

			// The label resource is followed directly by the visit count, and no separator is
			// added between them.
			holder.labelView.setText(new StringBuilder(String.valueOf(context2.getString(R.string.visit_count))).append(shopGoodsEntity.getGoodsvisit()).toString());
			holder.valueView.setText(new StringBuilder(String.valueOf(context2.getString(R.string.sales_count))).append(shopGoodsEntity.getGoodssales()).toString());

			// isStock "0" shows the sold-out label. "1" hides the label, and any other value also
			// hides it, though it still sets the off-shelves text.
			if ("0".equals(shopGoodsEntity.getIsStock())) {
				holder.priceView.setVisibility(View.VISIBLE);
				holder.priceView.setText(R.string.sold_out);

			} else if ("1".equals(shopGoodsEntity.getIsStock())) {
				holder.priceView.setVisibility(View.GONE);
			} else {
				holder.priceView.setVisibility(View.GONE);
				holder.priceView.setText(R.string.off_shelves);
			}
		}
		// New handlers are made on every bind, so each one holds this position's holder and
		// entity. Reused views therefore never act on the item they showed before.
		holder.footerRow.setOnClickListener(new EditClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		holder.actionRow.setOnClickListener(new UpDownClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		holder.optionRow.setOnClickListener(new TypeClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		holder.extraRow.setOnClickListener(new DeleteClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		holder.subtitleView.setOnClickListener(new SettingClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		holder.titleView.setOnClickListener(new SaleClickListener(GoodsManageAdapter.this, holder, shopGoodsEntity));
		// Each bind collapses the operation bar and shows the content, so a reused view never
		// appears with a bar already open.
		holder.firstRow.setVisibility(View.GONE);
		holder.contentLayout.setVisibility(View.VISIBLE);
		return view;
	}

	/**
	 * Called by FooterToggleListener after each toggle, so taps on the current bar reach
	 * clickListener.
	 */
	void bindFooterClick(LinearLayout footerLayout2) {
		footerLayout2.setOnClickListener(footerClickListener);
	}

	/**
	 * A single forwarder is shared by every bar. It reads clickListener at tap time, so
	 * setClickListener can be called at any point.
	 */
	private View.OnClickListener footerClickListener = new ItemClickForwarder(this);

	/**
	 * Gets the tapped view together with the row's bar, content layout and entity, so the host can
	 * change the row or act on the item.
	 */
	public interface GoodsActionListener {
		void onAction(View target, View firstRow, View contentLayout, ShopGoodsEntity goodsEntity);
	}

	public interface ItemClickListener {
		void onItemClick(View v);
	}

	/*** 事件监听*/
	ItemClickListener clickListener;
	Context context2;

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void hideFooter() {
		// Returns without doing anything when no bar has been opened or the current bar is already
		// hidden, so the disappear animation never plays twice.
		if (footerLayout != null && footerLayout.getVisibility() == View.VISIBLE) {
			footerLayout.setVisibility(View.GONE);
			footerLayout.startAnimation(AnimationUtils.loadAnimation(context2, R.anim.footer_disappear));
		}
	}

	public void setActionListener(GoodsActionListener listener) {
		this.actionListener = listener;
	}

}
