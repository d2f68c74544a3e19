/*
 * Saves a bitmap in the umgg folder on external storage under a millisecond timestamp name, then
 * broadcasts a media scan for that file.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 图片保存到手机相册
 */
public class ImageSaveUtil {

	/**
	 * 把图片保存到 SD 卡 umgg 目录（文件名为当前毫秒数.png），并通知媒体库扫描，使其出现在相册中
	 *
	 * @param context 上下文
	 * @param bitmap 要保存的图片，为 null 时不保存
	 */
	public static void saveBitmap(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// dir and fileName are built once and reused for the scan, so the scanned path matches the
		// written file exactly.
		String dir = Environment.getExternalStorageDirectory() + "/umgg";
		String fileName = System.currentTimeMillis() + ".png";
		BitmapFileUtil.saveBitmap(dir, fileName, bitmap);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(dir, fileName)));
		context.sendBroadcast(intent);
	}
}
