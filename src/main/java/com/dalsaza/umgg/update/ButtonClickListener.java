/*
 * Click listener that holds a ConfirmPopup reference and ignores every click.
 */
package com.dalsaza.umgg.update;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

	final ConfirmPopup owner;

	ButtonClickListener(ConfirmPopup confirm) {
		this.owner = confirm;
	}

	@Override
	public void onClick(View v) {
		// 点击不做处理
	}

}
