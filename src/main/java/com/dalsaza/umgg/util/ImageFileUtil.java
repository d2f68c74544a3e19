/*
 * Forwards to BitmapFileUtil.saveBitmap, so its rules hold: PNG output, folder created, null
 * bitmap skipped, same name overwritten.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;

/**
 * 图片保存到文件
 */
public class ImageFileUtil {

	/**
	 * 把图片以 PNG 格式保存到目录下，目录不存在时先创建（同 BitmapFileUtil.saveBitmap）
	 *
	 * @param dir 目录
	 * @param fileName 文件名
	 * @param bitmap 要保存的图片
	 */
	public static void saveBitmap(String dir, String fileName, Bitmap bitmap) {
		BitmapFileUtil.saveBitmap(dir, fileName, bitmap);
	}
}
