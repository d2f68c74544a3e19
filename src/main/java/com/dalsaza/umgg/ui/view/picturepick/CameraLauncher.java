package com.dalsaza.umgg.ui.view.picturepick;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.dalsaza.umgg.util.ActivityNavigator;

/**
 * 打开系统相机拍照，照片保存到 DCIM 目录下的新文件
 */
public class CameraLauncher {

    /**
     * 最近一次拍照的保存路径，拍照返回后由 PhotoPickerView 读取
     */
    static String photoPath;

    /**
     * 启动相机，结果以 requestCode 返回；保存路径记在 {@link #photoPath}
     */
    public static void launch(Activity activity, int requestCode) {
        Uri uri;
        try {
            uri = ActivityNavigator.captureImageForResult(activity, requestCode);
        } catch (RuntimeException e) {
            // no camera application, or the system refuses to hand the file uri over
            uri = null;
        }
        if (uri == null) {
            photoPath = null;
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        } else {
            photoPath = uri.getPath();
        }
    }

    /**
     * 取出并清除最近一次拍照的路径
     */
    static String takePhotoPath() {
        String path = photoPath;
        photoPath = null;
        return path;
    }
}
