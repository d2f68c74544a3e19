/*
 * Toasts built from a custom layout with a message and an icon, placed at the bottom or center of
 * the screen. The static show helpers share one instance: the first call builds it, and later
 * calls reuse it and replace its text, cancelling it first on platform versions below 14. setText
 * and setIconRes work only on toasts whose view has the expected ids.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaza.umgg.R;

public class MyToast extends Toast {
	public MyToast(Context context) {
		super(context);
	}

	public static MyToast makeBottomToast(Context context, CharSequence text,
			int duration) {
		MyToast result = new MyToast(context);

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.view_mytoast, null);
		TextView tv = (TextView) v.findViewById(R.id.tips_msg);
		tv.setText(text);

		result.setView(v);
		// Bottom gravity with a y offset of 120 pixels lifts the toast above the screen edge.
		result.setGravity(Gravity.BOTTOM, 0, 120);
		result.setDuration(duration);

		return result;
	}

	public static MyToast makeCenterToast(Context context,
			CharSequence text, int duration) {
		MyToast result = new MyToast(context);
		// Get the LayoutInflater service
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.view_mytoast, null);
		TextView tv = (TextView) v.findViewById(R.id.tips_msg);
		tv.setText(text);
		// Set other options
		result.setView(v);
		result.setGravity(Gravity.CENTER, 0, 0);
		result.setDuration(duration);
		return result;
	}

	public static MyToast makeBottomToastRes(Context context, int resId,
			int duration) throws Resources.NotFoundException {
		// Looks up the text and throws NotFoundException for an unknown id.
		return makeBottomToast(context, context.getResources().getText(resId),
				duration);
	}

	public static Toast makeToastRes(Context context, int resId, int duration)
			throws Resources.NotFoundException {
		return makeBottomToastRes(context, resId, duration);
	}

	/**
	 * Throws when the toast has no view or its view lacks the icon ImageView, as with a plain
	 * Toast made elsewhere.
	 */
	public void setIconRes(int resId) {
		if (null == this.getView()) {
			throw new RuntimeException(
					"This Toast was not created with Toast.makeText()");
		}

		ImageView v = (ImageView) this.getView().findViewById(R.id.tips_icon);
		if (null == v) {
			throw new RuntimeException(
					"This Toast was not created with Toast.makeText()");
		}

		v.setImageResource(resId);
	}

	@Override
	public void setText(CharSequence s) {
		if (null == this.getView()) {
			throw new RuntimeException(
					"This Toast was not created with Toast.makeText()");
		}
		TextView tv = (TextView) this.getView().findViewById(R.id.tips_msg);
		if (null == tv) {
			throw new RuntimeException(
					"This Toast was not created with Toast.makeText()");
		}

		tv.setText(s);
	}

	/**
	 * Shared by all show helpers; it keeps the context, gravity and duration of the call that
	 * created it.
	 */
	private static MyToast instance;

	public static void showWithIcon(Context context, int id, String msg) {
		if (null != instance) {
			// On versions below 14 the visible toast is cancelled before being shown again.
			if (android.os.Build.VERSION.SDK_INT < 14) {
				instance.cancel();
			}
		} else {
			instance = MyToast.makeBottomToast(context, msg, Toast.LENGTH_SHORT);
		}
		instance.show();
		instance.setIconRes(id);
		instance.setText(msg);
	}

	public static void showMessage(Context context, String msg) {
		if (null != instance) {
			if (android.os.Build.VERSION.SDK_INT < 14) {
				instance.cancel();
			}
		} else {
			instance = MyToast.makeBottomToast(context, msg, Toast.LENGTH_SHORT);
		}
		instance.show();
		instance.setText(msg);
	}

	/**
	 * 控制Toast显示格式
	 * @param context 上下文
	 * @param msg 消息文字
	 * @param time 显示时间
	 */
	public static void showMessageDuration(Context context, String msg, int time) {
		if (null != instance) {
			if (android.os.Build.VERSION.SDK_INT < 14) {
				instance.cancel();
			}
		} else {
			// time and center gravity apply only when this call creates the instance; a reused
			// instance keeps its earlier duration and position.
			instance = MyToast.makeCenterToast(context, msg, time);
		}
		instance.show();
		instance.setText(msg);
	}

	public static void showResource(Context context, int resource) {
		if (null != instance) {
			if (android.os.Build.VERSION.SDK_INT < 14) {
				instance.cancel();
			}
		} else {
			instance = MyToast.makeBottomToastRes(context, resource,
					Toast.LENGTH_SHORT);
		}
		instance.show();
		// Toast.setText(int) resolves the resource and passes the text on to the setText override
		// above.
		instance.setText(resource);
	}

}
