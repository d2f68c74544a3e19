/*
 * A goods list that always passes "2" to loadGoods; it starts at page 1 when its view is created.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.os.Bundle;
import android.view.View;

public class GoodsSaleFragment extends GoodsBaseFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadGoods("2", 1);
	}
	
	@Override
	public void loadPage(int page) {
		loadGoods("2", page);
	}
}
