/*
 * Writes a bitmap to a PNG file, creating the folder first; I/O failures are printed and
 * swallowed, so callers get no result.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到文件
 */
public class BitmapFileUtil {

	/**
	 * 把图片以 PNG 格式保存到目录下，目录不存在时先创建，同名文件会被覆盖
	 *
	 * @param dir 目录
	 * @param fileName 文件名
	 * @param bitmap 要保存的图片，为 null 时不保存
	 */
	public static void saveBitmap(String dir, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		BufferedOutputStream os = null;
		try {
			// If opening the file fails, os stays null and the finally block skips closing; the
			// 2048-byte buffer is flushed explicitly before close.
			os = new BufferedOutputStream(new FileOutputStream(new File(folder, fileName)), 2048);
			// PNG is lossless, so the quality value of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
