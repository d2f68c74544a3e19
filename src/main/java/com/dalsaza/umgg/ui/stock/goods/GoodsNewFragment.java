/*
 * A goods list that always passes "1" to loadGoods; it loads page 1 when its view is created, and
 * any later page on request.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.os.Bundle;
import android.view.View;

public class GoodsNewFragment extends GoodsBaseFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}
	
	@Override
	public void loadPage(int page) {
		loadGoods("1", page);
	}
}
