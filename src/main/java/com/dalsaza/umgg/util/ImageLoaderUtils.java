/*
 * Wraps the shared Universal Image Loader singleton with helpers that build display options and
 * load URLs into image views. The display methods differ mainly in the options they pass.
 * buildDisplayOptions uses one placeholder for loading, an empty URI and failure, and caches in
 * memory and on disk. buildResizedOptions adds a ResizeProcessor pre-processor.
 * buildNoCacheOptions turns off caching and EXIF handling and sets no placeholders.
 * extractBigPicUrls and clearImageCache are separate helpers for picture lists and cache reset.
 */
package com.dalsaza.umgg.util;

import android.widget.ImageView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.PicAllInfo;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderUtils {

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 带有默认资源的显示图片
     * 
     */
    public static void displayImage(String pUrl, ImageView pView) {
        displayImageWithListener(pUrl, pView, null);
    }

    /**
     * 带有默认资源的显示图片
     * 
     */
    public static void displayImageWithListener(String pUrl, ImageView pView, ImageLoadingListener pListener) {
        // Resource id 0 makes buildDisplayOptions use defaulticon_big, and displayImage passes a
        // null listener, so no loading callbacks are given.
        DisplayImageOptions lOptions = buildDisplayOptions(0);
        getImageLoader().displayImage(pUrl, pView, lOptions, pListener);
    }

    /***
     * 带默认图片资源的显示图片
     * 
     * @param pUrl
     * @param pView
     * @param pListener
     * @param pResId
     */
    public static void displayImageWithResId(String pUrl, ImageView pView, ImageLoadingListener pListener, int pResId) {
        DisplayImageOptions lOptions = buildDisplayOptions(pResId);
        getImageLoader().displayImage(pUrl, pView, lOptions, pListener);
    }

    /***
     * 带自定义options带资源的
     * 
     * @param pUrl
     * @param pView
     * @param pListener
     * @param pOptions
     */
    public static void displayImageWithOptions(String pUrl, ImageView pView, ImageLoadingListener pListener, DisplayImageOptions pOptions) {
        // pOptions is passed unchanged, so the caller decides placeholders and caching.
        getImageLoader().displayImage(pUrl, pView, pOptions, pListener);
    }

    /***
     * 带自定义options带资源的
     * 
     * @param pUrl
     * @param pAware
     * @param pListener
     * @param pOptions
     */
    public static void displayImageToAware(String pUrl, ImageViewAware pAware, ImageLoadingListener pListener, DisplayImageOptions pOptions) {
        // Takes an ImageViewAware instead of an ImageView, so the caller wraps the view itself.
        getImageLoader().displayImage(pUrl, pAware, pOptions, pListener);
    }

    /***
     * 显示图片随直接显示无缓冲
     * 
     * @param pUrl
     * @param pView
     * @param pListener
     */
    public static void displayImageWithoutCache(String pUrl, ImageView pView, ImageLoadingListener pListener) {
        DisplayImageOptions lOptions = buildNoCacheOptions();
        getImageLoader().displayImage(pUrl, pView, lOptions, pListener);
    }

    /***
     * 定义加载options
     * 
     * @return
     */
    public static DisplayImageOptions buildDisplayOptions(int pResId) {
        // Any id of 0 or below is replaced, so callers pass 0 to get the default placeholder. A
        // new options object is built on every call.
        if (pResId <= 0) {
            pResId = R.drawable.defaulticon_big;
        }
        return new DisplayImageOptions.Builder().showImageOnLoading(pResId).showImageForEmptyUri(pResId).showImageOnFail(pResId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * 构造一个简单的options
     * 
     * @param pResId
     * @return
     */
    public static DisplayImageOptions buildSimpleOptions(int pResId) {
        // Width and height 0 are passed on to ResizeProcessor, whose method a then scales to the
        // size it is given instead of a fixed target.
        return buildResizedOptions(pResId, 0, 0);
    }

    public static DisplayImageOptions buildResizedOptions(int pResId, int pWidth, int pHeight) {
        if (pResId <= 0) {
            pResId = R.drawable.defaulticon_big;
        }
        return new DisplayImageOptions.Builder().showImageOnLoading(pResId).showImageOnFail(pResId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageForEmptyUri(pResId).preProcessor(new ResizeProcessor(pWidth, pHeight)).build();
    }

    /***
     * 不带缓冲的
     * 
     * @return
     */
    private static DisplayImageOptions buildNoCacheOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(false).build();
    }

    /**
     * 从传递过来的List<PicAllInfo>获取大图的url集合
     * 
     * @param pPicList 图片集合
     * @return picUrlList 大图的url集合
     */
    public static ArrayList<String> extractBigPicUrls(List<PicAllInfo> pPicList) {

        ArrayList<String> picUrlList = new ArrayList<String>();
        // An empty list returns null rather than an empty list, so callers must check for null. A
        // null URL is skipped, so three pictures with one null URL give two entries. A null list,
        // or a null value from getBigPicInfo, throws NullPointerException.
        if (pPicList.size() > 0) {
            for (int i = 0; i < pPicList.size(); i++) {
                String picUrl = pPicList.get(i).getBigPicInfo().getPicUrl();
                if (picUrl != null) {
                    picUrlList.add(picUrl);
                }
            }
        } else {
            return null;
        }
        return picUrlList;

    }

    public static void clearImageCache() {
        // Clears the memory cache first and then the disk cache; both are shared by every view
        // loaded through this singleton.
        getImageLoader().clearMemoryCache();
        getImageLoader().clearDiskCache();
    }
}
