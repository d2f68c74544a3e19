/*
 * Application subclass that sets up process-wide services once at startup: Fresco, Universal Image
 * Loader with a disk cache, an AQuery cache folder on external storage, and a background
 * HandlerThread whose looper drives an UploadHandler. It keeps a static reference to itself, so
 * other code can reach the shared group list and postMessage without a Context. The upload handler
 * is created only in onCreate, so a postMessage call made before then drops its message without
 * any error.
 */
package com.dalsaza.umgg;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;

import com.baidu.frontia.FrontiaApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.handler.UploadHandler;
import com.dalsaza.umgg.util.ApplicationSettingController;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.List;

public class AppApplication extends FrontiaApplication {

    /**
     * Set in onCreate; null until the framework has created the application object.
     */
    private static AppApplication instance;
    /**
     * The 3 is passed as the thread priority. The thread must be started before its looper can be
     * read.
     */
    private HandlerThread uploadThread = new HandlerThread("upload", 3);

    private UploadHandler uiHandler;
    private List<GroupEntity> groupList;

    public static AppApplication getInstance() {
        return instance;
    }

    public List<GroupEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupEntity> groupList) {
        // A null argument is ignored, so this setter can replace the list but can never clear it.
        if (groupList != null) {
            this.groupList = groupList;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(getApplicationContext());
        initImageLoader(getApplicationContext());
        // 设置缓存目录
        File cacheDir = Environment.getExternalStorageDirectory();
        cacheDir = new File(cacheDir, "umgg");
        com.androidquery.util.AQUtility.setCacheDir(cacheDir);

        uploadThread.setDaemon(true);
        // getLooper waits until the started thread has prepared its looper, which is why start
        // must come before the handler is built.
        uploadThread.start();
        uiHandler = new UploadHandler(uploadThread.getLooper());

        ApplicationSettingController.applyServerUrls(getApplicationContext(), ApplicationSettingController.PackMode.PRODUCT);
    }

    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context); // 获取到缓存的目录地址
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .memoryCacheSizePercentage(25)
                .tasksProcessingOrder(QueueProcessingType.LIFO) // 设置任务处理的队列类型
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(config);
    }

    public void postMessage(Object message) {
        // Sends what=0, arg1=0 and arg2=0 with the payload as obj. The message is handled on the
        // upload thread, not the UI thread.
        if (uiHandler != null) uiHandler.obtainMessage(0, 0, 0, message).sendToTarget();
    }
}
