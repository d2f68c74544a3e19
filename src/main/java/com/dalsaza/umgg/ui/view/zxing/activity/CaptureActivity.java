/*
 * Shows a full-screen portrait camera preview under a viewfinder overlay and decodes frames one at
 * a time until a code is read. onResume starts a decode HandlerThread and opens the camera once
 * the surface exists, either at once or from surfaceCreated. initCamera starts the preview and
 * asks for a single frame; onPreviewFrame posts it to the decode thread, and decode posts the
 * outcome back to the main thread, which either finishes with the text or requests the next frame.
 * At most one frame is in flight. The previewRunning flag is checked on both sides, so frames and
 * results arriving after onPause or a success are dropped; onPause closes the camera and quits the
 * thread, and the next resume starts again.
 */
package com.dalsaza.umgg.ui.view.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.zxing.camera.CameraManager;
import com.dalsaza.umgg.ui.view.zxing.view.ViewfinderResultCallback;
import com.dalsaza.umgg.ui.view.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描条形码/二维码（快递单号）。
 * <p>
 * Started for a result with no extras. On success it returns RESULT_OK and the text in the extra
 * {@code "result"}; the back key returns RESULT_CANCELED.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_RESULT = "result";

    /**
     * Request code matched in onRequestPermissionsResult; results with other codes are not acted
     * on there.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; lets onResume open the camera directly
     * when the surface survived a pause, since surfaceCreated will not fire again.
     */
    private boolean hasSurface;
    /**
     * Set on the first request, so the permission dialog is asked for at most once per activity
     * instance even though the activity resumes again around the dialog.
     */
    private boolean permissionRequested;
    /**
     * Cleared first in onPause and in handleDecode, so that frames or decode results posted
     * earlier are ignored once scanning has stopped.
     */
    private boolean previewRunning;

    /**
     * Holds the hints set in onCreate for every decodeWithState call; it is used only on the
     * decode thread, one frame at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Bound to the main looper because the activity is created there; decode results come back
     * through it, and onPause clears its queue.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Created in onResume and quit in onPause, so each resume runs on a new thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // CameraManager.get returns null until init has run, so this precedes every camera call;
        // init builds the singleton only once.
        CameraManager.init(getApplication());
        setContentView(buildContentView());

        // The hints limit MultiFormatReader to the listed formats, and the result-point callback
        // lets the viewfinder mark points found during a scan.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // Waybills carry 1D bar codes; QR codes are accepted as well.
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // viewfinderView already exists here because buildContentView ran above; with the calls
        // reversed the callback would get null.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        reader.setHints(hints);
    }

    private View buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        viewfinderView = new ViewfinderView(this, null);
        // ViewfinderView draws the hint on every frame, so it is set before the first draw.
        viewfinderView.setHintText("将条形码/二维码放入框内，即可自动扫描", 30);
        viewfinderView.setCornerMarginBorder(0);
        viewfinderView.setScreenRate(20);
        viewfinderView.setMiddleLineMargin(10);
        viewfinderView.setMiddleLineWidth(1);
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView backView = new TextView(this);
        backView.setText(R.string.back);
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels and rounded: at density 2.0 this is 24.5, cast to 24; at 1.5
        // it is 18.5, cast to 18.
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        backView.setPadding(padding, padding, padding, padding);
        backView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_base_return, 0, 0, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result the caller gets when the user presses back.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        root.addView(backView, backParams);
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread each resume, because onPause quit the previous one.
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        SurfaceHolder holder = surfaceView.getHolder();
        // A surface kept from before will not trigger surfaceCreated again, so the camera is
        // opened here; otherwise surfaceCreated opens it.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            // Push buffers are needed for camera preview on old platform versions and ignored on
            // newer ones.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        // Cleared first so that anything already queued on either thread is dropped.
        previewRunning = false;
        // Removes pending decode results that would otherwise request frames from a closed camera.
        mainHandler.removeCallbacksAndMessages(null);
        CameraManager.get().closeDriver();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // While the surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private boolean hasCameraPermission() {
        // Runtime permissions exist from API 23; below that the install-time grant is enough.
        return Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void initCamera(SurfaceHolder holder) {
        if (!hasCameraPermission()) {
            if (!permissionRequested) {
                permissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        try {
            // Returns at once if a camera is already open; a busy or missing camera surfaces as
            // one of the two exceptions below.
            CameraManager.get().openDriver(holder);
        } catch (IOException e) {
            cameraError();
            return;
        } catch (RuntimeException e) {
            cameraError();
            return;
        }
        CameraManager.get().startPreview();
        previewRunning = true;
        viewfinderView.clearPreviewBitmap();
        // Starts the frame loop: each later frame is requested only after the previous one has
        // been decoded.
        CameraManager.get().requestPreviewFrame(this);
    }

    private void cameraError() {
        Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            cameraError();
        }
        // When granted, onResume runs again and opens the camera.
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a repeated surfaceCreated while the flag is still set, so the camera is not
        // initialised twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause, not here.
        hasSurface = false;
    }

    /**
     * 一帧预览数据：交给解码线程
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Read once so that the null check and the post use the same handler.
        Handler handler = decodeHandler;
        if (!previewRunning || handler == null || data == null) {
            return;
        }
        // Decoding runs on the decode thread so the main thread stays free for drawing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                decode(data);
            }
        });
    }

    /**
     * 在解码线程中执行：成功则返回结果，否则请求下一帧
     */
    private void decode(byte[] data) {
        Result rawResult = null;
        // Null until a preview size is known; then no decode is tried and the next frame is simply
        // requested.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data);
        if (source != null) {
            try {
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // nothing found in this frame
            } finally {
                // Clears the state decodeWithState keeps, so every frame starts fresh, whether or
                // not it decoded.
                reader.reset();
            }
        }
        final Result result = rawResult;
        // The outcome goes back to the main thread, where previewRunning is set and the camera is
        // driven.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops results arriving after onPause or after an earlier success.
                if (!previewRunning) {
                    return;
                }
                if (result != null) {
                    handleDecode(result);
                } else {
                    // No code in this frame: ask for exactly one more, which keeps one frame in
                    // flight.
                    CameraManager.get().requestPreviewFrame(CaptureActivity.this);
                }
            }
        });
    }

    private void handleDecode(Result result) {
        // Cleared before stopping, so a result still queued behind this one is ignored.
        previewRunning = false;
        CameraManager.get().stopPreview();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RESULT, result.getText());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
