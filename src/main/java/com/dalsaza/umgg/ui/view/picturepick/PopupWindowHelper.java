/*
 * Wraps one PopupWindow around a given content view, full width and as tall as its content, and
 * offers showing it at the screen bottom or at an offset from the center, and closing it.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ScreenUtil;

public class PopupWindowHelper {

	/**
	 * Each helper owns its own window, created with size, focus and outside touch for its content
	 * view.
	 */
	private PopupWindow popupWindow;
	private Context context;

	public PopupWindowHelper(Context context, View contentview) {
		this.context = context;
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// On older Android versions a popup closes on an outside touch or the back key only
			// when it has a background, hence the empty drawable.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setContentView(contentview);
		}
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	public void setAnimation(Animation animation) {
	}

	@Deprecated
	public void showAt(View anchor, int xPixel, int yPixel) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow.showAtLocation(anchor, Gravity.CENTER, xPixel, yPixel);
		}
	}

	public View getContentView() {
		return popupWindow.getContentView();
	}

	public void showAtBottom(View anchor) {
		if (popupWindow != null) {
			// showAtLocation does nothing while the window is already showing, so the window is
			// dismissed first to reopen it at the new spot.
			popupWindow.dismiss();
			int screenHeight = ScreenUtil.getDisplayMetrics(context).heightPixels;
			popupWindow.setAnimationStyle(R.style.popmenu_anim);
			// The y offset counts from the top, so on a 1920-pixel screen with content measured at
			// 600, the popup starts at 1320 and ends at the bottom edge.
			popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, screenHeight - popupWindow.getContentView().getMeasuredHeight());
		}
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
