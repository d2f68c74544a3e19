/*
 * Adds nothing of its own. Building it wraps the list's current adapter and sets the item click
 * listener, so it has to be created after the adapter.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.app.Activity;
import android.widget.ListView;

/**
 * The bank list's swipe controller under the name the manager screen uses; all behaviour is in
 * {@link SwipeListController}, whose ActionListener and mode constants are reached through this
 * name too.
 */
class DismissibleBankList extends SwipeListController {

	DismissibleBankList(ListView listView, ActionListener listener, Activity activity) {
		super(listView, listener, activity);
	}
}
