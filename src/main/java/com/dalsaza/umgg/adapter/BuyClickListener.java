/*
 * Click handler for one OptShareAdapter row that passes the item with flag "2" to optListener, but
 * only for a logged-in user with a network connection.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class BuyClickListener implements View.OnClickListener {

	private final int position;
	final OptShareAdapter adapter;

	BuyClickListener(OptShareAdapter optShareAdapter, int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "1056");
		// Login is checked before the network, so a logged-out user goes to the login screen even
		// when offline and sees no toast.
		if (LoginHelper.isLoggedIn( adapter.activity)) {
			if (NetworkUtil.isNetworkAvailable(adapter.activity)) {
				if (null != adapter.optListener) {
					adapter.optListener.onShareSelected(
							adapter.getItem(position), "2");
				}
			} else {
				ToastUtil.showToast(adapter.activity,
						adapter.activity.getString(R.string.no_net));
			}
		} else {
			LoginHelper.startLogin(adapter.activity);
		}
	}
}
