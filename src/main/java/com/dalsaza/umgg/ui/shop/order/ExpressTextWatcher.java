/*
 * Keeps the express screen's button in step with the input as the user types; of the three
 * callbacks, only onTextChanged does any work.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ExpressTextWatcher implements TextWatcher {
	
	final CheckExpressActivity activity;
	
	ExpressTextWatcher(CheckExpressActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed first, so whitespace-only input counts as empty: "  " hides the
		// button and " a" shows it.
		if (s.toString().trim().length()>0) {
			activity.bt.setVisibility(View.VISIBLE);
		}else {
			activity.bt.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
