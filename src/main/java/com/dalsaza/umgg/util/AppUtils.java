/*
 * Static helpers for an Android app: string storage in private SharedPreferences files, device and
 * package queries, dp/px/sp conversion, sizing a ListView to its content, an image loading
 * pipeline and a click debounce. Images pass through loadBitmap, which decodes a downsampled copy
 * from a file path, shrinks its JPEG encoding toward 100 KB, then rotates the result by the angle
 * read from the file's EXIF orientation tag. The only shared state is lastClickTime, which
 * isFastClick both reads and updates, so every caller shares one debounce window.
 */
package com.dalsaza.umgg.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class AppUtils {

	/**
	 * 把值存进当前preference里
	 *
	 * @param context
	 *            内容环境变量
	 * @param prefsName
	 *            保存字段
	 * @param privateKey
	 *            获取到的值
	 * @param value
	 *            值
	 */
	public static void savePreference(Context context, String prefsName, String privateKey, String value) {
		// commit writes synchronously before returning.
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putString(privateKey, value);
		editor.commit();
	}

	/**
	 * 得到Preference里的key对应的值
	 *
	 * @param context
	 *            内容环境变量
	 * @param prefsName
	 *            保存字段
	 * @param privateKey
	 *            获取到的值
	 * @return
	 */
	public static String getPreference(Context context, String prefsName, String privateKey) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A missing key yields the empty string, so callers cannot tell an unset key from a stored
		// empty value.
		String str = "";
		if (preferences != null)
			str = preferences.getString(privateKey, "");
		return str;
	}

	/**
	 * 清除本地数据
	 *
	 * @param context
	 *            内容环境变量
	 * @param prefsName
	 *            保存字段
	 */
	public static void clearPreferences(Context context, String prefsName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		// Removes every key stored under prefsName, not only those written through savePreference.
		editor.clear();
		editor.commit();
	}

	/**
	 * 获得当前SDK版本
	 *
	 * @return SDK版本号
	 */
	public static String getSdkVersion() {
		return Build.VERSION.SDK_INT + "";
	}

	/**
	 * 获得当前应用软件的版本
	 *
	 * @param context
	 *            内容环境变量
	 * @param flag
	 *            0表示要版本名称，1表示要版本号
	 * @return 应用软件版本名称或版本号
	 */
	public static String getAppVersion(Context context, int flag) {
		String verString = "";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			// Flag 0 selects versionName and any other value returns versionCode as text; on a
			// lookup failure the method logs and returns the empty string.
			verString = flag == 0 ? packageInfo.versionName : packageInfo.versionCode + "";

		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return verString;
	}

	/**
	 * 获得当前系统屏幕宽度
	 *
	 * @return 屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 获得当前系统屏幕高度
	 *
	 * @return 屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 转换bitmap为byte
	 *
	 * @param bitmap
	 *            要转换的图片
	 * @return byte数组
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		// PNG is lossless, so the quality argument has no effect and the bytes hold the full
		// image.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

		byte[] bytesbit = os.toByteArray();
		return bytesbit;

	}

	/**
	 * 判断程序是否在前台运行
	 *
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInForeground(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the most recent task is requested; the app counts as foreground when that task's
		// top activity belongs to packageName.
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

		if (runningTasks.size() > 0) {
			ComponentName cn = runningTasks.get(0).topActivity;

			if (packageName.equals(cn.getPackageName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 设置listView高度
	 *
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) {

		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {
			return;
		}

		int height = 0;
		// 计算所有子项的高度
		int itemCount = listAdapter.getCount();
		for (int i = 0; i < itemCount; i++) {
			// A null convertView makes the adapter build a fresh view for each item, and
			// measure(0, 0) uses an unspecified size so the item reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			// 获取子项高度
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			height += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider is added between each pair of items, plus the bottom padding; for example 3
		// items of 50 px with 2 px dividers and 4 px padding give 150 + 4 + 4 = 158.
		params.height = height + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}

	
	 /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 11 dp at density 1.5 is
        // 16.5 + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 17 px at density 1.5 is 11.33 + 0.5, which truncates to 11 dp.
        return (int) (pxValue / scale + 0.5f);
    }
    
    /**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int pxToSp(Context context, float pxValue) {
		// scaledDensity includes the user's font scale, so the result matches text sizes in sp.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	// 读取图片属性：旋转的角度
	public static int getExifRotation(String uriPath) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(uriPath);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			// Only the three pure rotation values map to an angle; any other orientation, a
			// missing tag or an unreadable file leaves 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static final Bitmap loadBitmap(String uriPath) {

		Bitmap bitmap = decodeSampledBitmap(uriPath);

		return rotateBitmap(getExifRotation(uriPath), bitmap);
	}

	// 传入角度：0,90,180,270
	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		// Filtering smooths the rotated pixels, and for 90 or 270 degrees the new bitmap has width
		// and height swapped.
		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bmp;
	}

	/**
	 * 压缩图片，直到大小不超过100KB
	 * 
	 * @param bitmap
	 * @return
	 */
	private static Bitmap compressBitmap(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// The first loop pass also uses quality 100, because options drops only after compressing;
		// later passes use 90, 80 and so on. The test uses whole kilobytes, so anything up to
		// 103423 bytes is accepted.
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10

		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
		return newBitmap;
	}

	/**
	 * 压缩图片的近似大小
	 * 
	 * @param uriPath
	 * @return
	 */
	private static Bitmap decodeSampledBitmap(String uriPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only reads the header into outWidth and outHeight
		// and returns no pixels; clearing the flag lets the second decode load real pixels.
		BitmapFactory.decodeFile(uriPath, options);
		options.inJustDecodeBounds = false;

		float scale = 0;
		int width = options.outWidth;
		int height = options.outHeight;
		float width_scale = 480;
		float height_scale = 800;
		// Landscape or square images wider than 480 scale by width/480, portrait images taller than
		// 800 by height/800, and small images use 1. For example, 1920x1080 gives 4, and
		// 1000x600 gives 2.08, which becomes 2.
		if (width >= height && width > width_scale) {
			scale = options.outWidth / 480f;
		} else if (width < height && height > height_scale) {
			scale = options.outHeight / 800f;
		}else{
		    scale = 1;
		}
		// The float scale is truncated to an int sample size, which the decoder rounds down to a
		// power of two.
		options.inSampleSize = (int) (scale > 0 ? scale : 1);
		Bitmap bitmap = BitmapFactory.decodeFile(uriPath, options);

		return compressBitmap(bitmap);
	}

	/**
	 * Time in milliseconds of the last click accepted by isFastClick; starting at 0 makes the
	 * first call return false.
	 */
	private static long lastClickTime = 0;
	
	/*判断是否为快速点击*/
	public static boolean isFastClick(){
		  long curTime = System.currentTimeMillis();
		  long tsInterval = curTime - lastClickTime;
		  // A fast click returns true without updating lastClickTime, so the window runs from the
		  // last accepted click: with clicks at 5000, 5600 and 6100 ms, 5600 is fast and 6100 is
		  // accepted.
		  if(0 < tsInterval && tsInterval< 1000) {
		    return true;
		  }
		  lastClickTime = curTime;
		  return false;
	}
	
}
