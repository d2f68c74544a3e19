/*
 * Brand list page that loads page 1 once its view is created. It passes "3" as the list type to
 * loadData for every page.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.os.Bundle;
import android.view.View;

public class BrandListRebateFragment extends BrandListBaseFrament {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPage(1);
	}

	@Override
	public void loadPage(int page) {
		loadData("3", page);
	}

}
