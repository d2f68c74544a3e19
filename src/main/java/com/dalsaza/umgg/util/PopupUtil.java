/*
 * Builds PopupWindows that span the full width, wrap their content's height, sit on a white
 * background and receive touches from outside. createPopupWindow inflates a layout resource and
 * passes the view to createPopupWindowWithView, which does the setup and returns the window
 * without showing it.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 
 * 弹窗工具
 * 
 */
public class PopupUtil {

	public static PopupWindow createPopupWindow(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a null parent, layout_width and layout_height on the layout's root are ignored, so
		// the popup's own width and height set the size.
		View pickerView = inflater.inflate(layoutId, null);
		return createPopupWindowWithView(context, pickerView);
	}

	public static PopupWindow createPopupWindowWithView(Context context,
			View view) {

		PopupWindow popupWindow = new PopupWindow(context);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		return popupWindow;
	}

}
