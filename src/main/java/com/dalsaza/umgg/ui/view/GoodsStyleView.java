/*
 * Edits one goods style row: it shows the style's properties, stock and rebate, lets the user
 * enter a sale price, and shows profit as price minus the minimum price. setGoodsStyle loads an
 * entity into the fields and views. getGoodsStyle builds a new entity from the stored properties,
 * the SKU id and the current price text. validate rejects an empty price or one below the minimum,
 * resetting the latter to the minimum. Focus and text listeners in the same package read the
 * package-private view fields.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.EditGoodsPropertyEntity;
import com.dalsaza.umgg.bean.EditGoodsStyleEntity;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;

import java.util.List;

/**
 * 发布商品的商品类型项的控件
 */
public class GoodsStyleView extends LinearLayout {
	private String skuId;
	TextView colorView;
	EditText priceEdit;
	EditText marketPriceEdit;
	TextView rebateView;
	TextView countView;
	TextView commissionView;
	/**
	 * validate compares these fields rather than reparsing the edit text.
	 */
	double price; // 当前售价
	double minPrice; // 最低售价
	double profit; // 利润
	private List<EditGoodsPropertyEntity> properties;
	private Context context;

	public GoodsStyleView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public GoodsStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public GoodsStyleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.item_goods_style, this);
		colorView = (TextView) layout.findViewById(R.id.tv_color);
		priceEdit = (EditText) layout.findViewById(R.id.et_price);
		marketPriceEdit = (EditText) layout.findViewById(R.id.et_market_price);
		rebateView = (TextView) layout.findViewById(R.id.tv_rebate);
		countView = (TextView) layout.findViewById(R.id.tv_count);
		commissionView = (TextView) layout.findViewById(R.id.tv_commisson);
		bindListeners();
	}

	public EditGoodsStyleEntity getGoodsStyle() {
		EditGoodsStyleEntity style = new EditGoodsStyleEntity();
		if (this.properties != null) {
			style.setProperty(this.properties);
		}
		if (!TextUtils.isEmpty(skuId)) {
			style.setShopGoodsSkuId(skuId);
		}
		// The price is taken from the edit text as typed, not from the price field.
		style.setPrice(priceEdit.getText().toString());
		return style;
	}

	public void setGoodsStyle(EditGoodsStyleEntity style) {
		properties = style.getProperty();
		skuId = style.getShopGoodsSkuId();
		colorView.setText(formatProperties(properties));

		// An empty price shows as zero formatted by PriceUtils; any other value is parsed with
		// Double.valueOf, which throws NumberFormatException on text that is not a number.
		if (TextUtils.isEmpty(style.getPrice())) {
			price = 0.00d;
			priceEdit.setText(PriceUtils.formatPrice(Double.valueOf(price)));
		} else {
			price = Double.valueOf(style.getPrice());
			priceEdit.setText(style.getPrice());
		}

		if (TextUtils.isEmpty(style.getMinPrice())) {
			minPrice = 0.00d;
		} else {
			minPrice = Double.valueOf(style.getMinPrice());
		}
		rebateView.setText(style.getRebate());
		countView.setText(style.getStock());

		// Example: price 12.5 and minPrice 10 give profit 2.5, shown through
		// PriceUtils.formatPrice.
		profit = price - minPrice;// 减去进货价
		commissionView.setText(PriceUtils.formatPrice(Double.valueOf(profit)));
	}

	private void bindListeners() {
		priceEdit.setOnFocusChangeListener(new PriceFocusListener(this));
		PriceTextWatcher watcher = new PriceTextWatcher(this);
		priceEdit.addTextChangedListener(watcher);
	}

	public boolean validate() {
		if (TextUtils.isEmpty(priceEdit.getText())) {
			ToastUtil.showToast(context, "商品售价不能为空");
			return false;
		}
		// A price below the minimum is snapped back to minPrice, so profit becomes zero.
		if (price < minPrice) {
			ToastUtil.showToast(context, "售价不能低于进货价");
			resetPrice();
			return false;
		}
		return true;
	}

	public double getPrice() {
		return price;
	}

	private void resetPrice() {
		price = minPrice;
		profit = price - minPrice;
		priceEdit.setText(PriceUtils.formatPrice(Double.valueOf(price)));
		// Puts the cursor after the new text.
		priceEdit.setSelection(priceEdit.getText().length());
		commissionView.setText(PriceUtils.formatPrice(Double.valueOf(profit)));
	}

	/**
	 * Joins the pairs as key:value, each followed by a space; for example, color:red and size:L
	 * give "color:red size:L ". A null or empty list gives an empty string.
	 */
	private String formatProperties(List<EditGoodsPropertyEntity> properties) {
		StringBuffer sb;
		if (properties != null && properties.size() > 0) {
			sb = new StringBuffer();
			for (int i = 0; i < properties.size(); i++) {
				sb.append(properties.get(i).getKey()).append(":");
				sb.append(properties.get(i).getValue()).append(" ");
			}
		} else {
			return "";
		}
		return sb.toString();
	}
}
