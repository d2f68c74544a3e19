/*
 * Click handler for one menu button: it calls the item's listener with the button and its fixed
 * list index, then closes the owning menu.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

	final ActionMenu owner;

	private final ActionMenu.MenuItemClickListener listener;

	private final int index;

	ButtonClickListener(ActionMenu owner, ActionMenu.MenuItemClickListener listener, int index) {
		this.owner = owner;
		this.listener = listener;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(v, index);
		owner.dismiss();
	}
}
