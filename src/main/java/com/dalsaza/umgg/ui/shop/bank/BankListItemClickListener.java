/*
 * Handles a tap on a bank list row through the shared SwipeListController: a plain tap reports an
 * edit, and a tap during a swipe state closes a row that was opened earlier.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
	final SwipeListController owner;
	
	BankListItemClickListener(SwipeListController controller){
		owner = controller;
	}
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The edit uses the controller's currentPosition, not the tapped position argument, and
		// happens only when animating is false and threshold is below 5100.
		if (!owner.animating && owner.threshold < 5100.0F) {
			SwipeListController.callback.onEdit(owner.currentPosition);
		}  else {
			// A row is closed only when openedTarget differs from openedView; both references are
			// then cleared so the same row is not closed twice.
			if (owner.openedTarget != null) {
				if (owner.openedView != owner.openedTarget) {
					owner.closeItem(owner.openedTarget);
					owner.openedTarget = null;
					owner.openedView = null;
				}
			}
		}
    }
    
}
