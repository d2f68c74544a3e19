/*
 * Links swipe-list actions to the bank manager activity. Delete opens a confirmation dialog whose
 * two buttons are handled by separate listeners. Edit sends the chosen card back to the calling
 * screen. The dismiss, swipe and drag callbacks do nothing here.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.content.Intent;
import android.widget.ListView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.umeng.analytics.MobclickAgent;

class BankManagerCallback implements SwipeListController.ActionListener {

	final ManagerBankActivity activity;
	BankManagerCallback(ManagerBankActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onDelete(final int position) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1565");
		final CenterTextDialog dialog = new CenterTextDialog(activity);
		dialog.setTitle(activity.getString(R.string.manager_delete_title));
		dialog.getDialog().setRightText(activity.getString(R.string.manager_ok));
		// The right button gets the position to delete, while the left one only closes the dialog
		// and refreshes the list.
		dialog.getDialog().setLeftListener(new DeleteDialogOkListener(this, dialog));
		dialog.getDialog().setRightListener(new DeleteBankConfirmListener(this, dialog, position));
		dialog.getDialog().show();
	}

	@Override
	public void onDismiss(ListView listView, int[] dismissPositions) {
		
	}

	@Override
	public void onSwipe(int position) {

	}

	@Override
	public void onDrag(int index) {
	}

	/**
	 * Reads the card at position from bankList and finishes with result code 1037, so the caller
	 * gets the bank id, name, card number and card kind under the MANAGER_ keys.
	 */
	@Override
	public void onEdit(int position) {
		Intent intent = new Intent();
		// With a null or empty list the result is still sent, but with no extras.
		if (activity.bankList != null && activity.bankList.size() > 0) {
			intent.putExtra("MANAGER_BANKID", activity.bankList.get(position).getBankId());
			intent.putExtra("MANAGER_BANKNAME", activity.bankList.get(position).getBankName());
			intent.putExtra("MANAGER_BANKNUM", activity.bankList.get(position).getCardNumber());
			intent.putExtra("MANAGER_BANKTYPE", activity.bankList.get(position).getCardKind());
		}
		activity.setResult(1037, intent);
		activity.finish();
	}

}
