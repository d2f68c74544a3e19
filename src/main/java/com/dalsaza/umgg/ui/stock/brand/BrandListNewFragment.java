/*
 * The newest-brands tab: it loads with TYPE_NEW and requests page 1 itself as soon as its view
 * exists.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.os.Bundle;
import android.view.View;

public class BrandListNewFragment extends BrandListBaseFrament {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}

	@Override
	public void loadPage(int page) {
		loadData(TYPE_NEW, page);
	}

}
