/*
 * Handles a click on a ConfirmDialog built by UpdateDialogBuilder. With a network connection it
 * dismisses the dialog and passes the update's app URL to the builder's listener through onSelect.
 * Without one it shows the no-network toast and leaves the dialog open.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.update.UpdateInfo;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;

/**
 * 
 * <p>
 * 点击监听
 * 
 *
 */
class DialogClickListener implements View.OnClickListener {
	final UpdateDialogBuilder owner;

	private final ConfirmDialog dialog;

	private final UpdateInfo goodsItem;

	DialogClickListener(UpdateDialogBuilder owner,
			ConfirmDialog dialog, UpdateInfo goodsItem) {

		this.owner = owner;
		this.dialog = dialog;
		this.goodsItem = goodsItem;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isConnected(owner.activity)) {
			dialog.dismiss();
			if (owner.listener != null)
				owner.listener
						.onSelect(goodsItem.getAppUrl(), false);
		} else {
			ToastUtil.showToast(owner.activity,
					owner.activity.getString(R.string.no_net));
		}
		// This runs on every click, whether connected or not, so when both fire, onUpgrade comes
		// after onSelect.
		if(owner.listener != null) {
			owner.listener.onUpgrade(goodsItem);
		}
	}

}
