/*
 * Supplies the product tiles shown in one order row's grid. Each tile shows the image, name,
 * price, quantity and up to two parameter strings from the ProductInfo, plus an after-sale status
 * label, an optional rebate line, and a label shown when the order-level flag is "1". The flag
 * comes from the owning row and is the same for every tile. Tiles are recycled through ViewHolder,
 * and several views are written only in some branches.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ProductInfo;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.PriceUtils;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {

	private Context context;
	private List<ProductInfo> products;
	/**
	 * Order-level goods type as passed by OrderListAdapter, which has already turned null into an
	 * empty string.
	 */
	private String autotrophyFlag;//1:自营

	public ProductGridAdapter(Context context, List<ProductInfo> products, String autotrophyFlag) {

		this.context = context;
		this.products = products;
		this.autotrophyFlag = autotrophyFlag;
	}

	@Override
	public int getCount() {
		// A null product list counts as empty, so the grid asks for no views and getItem and
		// getView are not reached.
		return (products == null ? 0 : products.size());
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductInfo info = products.get(position);

		ViewHolder holder;
		// Inflates a tile only when no recycled view is offered, and keeps its views in a tagged
		// ViewHolder for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_orderlist_gridview, null);
			holder.goodsIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_orderlistitem_goodsicon);
			holder.goodsName = (TextView) convertView.findViewById(R.id.tv_orderlistitem_goodsname);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_orderlistitem_goodsprice);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_orderlistitem_number);
			holder.propertyText = (TextView) convertView.findViewById(R.id.tv_orderlistitem_property);
			holder.styleText = (TextView) convertView.findViewById(R.id.tv_orderlistitem_style);
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_orderdetail_totalgoodsnum);
			holder.serviceStatus = (TextView) convertView.findViewById(R.id.tv_orderlistitem_servicestatus);
			holder.rebateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rebate_layout);
			holder.divider = convertView.findViewById(R.id.dirvier);
			holder.autotrophyLabel = (ImageView) convertView.findViewById(R.id.iv_autotrophy_label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (info != null) {
			holder.goodsIcon.setController(DraweeControllerUtil.createController(
					info.getPicUrl(), R.color.color_default_loading_background));
			holder.goodsName.setText(info.getProductName());
			holder.goodsPrice.setText("￥" + info.getSellPrice());

			// Service status "1" and "2" show one of two text labels; "3", other values and empty
			// all hide it. The autotrophy label is set only when the status is empty, so a tile
			// with a status keeps the label's previous visibility.
			if (!TextUtils.isEmpty(info.getServiceStatus())) {
				if ("1".equals(info.getServiceStatus())) {
					holder.serviceStatus.setVisibility(View.VISIBLE);
					holder.serviceStatus.setText(context.getResources().getString(R.string.apply_return_goods));
				} else if ("2".equals(info.getServiceStatus())) {
					holder.serviceStatus.setVisibility(View.VISIBLE);
					holder.serviceStatus.setText(context.getResources().getString(R.string.return_money));
				} else if ("3".equals(info.getServiceStatus())) {
					holder.serviceStatus.setVisibility(View.GONE);
				} else {
					holder.serviceStatus.setVisibility(View.GONE);

				}
			} else {
				holder.serviceStatus.setVisibility(View.GONE);

				if ("1".equals(autotrophyFlag)) {
					holder.autotrophyLabel.setVisibility(View.VISIBLE);
				} else {
					holder.autotrophyLabel.setVisibility(View.GONE);
				}
			}

			// A null rebate hides the rebate line and its divider; an empty string still shows
			// them, with "0.00".
			if (info.getRebate() != null) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.rebateLayout.setVisibility(View.VISIBLE);

				String rebate = "";
				if (TextUtils.isEmpty(info.getRebate())) {
					rebate = "0.00";
				} else {
					rebate = PriceUtils.formatPrice(info.getRebate());
				}

				// The prefix is six characters; for rebate "8.00" the text "预计返利：￥8.00" gets black
				// on indexes 0 to 4 and orange from 5 to 10, which is ￥ plus the amount.
				String rebateText = "预计返利：￥" + rebate;

				SpannableStringBuilder rebateSpan = new SpannableStringBuilder(rebateText);
				ForegroundColorSpan fcsOrange = new ForegroundColorSpan(context.getResources()
						.getColor(R.color.color_order_totalnum));
				ForegroundColorSpan fcsBlack = new ForegroundColorSpan(context.getResources()
						.getColor(R.color.color_text_black_gray));
				rebateSpan.setSpan(fcsBlack, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rebateSpan.setSpan(fcsOrange, 5, 5 + rebate.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.totalText.setText(rebateSpan);
			} else {
				holder.rebateLayout.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
			}

			List<String> productParamsList = info.getProductParamsList();
			// The first parameter goes to the style text and a second, if present, to the property
			// text; extra entries are ignored, and an empty or null list leaves both texts as they
			// were.
			if (productParamsList != null && productParamsList.size() > 0) {
				if (productParamsList.size() == 1) {
					holder.styleText.setText(productParamsList.get(0));
				} else if (productParamsList.size() > 1) {
					holder.styleText.setText(productParamsList.get(0));
					holder.propertyText.setText(productParamsList.get(1));
				}
			}

			holder.numberText.setText("x" + info.getProductCount());
		}

		return convertView;
	}

	static class ViewHolder {
		SimpleDraweeView goodsIcon;
		TextView goodsName;
		TextView goodsPrice;
		TextView numberText;
		TextView styleText;
		TextView propertyText;
		TextView serviceStatus;
		TextView totalText;
		RelativeLayout rebateLayout;
		View divider;
		ImageView autotrophyLabel;
	}
}
