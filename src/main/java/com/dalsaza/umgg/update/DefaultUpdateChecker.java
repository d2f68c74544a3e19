/*
 * Turns each update-chain callback into a dialog. showUpdateDialog gets a reusable no-update
 * notice, hideUpdateDialog a cancelable update dialog and onUpdateConfirmed a non-cancelable one.
 * Declined and ignored callbacks reuse the hide and show paths.
 */
package com.dalsaza.umgg.update;

import android.app.Activity;
import android.app.Dialog;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;

/**
 * Checker that also shows a "no update" notice; its update dialogs show both buttons and can be
 * cancelled unless the update is forced.
 */
public class DefaultUpdateChecker extends UpdateChecker {

	CenterTextDialog noUpdateDialog =null;

	public DefaultUpdateChecker(Activity activity, UpdateDialogBuilder.UpdateListener dialogOptions) {
		super(activity, dialogOptions);
	}

	/**无可用更新*/
	@Override
	public void showUpdateDialog() {
		// The parent call reloads updateInfo first; the notice is built once and then only reshown
		// when not already visible, so repeated calls never stack notices.
		super.showUpdateDialog();
		if (activity != null && !activity.isFinishing()) {
				if(noUpdateDialog==null){
					noUpdateDialog = new CenterTextDialog(activity);
					noUpdateDialog.setTitle(activity.getString(R.string.setting_updatestatus_noupdate));
					noUpdateDialog.getDialog().setRightVisible(false);
					noUpdateDialog.getDialog().setLeftText(activity.getString(R.string.confirm));
					
				}
				if(!noUpdateDialog.getDialog().isShowing()){
					noUpdateDialog.getDialog().show();
				}
		}
	}

	@Override
	public void hideUpdateDialog() {
		super.hideUpdateDialog();
		// A fresh dialog is built on every call, from the info just reloaded.
		dialog = createDialog(true);
		if(activity != null && !activity.isFinishing() && dialog!=null){
			dialog.show();
		}
	}

	@Override
	public void onUpdateConfirmed() {
		super.onUpdateConfirmed();
		dialog = createDialog(false);
		if (activity != null && !activity.isFinishing() && dialog!=null) {
			dialog.show();
		}
	}
	
	@Override
	public void onUpdateDeclined() {
		super.onUpdateDeclined();
		// The super call and hideUpdateDialog each reload updateInfo, so the info is read twice
		// before the dialog is built.
		hideUpdateDialog();
	}

	@Override
	public void onUpdateIgnored() {
		super.onUpdateIgnored();
		showUpdateDialog();
	}
	
	//创建对话框
	private Dialog createDialog(boolean cancelable) {
		UpdateDialogBuilder builder = new UpdateDialogBuilder(activity, dialogOptions);
		return builder.buildDialog(updateInfo, true, cancelable);
	}
}
