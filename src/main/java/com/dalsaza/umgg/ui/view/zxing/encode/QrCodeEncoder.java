package com.dalsaza.umgg.ui.view.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.google.zxing.a_2;
import com.google.zxing.e_2;
import com.google.zxing.h;

import java.util.Hashtable;

/**
 * @类型描述：二维码生成器
 */
public final class QrCodeEncoder {
	/**
	 * Fully opaque black in ARGB; cells that are not set stay 0, which is fully transparent.
	 */
	private static final int BLACK_COLOR = 0xff000000;

    /**
     * @说明：生成二维码 bitmap，未置位的像素保持透明
     * @throws WriterException 
     */
	public static Bitmap encodeToBitmap(String content, int qrCodeDimension) throws WriterException {
		// 编码提示只被创建，未传给编码器
		new Hashtable<e_2, Object>().put(e_2.b, "utf-8");
		com.google.zxing.common.b byteMatrix = new h().a(content, a_2.a, qrCodeDimension, qrCodeDimension);
		int width = byteMatrix.c();
        int height = byteMatrix.d();
        // New int arrays start at 0, so only set cells need writing and the rest stay transparent.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
          // Row-major index: with width 200, cell (5, 2) lands at 2 * 200 + 5 = 405.
          int offset = y * width;
          for (int x = 0; x < width; x++) {
            if (byteMatrix.a(x, y)) {
              pixels[offset + x] = BLACK_COLOR;
            }
          }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because the array is packed row by row with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            
        return bitmap;
	}
}
