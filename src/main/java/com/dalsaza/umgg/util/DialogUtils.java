/*
 * Builds title-less dialogs with a transparent window background, from either a layout resource or
 * a ready view. createStyledDialog inflates the layout and passes it to createDialogWithView. That
 * method also applies an optional theme, sets the window's layout width to fill the parent and
 * anchors the window to the bottom.
 */
package com.dalsaza.umgg.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

public class DialogUtils {
	public static Dialog createDialog(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(layoutId, null);

		Dialog dialog = new Dialog(context);
		// The no-title feature is requested before setContentView because Android rejects window
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		return dialog;
	}

	public static Dialog createStyledDialog(Context context, int layoutId,
			int style) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(layoutId, null);
		return createDialogWithView(context, rootView, style);
	}

	public static Dialog createDialogWithView(Context context, View view,
			int style) {
		Dialog dialog;
		// A style of 0 or less means no theme, so the dialog uses the platform default dialog
		// theme.
		if (style > 0) {
			dialog = new Dialog(context, style);
		} else {
			dialog = new Dialog(context);
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		Window window = dialog.getWindow();
		LayoutParams wl = window.getAttributes();
		wl.width = LayoutParams.FILL_PARENT;
		window.setGravity(Gravity.BOTTOM);

		return dialog;
	}
}
