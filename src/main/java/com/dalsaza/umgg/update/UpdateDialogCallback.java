/*
 * Callbacks for showing, hiding and answering the update dialog.
 */
package com.dalsaza.umgg.update;

public interface UpdateDialogCallback {

	public void showUpdateDialog();
	
	public void hideUpdateDialog();

	public void onUpdateConfirmed();

	public void onUpdateDeclined();

	public void onUpdateIgnored();
	
}
