/*
 * Shows the express screen's button only while the input has focus and holds text. Losing focus
 * always hides it, but gaining focus with empty text leaves its visibility as it was.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.TextUtils;
import android.view.View;

class ExpressFocusListener implements View.OnFocusChangeListener {
	
	final CheckExpressActivity activity;
	
	ExpressFocusListener(CheckExpressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(activity.et_input.getText())) {
				activity.bt.setVisibility(View.VISIBLE);
			}
		}else {
			activity.bt.setVisibility(View.INVISIBLE);
		}
		
	}

	
}
