/*
 * Encodes a string as a square QR code through ZXing's MultiFormatWriter, with UTF-8 as the
 * character set. It then copies the resulting bit matrix into an ARGB bitmap: set modules become
 * opaque black, and every other pixel keeps the array's default of zero, which is fully
 * transparent.
 */
package com.dalsaza.umgg.ui.view.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.Hashtable;

/**
 * @类型描述：二维码生成器
 */
public final class QrCodeEncoder {
	private static final int BLACK_COLOR = 0xff000000;

    /**
     * @说明：生成二维码 bitmap，未置位的像素保持透明
     * @throws WriterException 
     */
	public static Bitmap encodeToBitmap(String content, int qrCodeDimension) throws WriterException {
		// 编码提示：使用 utf-8 字符集
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		com.google.zxing.common.BitMatrix byteMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, qrCodeDimension, qrCodeDimension, hints);
		int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        // The bitmap takes its size from the matrix rather than from qrCodeDimension, with one int
        // per pixel in row-major order.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
          int offset = y * width;
          for (int x = 0; x < width; x++) {
            if (byteMatrix.get(x, y)) {
              pixels[offset + x] = BLACK_COLOR;
            }
          }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because rows are packed back to back in the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            
        return bitmap;
	}
}
