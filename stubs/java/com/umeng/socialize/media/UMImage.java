// Stand-in for the Umeng share SDK (not served by any registry): an image to share, kept as given
// (URL, file, bitmap, bytes or resource id); nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
	private final Object source;

	public UMImage(Context context, String url) {
		source = url;
	}

	public UMImage(Context context, File file) {
		source = file;
	}

	public UMImage(Context context, Bitmap bitmap) {
		source = bitmap;
	}

	public UMImage(Context context, byte[] bytes) {
		source = bytes;
	}

	public UMImage(Context context, int resId) {
		source = resId;
	}
}
