/*
 * Manages two splash images stored as files under a fixed folder on external storage. The first
 * splash is fetched in the background by SplashDownloadTask into splash_imgfirst and shown by
 * showFirstSplash, which falls back to a drawable when no file is readable. The second splash is
 * loaded through ImageLoaderUtils with this class as listener: success saves the bitmap to
 * splash_imgsecond, while start, cancel and failure show the first splash instead, failure also
 * deleting the saved second file. showSecondSplash decides from its version and mark flags whether
 * to show the saved file, reload it from the URL or delete it.
 */
package com.dalsaza.umgg.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsaza.umgg.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SplashCacheLoader extends SimpleImageLoadingListener {
	
	/**
	 * splashDirectory and the two path constants name the same folder; SplashDownloadTask builds
	 * its target from splashDirectory and the first file name.
	 */
	public static final File splashDirectory = new File(Environment.getExternalStorageDirectory() + "/pcdlist/system_umgg/");
	// 第一张启动图
	public static final String splashFirstName = "splash_imgfirst";
	// 第二张启动图
	public static final String splashSecondName = "splash_imgsecond";
	public static final String firstSplashPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pcdlist" + File.separator + "system_umgg" + File.separator + splashFirstName;
	public static final String secondSplashPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pcdlist" + File.separator + "system_umgg" + File.separator + splashSecondName;
	/**
	 * Set false when a load starts and true on completion; static, so shared by every instance.
	 */
	private static boolean splashLoaded = false;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// isDownload is false, so this only displays the saved first splash or the default
		// drawable and starts no download.
		showFirstSplash((ImageView) view, "", R.drawable.boot_page, false);
		super.onLoadingStarted(imageUri, view);
		splashLoaded = false;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		showFirstSplash((ImageView) view, "", R.drawable.boot_page, false);
		super.onLoadingCancelled(imageUri, view);
	};
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		showFirstSplash((ImageView) view, "", R.drawable.boot_page, false);
		// With the file gone, loadBitmap returns null later, so the non-marked path of
		// showSecondSplash loads from the URL again.
		ScreenUtil.deleteFile(new File(secondSplashPath));
		super.onLoadingFailed(imageUri, view, failReason);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		splashLoaded = true;
		this.saveBitmap(splashDirectory.toString(), splashSecondName,
				loadedImage);
	}
	
	private static void ensureSplashDir() {
		File dir = new File(splashDirectory.toString());
		if(!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	public static void downloadSplash(String splashUrl) {
		ensureSplashDir();
		// The download runs on its own thread, so this returns at once and the new first splash is
		// seen only by a later showFirstSplash call.
		new SplashDownloadTask(splashUrl).start();
	}
	
	// 动态显示保存好的第一张启动图
	public static void showFirstSplash(ImageView splashView, String splashUrl,
			int defaultIcon, boolean isDownload) {
		Bitmap bitmap = loadBitmap(firstSplashPath);
		if(bitmap != null) {
			splashView.setImageBitmap(bitmap);
		} else {
			splashView.setImageResource(defaultIcon);
		}
		// The current image is set before any download starts, so the screen shows the old file
		// while the new one is fetched.
		if(isDownload && !TextUtils.isEmpty(splashUrl)) {
			downloadSplash(splashUrl);
		}
	}

	// 动态显示保存好的第二张启动图
	public static void showSecondSplash(ImageView splashView, String splashUrl,
			boolean isVersionNew, boolean isMark, Activity activity) {
		final Bitmap bitmap = loadBitmap(secondSplashPath);
		// A new version deletes the saved second splash and reloads it from splashUrl; otherwise,
		// when isMark is false, the saved file is shown or, if absent, loaded from the URL; when
		// isMark is true the saved file is only deleted.
		if(isVersionNew) {// 新版本
			ScreenUtil.deleteFile(new File(secondSplashPath));
			if(!TextUtils.isEmpty(splashUrl)) {
				ImageLoaderUtils.displayImageWithoutCache(splashUrl, splashView, new SplashCacheLoader());
			}
		} else {
			if(!isMark) {
				if(bitmap != null) {
					splashView.setImageBitmap(bitmap);
				} else if(!TextUtils.isEmpty(splashUrl)) {
					ImageLoaderUtils.displayImageWithoutCache(splashUrl, splashView, new SplashCacheLoader());
				}
			} else {
				ScreenUtil.deleteFile(new File(secondSplashPath));
			}
		}
	}

	/**
	 * 保存图片到本地目录
	 * @param path 目录
	 * @param fileName 文件名
	 * @param mBitmap 要保存的图片
	 */
	public void saveBitmap(String path, String fileName, Bitmap mBitmap) {
		ensureSplashDir();	
		BufferedOutputStream os = null;
		try {
			 // ensureSplashDir above creates the folder so this open can succeed; an existing file
			 // of that name is overwritten.
			 os = new BufferedOutputStream(new FileOutputStream(new File(path, fileName)), 2048);
			 mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					// Errors from flush or close are ignored.
					os.flush();
					os.close();
				} catch (Exception e) {
				}
			}
		}
	}

	
	 /**
	  * 读取本地手机目录下的图片
	  * @param path 图片路径
	  * @return 读取到的图片，失败时为null
	  */
	public static Bitmap loadBitmap(String path) {
		FileInputStream is = null;
		Bitmap bitmap = null;
		try {
				is = new FileInputStream(path);
				// decodeStream returns null for data it cannot decode and a missing file is
				// caught, so callers get null in both cases.
				bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
	}

	/**
	 * 比较两个版本号的大小<br>
	 * 前者大返回1，后者大返回2，相等返回0，无法比较返回-1
	 * 
	 * @param version1
	 * @param version2
	 * @return
	 */
	public static int compareVersions(String version1, String version2) {
		int comparisonResult = 1;
		// 记录较大的版本号，相等时为"="
		String biggerVersion = "";
		
		if (version1 != null && version2 != null) {
			String[][] versionArrays = new String[][]{version1.split("\\."), version2.split("\\.")};
			int[] count = new int[]{versionArrays[0].length, versionArrays[1].length};
			if (count[0] > 0 && count[1] > 0) {
				// The longer split drives the loop, with missing parts of the shorter one counted
				// as 0; on equal lengths index is 1. For "1.2" vs "1.10", 1 and 1 tie, then 10
				// beats 2, so 2 is returned; "1.0" vs "1" ends tied and returns 0.
				int index = count[0] > count[1] ? 0 : 1;
				int otherIndex = index == 0 ? 1 : 0;
				biggerVersion = "";
				for(int i = 0; i < count[index]; i ++) {
					try {
						int value = Integer.valueOf(versionArrays[index][i]);
						int otherValue = i < count[otherIndex] ? Integer.valueOf(versionArrays[otherIndex][i]) : 0;

						if(value > otherValue) {
							biggerVersion = index == 0 ? version1 : version2;
							break;
						}
						if (otherValue > value) {
							biggerVersion = otherIndex == 0 ? version1 : version2;
							break;
						}

						biggerVersion = "=";
					} catch (Exception e) {
						// A non-numeric part empties the result, which maps to -1, as does a null
						// argument.
						biggerVersion = "";
						break;
					}
				}
			}
		}

		// biggerVersion holds one of the input strings itself, so comparing it with each input
		// tells which one won, and "=" marks a tie.
		if (biggerVersion.equals(version1)) {
			return comparisonResult;
		} else if (biggerVersion.equals(version2)) {
			return 2;
		} else if (biggerVersion.equals("=")) {
			return 0;
		}
		return -1;
	}

}
