/*
 * Turns a list of image URLs or file paths into File objects for sharing. changeURLToFile first
 * asks ImageLoaderUtils to display each item into a throwaway ImageView. It then searches the
 * image loader's disk cache for files whose names contain an item's MD5 name, falling back to a
 * File built from the item itself. changeURLToFileUseAQ instead maps http and https URLs to the
 * AndroidQuery cache file and treats other items as plain file paths. Both return an array with
 * the input's length and order, or an empty array for null or empty input.
 */
package com.dalsaza.umgg.share;

import android.content.Context;
import android.widget.ImageView;

import com.androidquery.util.AQUtility;
import com.dalsaza.umgg.util.ImageLoaderUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 *         功能描述 _UM社会化分享工具类
 */
public class ShareUtils {

	public static File[] changeURLToFile(Context context, List<String> lists) {

		if (lists != null && lists.size() > 0) {
			// The cache lookup below runs right after these calls return. Any image not on disk by
			// then falls back to new File(url) in getPic.
			initPic(context, lists);
			
			//获取所有ImageLoader中图片的File形式及Name
			File[] files = getImageLoaderPic(getMD5Url(lists));

			File[] changefile = new File[lists.size()];

			for (int i = 0; i < lists.size(); i++) {
				changefile[i] = getPic(lists.get(i), files);
			}
			return changefile;
		} else {
			return new File[] {};
		}
	}

	public static File[] changeURLToFileUseAQ(Context context, List<String> lists) {

		if (lists != null && lists.size() > 0) {
			int size = lists.size();
			File[] files = new File[size];

			// 获取所有缓存图片（被AdrQuery缓存过的）的File形式
			for (int i = 0; i < size; i++) {
				files[i] = (lists.get(i).startsWith("http://") || lists.get(i).startsWith("https://")) ? AQUtility
						.getCacheFile(AQUtility.getCacheDir(context), lists.get(i)) : new File(lists.get(i));
			}

			return files;
		} else {
			return new File[] {};
		}
	}

	/**
	 * 获得指定url的File ImageLoader 中的文件以md5命名的
	 * */
	private static File getPic(String url, File[] files) {

		Md5FileNameGenerator md5b = new Md5FileNameGenerator();
		String md5 = md5b.generate(url);

		for (File file : files) {
			// Uses contains rather than equals, so a cached file name with extra text around the
			// MD5 still matches; the first match wins.
			if (file.getName().contains(md5)) {
				return file;
			}
		}

		// Reached for local paths and for URLs not yet cached. Either way the result is a File
		// named by the raw string.
		return new File(url);
	}

	/**
	 * 取得缓存imageLoader文件分享的File数组
	 */
	private static File[] getImageLoaderPic(final List<String> lists) {
		return ImageLoader
				.getInstance()
				.getDiskCache()
				.getDirectory()
				.listFiles(
						new FileFilter() {
							// 过滤文件为给定值 通过名字判断文件是不是当前缓存下的文件
							@Override
							public boolean accept(File fila) {
								// Keeps files whose names contain any entry of the list, whether
								// an MD5 name or a raw local path.
								return isContain(fila.getName(), lists);
							}

						});
	}

	/**
	 * Linear scan that stops at the first list entry contained in the name.
	 */
	static boolean isContain(String fileName, List<String> lists) {

		boolean contain = false;

		for (int j = 0; j < lists.size(); j++) {

			if (fileName.contains(lists.get(j))) {
				contain = true;
				break;
			}
		}

		return contain;
	}

	/**
	 * http地址转换为md5，其它保持不变
	 */
	private static List<String> getMD5Url(List<String> urls) {

		List<String> nurls = new ArrayList<String>();

		Md5FileNameGenerator md5b = new Md5FileNameGenerator();

		for (int i = 0; i < urls.size(); i++) {
			String url = urls.get(i);

			// The "http" prefix also covers https. The MD5 names come from the same generator that
			// getPic uses, so the two match.
			if (url.startsWith("http")) {

				nurls.add(md5b.generate(url));
			} else {
				// 文件保持不变
				nurls.add(url);
			}

		}
		return nurls;
	}

	private static void initPic(Context context, List<String> url) {
		for (int i = 0; i < url.size(); i++) {

			ImageView image = new ImageView(context);
			ImageLoaderUtils.displayImage(url.get(i), image);
		}
	}

}
