/*
 * Shows a form row for one goods style, with inputs for style name, price and stock and an
 * optional delete area, inflated from spec_goods_style into this layout. getGoodsStyle and
 * setGoodsStyle copy the three texts to and from an AddGoodsStyleEntity. isValid checks the inputs
 * and toasts the first problem, and getCount parses the stock. The delete area carries this layout
 * as its tag, so a click listener can read the row back from the clicked view.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.AddGoodsStyleEntity;
import com.dalsaza.umgg.util.ToastUtil;

/**
 * 添加商品 规格参数重用控件
 * <p>
 * 
 *
 */
public class SpecLayout extends LinearLayout {

	private EditText specEditText;
	EditText priceEditText;
	EditText stockEditText;
	private LinearLayout deleteLayout;
	private Context context;
	/**
	 * Only the two-argument constructor sets this before initView runs. The other constructors
	 * leave the delete area hidden.
	 */
	private boolean deleteVisible = false;
	
	long count;
	CountChangedListener countChangedListener;
	
	public SpecLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public SpecLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SpecLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public SpecLayout(Context context,boolean deleteVisible) {
		super(context);
		this.deleteVisible = deleteVisible;
		this.context = context;
		initView();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one toast. Price
	 * emptiness is tested before parsing, and any value equal to zero after parsing, such as
	 * "0.00", is rejected.
	 */
	public boolean isValid() {
		if (TextUtils.isEmpty(specEditText.getText())) {
			ToastUtil.showToast(context, "规格参数不能为空");
			return false;
		}

		if (TextUtils.isEmpty(priceEditText.getText())) {
			ToastUtil.showToast(context, "商品售价不能为空");
			return false;
		}

		if (Double.valueOf(priceEditText.getText().toString()) == 0) {
			ToastUtil.showToast(context, "商品售价不能为0");
			return false;
		}

		if (TextUtils.isEmpty(stockEditText.getText())) {
			ToastUtil.showToast(context, "商品库存不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Inflating with this as root attaches the row's views to this layout directly. The lookups
	 * below therefore search this layout's own children.
	 */
	private void initView() {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflate.inflate(R.layout.spec_goods_style, this);

		specEditText = (EditText) view.findViewById(R.id.edt_spec);
		priceEditText = (EditText) view.findViewById(R.id.edt_price);
		stockEditText = (EditText) view.findViewById(R.id.edt_count);
		deleteLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
		// Visibility is fixed once here from deleteVisible. No shown method changes it later.
		deleteLayout.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
		deleteLayout.setTag(this);
		
		bindTextWatchers();
	}

	public AddGoodsStyleEntity getGoodsStyle() {
		AddGoodsStyleEntity entity = new AddGoodsStyleEntity();
		entity.setStyleName(specEditText.getText().toString());
		entity.setPrice(priceEditText.getText().toString());
		entity.setStock(stockEditText.getText().toString());
		return entity;
	}
	
	public void setGoodsStyle(AddGoodsStyleEntity addGoodsStyleEntity) {
		specEditText.setText(addGoodsStyleEntity.getStyleName());
		priceEditText.setText(addGoodsStyleEntity.getPrice());
		stockEditText.setText(addGoodsStyleEntity.getStock());
	}
	
	/**
	 * Both watchers are given this layout. The stock input gets SpecCountWatcher and the price
	 * input gets DecimalInputWatcher.
	 */
	private void bindTextWatchers() {
		SpecCountWatcher countWatcher = new SpecCountWatcher(this);
		stockEditText.addTextChangedListener(countWatcher);
		DecimalInputWatcher pweatcher = new DecimalInputWatcher(this);
		priceEditText.addTextChangedListener(pweatcher);
	}
	
	public long getCount() {
		// Empty stock counts as 0; otherwise the whole text is parsed as a long.
		if(!TextUtils.isEmpty(stockEditText.getText())){
			return Long.valueOf(stockEditText.getText().toString());
		}
		
		return 0;
	}
	
	public void setDeleteListener(OnClickListener l) {
		// A null listener is ignored, so any earlier listener stays attached.
		if(l != null) {
			deleteLayout.setOnClickListener(l);
		}
	}
	
	public void setOnCountChanged(CountChangedListener countChangedListener) {
		this.countChangedListener = countChangedListener;
	}
	
	public interface CountChangedListener {
		void onCountChanged(long count);
	}
}
