/*
 * When any swipe starts, every row whose Address has selectedStatus "1" is passed to setNoSwip,
 * whatever position was swiped.
 */
package com.dalsaza.umgg.ui.shop.adress;

import com.dalsaza.umgg.ui.view.swipeListView.SwipeMenuListView;

class AddressReceiveSwipeListener implements SwipeMenuListView.OnSwipeStartListener {
	final AdressReceiveActivity activity;

	AddressReceiveSwipeListener(AdressReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int position) {
		for (int i = 0; i < activity.addressList.size(); i++) {
			if (activity.addressList.get(i).getSelectedStatus().equals("1")) {
				activity.addressListView.setNoSwip(i);
			}
		}
	}
}
