/*
 * Normalizes the price text of a GoodsStyleView through PriceUtils when the field loses focus; it
 * reads the owner's package-private priceEdit directly.
 */
package com.dalsaza.umgg.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.util.PriceUtils;

class PriceFocusListener implements View.OnFocusChangeListener {
	final GoodsStyleView owner;

	PriceFocusListener(GoodsStyleView owner) {
		this.owner = owner;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (!TextUtils.isEmpty(owner.priceEdit.getText())) {
				// setText also notifies the owner's text watcher.
				owner.priceEdit.setText(PriceUtils.normalizePrice(owner.priceEdit.getText().toString()));
			}
		}
	}
}
