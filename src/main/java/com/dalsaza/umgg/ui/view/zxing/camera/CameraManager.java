/*
 * Process-wide holder of the Camera used for scanning. openDriver opens the back camera, turns the
 * display by the sensor angle and picks a preview size and focus mode; startPreview and
 * stopPreview switch the preview and the auto-focus loop on and off; requestPreviewFrame arms a
 * one-shot frame callback. buildLuminanceSource rotates a frame's luminance plane into portrait
 * and crops it to the framing rect, scaled from screen to frame pixels. The calls must come in the
 * order openDriver, startPreview, requestPreviewFrame; closeDriver undoes all of them and can be
 * called repeatedly.
 */
package com.dalsaza.umgg.ui.view.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开后置摄像头、竖屏预览、自动对焦，并把预览帧中取景框内的部分交给 zxing。
 * <p>
 * {@link #init(Context)} must run before {@link #get()}; ViewfinderView and ScanOverlayView read
 * {@link #getFramingRect()} on every draw.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Delay in milliseconds between the end of one focus and the next, used only when continuous
     * focus is unavailable.
     */
    private static final long AUTO_FOCUS_INTERVAL = 1500L;

    /**
     * Built once by init from the application context, so it outlives activities without holding
     * one.
     */
    private static CameraManager cameraManager;

    private final Context context;
    /**
     * Bound to the thread that created the manager; stopPreview clears its queue to end the focus
     * loop.
     */
    private final Handler focusHandler = new Handler();
    private final FocusCallback focusCallback = new FocusCallback();

    private Camera camera;
    /**
     * Preview size read back from the camera, in sensor orientation; while it is zero
     * buildLuminanceSource returns null.
     */
    private int previewWidth;
    private int previewHeight;
    /** 摄像头相对竖屏的旋转角度：0, 90, 180, 270 */
    private int cameraRotation;
    private boolean previewing;
    /**
     * True only when the camera falls back to FOCUS_MODE_AUTO and autoFocus must be called again
     * and again.
     */
    private boolean autoFocusLoop;
    /**
     * Computed on first use and then cached, so later screen size changes are not picked up.
     */
    private Rect framingRect;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开后置摄像头，预览显示到 holder
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second open is a no-op, so a repeated resume does not open another camera.
        if (camera != null) {
            return;
        }
        int cameraId = findBackCamera();
        // Camera.open without an id opens the first back camera and returns null when there is
        // none.
        camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        if (camera == null) {
            throw new IOException("no camera");
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Id 0 is read when no back camera was found.
            Camera.getCameraInfo(cameraId >= 0 ? cameraId : 0, info);
            cameraRotation = info.orientation;
            // The activity is portrait, so the preview turns by the sensor's mounting angle.
            camera.setDisplayOrientation(cameraRotation);
            configure(camera.getParameters());
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Releases the half-configured camera so that the next openDriver starts clean.
            closeDriver();
            throw e;
        } catch (RuntimeException e) {
            closeDriver();
            // Wrapped so that openDriver's callers get an IOException for configuration failures
            // too.
            throw new IOException(e);
        }
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private void configure(Camera.Parameters parameters) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        boolean rotated = cameraRotation == 90 || cameraRotation == 270;
        // Preview sizes are given in sensor (landscape) orientation.
        int wantWidth = rotated ? Math.max(dm.widthPixels, dm.heightPixels) : dm.widthPixels;
        int wantHeight = rotated ? Math.min(dm.widthPixels, dm.heightPixels) : dm.heightPixels;
        Camera.Size best = null;
        float wantRatio = (float) wantWidth / wantHeight;
        float bestScore = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Very large frames slow decoding down without helping it.
                if (size.width * size.height > 1920 * 1080) {
                    continue;
                }
                float ratioDiff = Math.abs((float) size.width / size.height - wantRatio);
                float areaDiff = Math.abs(size.width * size.height - wantWidth * wantHeight)
                        / (float) (wantWidth * wantHeight);
                // Aspect ratio weighs four times as much as relative area. For a target of
                // 1920×1080 (ratio 1.778), 1280×720 scores 0 + (2073600 − 921600) / 2073600 ≈
                // 0.56, while 1440×1080 scores 0.444 × 4 + 0.25 ≈ 2.03, so 1280×720 wins.
                float score = ratioDiff * 4 + areaDiff;
                if (score < bestScore) {
                    bestScore = score;
                    best = size;
                }
            }
        }
        // With no size list, or with every size above the limit, the camera keeps its default
        // preview size.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        autoFocusLoop = false;
        if (focusModes != null) {
            // Continuous focus needs no further calls; plain auto focus is driven by
            // FocusCallback.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusLoop = true;
            }
        }
        camera.setParameters(parameters);
        // Read back from the camera, so the stored size matches the frames delivered even when no
        // size was chosen above.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping first also ends the focus loop before the camera is released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (autoFocusLoop) {
                // Starts the focus loop; FocusCallback reschedules it after each focus completes.
                requestAutoFocus();
            }
        }
    }

    public void stopPreview() {
        // Cleared even when not previewing, so no queued focus request outlives the preview.
        focusHandler.removeCallbacksAndMessages(null);
        if (camera != null && previewing) {
            // Drops a pending one-shot callback so that no frame arrives after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 请求下一帧预览数据，交给 callback.onPreviewFrame
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One-shot: the callback receives a single frame and must ask again for the next.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    private void requestAutoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(focusCallback);
            } catch (RuntimeException e) {
                // focusing failed; try again later
                focusHandler.postDelayed(focusCallback, AUTO_FOCUS_INTERVAL);
            }
        }
    }

    /**
     * 屏幕上的取景框（竖屏坐标），相机未初始化时为 null
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Example: a 1080×1920 screen gives an 810×607 box at (135, 656).
            int width = dm.widthPixels * 3 / 4;
            int height = width * 3 / 4;
            int left = (dm.widthPixels - width) / 2;
            int top = (dm.heightPixels - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /**
     * 把预览帧转成竖屏方向，并截取取景框内的部分
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
        // A zero size means configure has not run.
        if (previewWidth == 0 || previewHeight == 0) {
            return null;
        }
        int width = previewWidth;
        int height = previewHeight;
        // Only the luminance plane, the first width×height bytes, is read; the chroma bytes after
        // it are ignored.
        byte[] frame = data;
        if (cameraRotation == 90 || cameraRotation == 270) {
            // Turns the luminance plane by 90 degrees clockwise. A 270-degree sensor ends up upside
            // down, which does not matter for bar codes or QR codes.
            frame = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) of the width×height frame goes to row x, column height−1−y of a
                    // frame that is height wide; in a 4×2 frame, pixel (0, 0) lands at index 1.
                    frame[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int swap = width;
            width = height;
            height = swap;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Rect rect = getFramingRect();
        // Scales screen coordinates by the ratio of frame size to screen size; a 720-wide frame on
        // a 1080-wide screen turns left 135 into 90.
        int left = rect.left * width / dm.widthPixels;
        int right = rect.right * width / dm.widthPixels;
        int top = rect.top * height / dm.heightPixels;
        int bottom = rect.bottom * height / dm.heightPixels;
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(width, right);
        bottom = Math.min(height, bottom);
        // An empty crop falls back to the whole frame.
        if (right <= left || bottom <= top) {
            return new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(frame, width, height, left, top, right - left, bottom - top, false);
    }

    /**
     * 自动对焦完成后隔一段时间再次对焦
     */
    private class FocusCallback implements Camera.AutoFocusCallback, Runnable {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            // Reschedules only while previewing, so stopPreview ends the loop.
            if (previewing) {
                focusHandler.postDelayed(this, AUTO_FOCUS_INTERVAL);
            }
        }

        @Override
        public void run() {
            requestAutoFocus();
        }
    }
}
