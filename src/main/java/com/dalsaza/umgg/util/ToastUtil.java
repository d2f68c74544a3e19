/*
 * Shows short messages through one reused Toast, and passes timed and resource messages to
 * MyToast.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.widget.Toast;

import com.dalsaza.umgg.ui.view.MyToast;

public class ToastUtil {
	/**
	 * Built from the first caller's context and reused, so a new message replaces the shown text
	 * instead of queueing another toast; exceptions are swallowed.
	 */
	private static Toast toast;

	public static void showToast(Context context, String msg) { // 注意，弹出来提示框有间隔期，不需要连续弹出相同的
		try {
			if(toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {

		}
	}
	
	public static void showToast(Context context, String msg, int delay) {
		MyToast.showMessageDuration(context, msg, delay);
	}
	
	public static void showToast(Context mContext, int resId) {
		MyToast.showResource(mContext, resId);
	}
}
