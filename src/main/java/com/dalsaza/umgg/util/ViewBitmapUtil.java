/*
 * Returns the view's drawing-cache bitmap, which belongs to the view; the cache stays enabled
 * after the call.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Description :截取 View 生成Bitmap
 */
public class ViewBitmapUtil {

	public static Bitmap captureView(View view) {
		view.requestFocus();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}
	
}
