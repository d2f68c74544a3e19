/*
 * Edit action for a locked document form. It sets editing so that back asks for confirmation,
 * shows submit and its message, and clears the number so it must be entered again. It also
 * re-enables the type, name and number fields, relying on the activity's package-private fields.
 */
package com.dalsaza.umgg.ui.shop.cardtype;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EnableEditListener implements View.OnClickListener {
	final AddCardTypeActivity activity;

	EnableEditListener(AddCardTypeActivity addCardTypeActivity) {
		this.activity = addCardTypeActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1571");
		this.activity.editing = true;
		this.activity.submitButton.setVisibility(View.VISIBLE);
		this.activity.messageView.setVisibility(View.VISIBLE);
		this.activity.numberInput.setText("");
		this.activity.cardTypeView.setEnabled(true);
		this.activity.nameInput.setEnabled(true);
		this.activity.numberInput.setEnabled(true);
		this.activity.cardTypeLayout.setEnabled(true);
	}
}
