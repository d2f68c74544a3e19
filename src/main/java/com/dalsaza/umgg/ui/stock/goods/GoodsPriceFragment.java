/*
 * A goods list whose loadGoods argument comes from the host's getSortParam, so it must be hosted
 * by NewProductActivity. refresh shows loading and reloads a page, and destroying the fragment
 * makes the host's price control clickable again.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.os.Bundle;
import android.view.View;

public class GoodsPriceFragment extends GoodsBaseFragment {

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}
	
	
	@Override
	public void loadPage(int page) {
		loadGoods(((NewProductActivity)activity).getSortParam(), page);
	}
	
	public void refresh(int page) {
		showLoading(true);
		loadPage(page);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((NewProductActivity)activity).setPriceClickable(true);
	}
	
}
