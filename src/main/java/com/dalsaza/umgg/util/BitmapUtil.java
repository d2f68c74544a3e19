/*
 * Thin entry point that passes a file path straight to AppUtils.loadBitmap and returns its bitmap.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;

/**
 * 本地图片读取
 */
public class BitmapUtil {

	/**
	 * 读取本地图片：按尺寸采样、压缩到约 100KB，并按 EXIF 方向旋转（见 AppUtils.loadBitmap）
	 *
	 * @param path 图片文件路径
	 */
	public static Bitmap loadBitmap(String path) {
		return AppUtils.loadBitmap(path);
	}
}
