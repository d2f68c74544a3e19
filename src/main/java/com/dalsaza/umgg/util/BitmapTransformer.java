/*
 * Prepares local images for upload: decodeFile subsamples, scales to a square bound and applies
 * EXIF rotation, then compress writes JPEG bytes. Main images use a 640 bound and lower quality
 * from 100 until at most 100 KB. Detail images use 1280 at fixed quality 80. The other public
 * methods are aliases over these two paths.
 */
package com.dalsaza.umgg.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片缩放与上传前压缩
 */
public class BitmapTransformer {

	/** 商品主图（轮播图）最长边 */
	private static final int MAIN_IMAGE_SIZE = 640;
	/** 商品主图压缩后的最大体积（KB） */
	private static final int MAIN_IMAGE_KB = 100;
	/** 详情图、分享图最长边 */
	private static final int DETAIL_IMAGE_SIZE = 1280;
	/** 详情图、分享图的 JPEG 质量 */
	private static final int DETAIL_IMAGE_QUALITY = 80;

	/**
	 * 把图片缩放成指定宽高（不保持比例），宽高不大于 0 时原样返回
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// Returns the same instance when nothing changes, so callers cannot assume they got a
		// copy.
		if (bitmap == null || width <= 0 || height <= 0
				|| (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 按比例缩小图片，使其不超过指定宽高；本来就不超过时原样返回
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
			return bitmap;
		}
		// Example: 2000x1500 into 1280x1280 gives min(0.64, 0.853) = 0.64, so 1280x960; the
		// smaller ratio keeps both sides in bounds.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		// A scale of 1 or more means the image already fits, so it is never enlarged.
		if (scale >= 1) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 本地图片转成上传用的 JPEG 数据（最长边 1280，质量 80）
	 *
	 * @return 图片数据，读取失败时为 null
	 */
	public static byte[] toBytes(String path) {
		Bitmap bitmap = decodeFile(path, DETAIL_IMAGE_SIZE);
		if (bitmap == null) {
			return null;
		}
		return compress(bitmap, DETAIL_IMAGE_QUALITY, 0);
	}

	/**
	 * 压缩商品主图：最长边 640，JPEG 不超过 100KB
	 *
	 * @return 上传用的输入流，读取失败时为 null
	 */
	public static InputStream compressGoodsImage(String path) {
		Bitmap bitmap = decodeFile(path, MAIN_IMAGE_SIZE);
		if (bitmap == null) {
			return null;
		}
		return new ByteArrayInputStream(compress(bitmap, 100, MAIN_IMAGE_KB));
	}

	/**
	 * 压缩商品主图（同 compressGoodsImage）
	 */
	public static InputStream compressBannerImage(String path) {
		return compressGoodsImage(path);
	}

	/**
	 * 压缩商品主图（同 compressGoodsImage）
	 */
	public static InputStream compressForUpload(String path) {
		return compressGoodsImage(path);
	}

	/**
	 * 压缩商品详情图：最长边 1280，JPEG 质量 80
	 *
	 * @return 上传用的输入流，读取失败时为 null
	 */
	public static InputStream compressDetailImage(String path) {
		byte[] data = toBytes(path);
		return data == null ? null : new ByteArrayInputStream(data);
	}

	/**
	 * 压缩商品详情图（同 compressDetailImage）
	 */
	public static InputStream decodeForUpload(String path) {
		return compressDetailImage(path);
	}

	/**
	 * 读取本地图片：先按 2 的幂采样，再缩小到最长边不超过 maxSize，并按 EXIF 方向旋转
	 */
	private static Bitmap decodeFile(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only decode returns no bitmap but fills outWidth and outHeight; a size of
		// zero or less means the file is not a readable image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		// Doubles while halving still leaves the long side at least maxSize, so the decode never
		// drops below the bound. Example: 4000 with 1280 gives 4000/2 = 2000, which passes, and
		// 4000/4 = 1000, which fails, so sampleSize is 2.
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// Finishes the trim sampling cannot hit exactly; because the bound is square, rotating
		// afterwards keeps the long side within maxSize.
		bitmap = resizeBitmap(bitmap, maxSize, maxSize);
		int rotation = AppUtils.getExifRotation(path);
		if (rotation != 0) {
			bitmap = AppUtils.rotateBitmap(rotation, bitmap);
		}
		return bitmap;
	}

	/**
	 * 压缩成 JPEG 数据
	 *
	 * @param quality 起始质量
	 * @param maxKb 大于 0 时逐次降低质量（每次 10），直到不超过 maxKb 或质量降到 10
	 */
	private static byte[] compress(Bitmap bitmap, int quality, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Size is checked in whole KB by integer division, so 103,000 bytes counts as 100 and
		// passes; quality steps 100, 90, and so on, and stops at 10 even if the data is still too
		// large.
		while (maxKb > 0 && baos.size() / 1024 > maxKb && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}
}
