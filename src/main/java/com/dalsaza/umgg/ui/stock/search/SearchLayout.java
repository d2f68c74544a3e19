/*
 * Search header view that inflates its own back, type selector, input, clear, cancel and search
 * views and forwards user actions to one SearchListener. onClick dispatches clicks by view id, and
 * onTextChanged toggles the clear button and reports the new text. Until setOnSearchListener is
 * called, clicks and text edits do nothing, not even the clear-button toggle. Tapping the type
 * selector does not change its label here; it only asks the listener for the other type.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class SearchLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {

	private Context context;

	public static final String TYPE_BRAND = "品牌";
	public static final String TYPE_GOODS = "商品";
	
	private TextView selectView;
	private ImageView backButton;
	private TextView cancelButton;
	
	private EditText searchInput;
	private ImageView clearButton;
	private TextView searchButton;

	private SearchListener listener;

	public SearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Views are inflated and wired during construction, so they exist as soon as the view is
		// created from XML.
		this.context = context;
		initViews();
	}

	public void initViews() {
		// Inflates with this view as the parent, so the layout's views become children that
		// findViewById on this view can find.
		inflate(context, R.layout.brand_custom_search, this);
		selectView = (TextView) findViewById(R.id.tv_search_select);
		backButton = (ImageView) findViewById(R.id.iv_brand_search_back);
		cancelButton = (TextView) findViewById(R.id.tv_brand_search_cancel);
		searchInput = (EditText) findViewById(R.id.et_brand_search_text);
		searchButton = (TextView) findViewById(R.id.tv_brand_search);
		clearButton = (ImageView) findViewById(R.id.iv_brand_search_delete);
		
		selectView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		searchInput.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String selection = selectView.getText().toString();
		if (listener != null) {
			switch (v.getId()) {
			case R.id.iv_brand_search_back:
				listener.onBackClick();
				break;
			case R.id.tv_brand_search_cancel:
				// Cancel brings back the back button and hides itself before the listener is told.
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				listener.onCancelClick();
				break;
			case R.id.tv_brand_search:
				listener.onSearchClick();
				break;
			case R.id.tv_search_select:
				// Example: when the label reads TYPE_BRAND, a tap reports TYPE_GOODS and the
				// reverse; any other label text sends nothing.
				if (TYPE_BRAND.equals(selection)) {
					com.umeng.analytics.MobclickAgent.onEvent(context, "1022");
					listener.onTypeChanged(TYPE_GOODS);
				} else if (TYPE_GOODS.equals(selection)) {
					com.umeng.analytics.MobclickAgent.onEvent(context, "1021");
					listener.onTypeChanged(TYPE_BRAND);
				}
				break;
			case R.id.et_brand_search_text:
				listener.onInputClick();
				break;
			case R.id.iv_brand_search_delete:
				// Setting empty text fires onTextChanged, which hides the clear button and reports
				// an empty query before onClearClick runs.
				searchInput.setText("");
				listener.onClearClick();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	};

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (listener != null) {
			if (TextUtils.isEmpty(s)) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
			}
			// Reports the whole current text, not just the changed range.
			listener.onQueryChanged(searchInput.getText().toString());
		}
	};

	@Override
	public void afterTextChanged(Editable s) {
	};

	public SearchListener getSearchListener() {
		return listener;
	}

	public interface SearchListener {
		void onCancelClick();

		void onSearchClick();

		void onTypeChanged(String typeName);

		void onInputClick();

		void onQueryChanged(String text);

		void onClearClick();

		void onBackClick();
		
		void onSearchDismissed();
	}

	public void setOnSearchListener(SearchListener listener) {
		this.listener = listener;
	}

	public void setSearchButtonVisible(boolean enabled) {
		// Passing false uses GONE, so the search button takes no space in the layout.
		if (enabled) {
			searchButton.setVisibility(View.VISIBLE);
		} else {
			searchButton.setVisibility(View.GONE);
		}
	}

	public String getSelectText() {
		return selectView.getText().toString();
	}
}
