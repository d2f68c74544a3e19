/*
 * Wraps the platform AlertDialog.Builder created from the given context in a chainable form. Each
 * setter passes its arguments on to the wrapped builder and returns this, so calls can be joined
 * in one expression. show() builds and displays the dialog. Setting the same property twice keeps
 * the last value, as on the wrapped builder.
 */
package com.dalsaza.umgg.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 
 * Alert对话框的构造器
 * 
 */
public class AlertDialogBuilder {
	private AlertDialog.Builder builder;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setItems(
			CharSequence[] items, DialogInterface.OnClickListener listener) {
		builder.setItems(items, listener);
		return this;
	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setTitle(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setMessage(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setPositiveButton(CharSequence text,
			final DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;

	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setNegativeButton(CharSequence text,
			final DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public com.dalsaza.umgg.ui.view.AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		builder.setOnCancelListener(listener);
		return this;
	}

	/**
	 * Each call creates a new dialog from the current settings, so calling show() twice opens two
	 * dialogs.
	 */
	public void show() {
		builder.show();
	}

}
