package com.dalsaza.umgg.ui.view.picturepick;

import android.graphics.Bitmap;
import com.dalsaza.umgg.util.BitmapTransformer;

/**
 * Resizes each decoded grid bitmap before it is shown.
 */
class ImageProcessor implements com.nostra13.universalimageloader.core.e.a {

	final PicLibraryGridAdapter adapter;

	ImageProcessor(PicLibraryGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Bitmap a(Bitmap bitmap, com.nostra13.universalimageloader.core.assist.c assist) {
		// The resized bitmap replaces the decoded one.
		bitmap = BitmapTransformer.resizeBitmap(bitmap, assist.a(), assist.b());
		return bitmap;
	}

	@Override
	public Bitmap a(Bitmap bitmap) {
		return null;
	}

}
