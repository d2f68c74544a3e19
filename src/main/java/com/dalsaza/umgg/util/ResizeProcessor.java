/*
 * Holds a target width and height for scaling bitmaps with BitmapTransformer.scaleBitmap. In
 * method a, a zero in either target dimension makes it scale to the passed ImageSize instead; for
 * example, targets 0 and 200 use the given size.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ResizeProcessor implements BitmapProcessor {
	private final int targetWidth;
    private final int targetHeight;
    
    ResizeProcessor(int pWidth, int pHeight){
    	 targetWidth = pWidth;
         targetHeight = pHeight;
    }

	@Override
	public Bitmap process(Bitmap pIn) {
		return null;
	}

	public Bitmap a(Bitmap pIn, com.nostra13.universalimageloader.core.assist.ImageSize pSize) {
		if (targetWidth == 0 || targetHeight == 0 )
            return BitmapTransformer.scaleBitmap(pIn, pSize.getWidth(), pSize.getHeight());
        return BitmapTransformer.scaleBitmap(pIn, targetWidth, targetHeight);
	}
}
