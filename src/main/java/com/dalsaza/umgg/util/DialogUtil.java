/*
 * Shows any view as a centered dialog on a transparent window, replacing AlertDialog's own layout
 * after it is shown.
 */
package com.dalsaza.umgg.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 以自定义 View 为内容的对话框
 */
public class DialogUtil {

	/**
	 * 创建并显示一个居中、以 view 为全部内容的对话框
	 *
	 * @param context Activity
	 * @param view 对话框内容，可重复使用（会先从上一个对话框中移除）
	 * @return 已显示的对话框
	 */
	public static AlertDialog showCenterDialog(Context context, View view) {
		// 同一个 view 再次显示时，先从上一个对话框的窗口中移除
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// A bare dialog with no title or buttons; tapping outside dismisses it.
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// show 之后再替换内容，去掉系统对话框的标题、按钮和边框
		Window window = dialog.getWindow();
		// A transparent background drops the default dialog frame, so only the view's own drawing
		// shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.CENTER);
		// A view still attached to another parent would make this call throw
		// IllegalStateException, which is why it is detached first.
		window.setContentView(view);
		return dialog;
	}

	/**
	 * 创建并显示以 view 为内容的对话框（同 showCenterDialog）
	 */
	public static AlertDialog showViewDialog(Context context, View view) {
		return showCenterDialog(context, view);
	}
}
