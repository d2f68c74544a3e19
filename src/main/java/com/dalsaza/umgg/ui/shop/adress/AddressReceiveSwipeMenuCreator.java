/*
 * Builds the swipe menu for each row of the receive list. The menu holds a single delete item with
 * a fixed RGB fill, the ic_delete icon, and a width that AppUtils.dipToPx computes from 90.0F.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenu;
import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenuCreator;
import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenuItem;
import com.dalsaza.umgg.util.AppUtils;

class AddressReceiveSwipeMenuCreator implements SwipeMenuCreator {
	final AdressReceiveActivity activity;

	AddressReceiveSwipeMenuCreator(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void createMenu(SwipeMenu menu) {

		// The item is created with the application context, while the width conversion is given
		// the activity itself.
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(AppUtils.dipToPx(activity, 90.0F));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
