/*
 * Confirm button of the delete dialog: it closes the dialog, logs an analytics event and sends a
 * delete request for the bank at the stored position, passing the activity twice.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.view.View;

import com.dalsaza.umgg.bean.BankInfo;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class DeleteBankConfirmListener implements View.OnClickListener {

	final BankManagerCallback owner;
	private final CenterTextDialog dialog;
	private final int position;

	DeleteBankConfirmListener(BankManagerCallback callback, CenterTextDialog centertextdialog, int position) {
		owner = callback;
		dialog = centertextdialog;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		dialog.getDialog().dismiss();
		MobclickAgent.onEvent(owner.activity.getApplicationContext(), "1566");
		BankInfo shipAddress = owner.activity.bankList.get(position);
		// The bank id is read from bankList at click time, so position must still be a valid index
		// into the list then.
		ApiRequests.deleteUserBank(owner.activity, owner.activity, owner.activity.bankList.get(position).getBankId());
	}
}
