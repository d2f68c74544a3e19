/*
 * A Universal Image Loader bitmap processor tied to the grid adapter; its helper a scales a bitmap
 * to the width and height of a given image size through BitmapTransformer.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.graphics.Bitmap;
import com.dalsaza.umgg.util.BitmapTransformer;

class ImageProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

	final PicLibraryGridAdapter adapter;

	ImageProcessor(PicLibraryGridAdapter adapter) {
		this.adapter = adapter;
	}

	public Bitmap a(Bitmap bitmap, com.nostra13.universalimageloader.core.assist.ImageSize assist) {
		bitmap = BitmapTransformer.resizeBitmap(bitmap, assist.getWidth(), assist.getHeight());
		return bitmap;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		return null;
	}

}
