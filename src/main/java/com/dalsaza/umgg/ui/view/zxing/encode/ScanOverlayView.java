/*
 * Draws the scanning overlay on top of the camera preview, using the framing rectangle that the
 * CameraManager singleton returns on each draw. In scanning mode it dims the area outside the
 * frame, outlines the frame, pulses a horizontal laser line and marks candidate points handed in
 * through addPossibleResult. It then schedules its own repaint of the frame area 100 ms later,
 * which keeps the animation running. Once setPreviewBitmap supplies a bitmap, the exterior uses
 * the result colour, the bitmap is drawn at the frame's top-left and no further repaint is queued.
 */
package com.dalsaza.umgg.ui.view.zxing.encode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
@SuppressLint("DrawAllocation")
public final class ScanOverlayView extends View {

  /**
   * Laser alpha per frame. The index steps once per draw, so at the 100 ms refresh one full rise
   * and fall of eight steps takes 800 ms.
   */
  private static final int[] PULSE_ALPHAS = {
      0, 64, 128, 192, 255, 192, 128, 64
  };
  private static final long REFRESH_DELAY = 100L;
  private static final int FULL_ALPHA = 255;

  private final Paint paint;
  private Bitmap previewBitmap;
  private final int maskColor;
  private final int resultColor;
  private final int frameColor;
  private final int laserColor;
  private final int pointColor;
  private int scanLineIndex;
  /**
   * Holds the points gathered since the last draw. onDraw swaps in a fresh set and keeps the old
   * one in lastPossibleResults for one more frame.
   */
  private Collection<ResultPoint> possibleResults;
  private Collection<ResultPoint> lastPossibleResults;

  public ScanOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    frameColor = resources.getColor(R.color.viewfinder_frame);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    pointColor = resources.getColor(R.color.possible_result_points);
    scanLineIndex = 0;
    possibleResults = new HashSet<ResultPoint>(5);
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void onDraw(Canvas canvas) {
    Rect frame = CameraManager.get().getFramingRect();
    // Without a framing rect nothing is drawn and no repaint is queued, so the animation resumes
    // only when something else invalidates the view.
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(previewBitmap != null ? resultColor : maskColor);
    // The four strips cover the top, left, right and bottom. The +1 on right and bottom keeps the
    // frame edges inside the clear area: a frame of left 100, top 200, right 500, bottom 600
    // leaves x 100..500 and y 200..600 undimmed.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (previewBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(FULL_ALPHA);
      canvas.drawBitmap(previewBitmap, frame.left, frame.top, paint);
    } else {

      // Draw the viewfinder rectangle
      paint.setColor(frameColor);
      // Each border bar is 2 px thick and lies along the frame's inclusive edges.
      canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
      canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
      canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
      canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

      // The middle line
    	  paint.setColor(laserColor);
    	  // Calling setAlpha after setColor replaces the laser colour's own alpha with the pulse
    	  // value.
    	  paint.setAlpha(PULSE_ALPHAS[scanLineIndex]);
          scanLineIndex = (scanLineIndex + 1) % PULSE_ALPHAS.length;
          int middle = frame.height() / 2 + frame.top;
          canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

      Collection<ResultPoint> currentPossible = possibleResults;
      Collection<ResultPoint> currentLast = lastPossibleResults;
      // Current points are drawn large at full alpha, then small at half alpha on the next frame.
      // An empty set also clears the previous generation, so old dots vanish after one frame.
      if (currentPossible.isEmpty()) {
        lastPossibleResults = null;
      } else {
        possibleResults = new HashSet<ResultPoint>(5);
        lastPossibleResults = currentPossible;
        paint.setAlpha(FULL_ALPHA);
        paint.setColor(pointColor);
        for (ResultPoint point : currentPossible) {
          // Point coordinates are offset by the frame's top-left corner, so they are treated as
          // relative to the frame.
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
        }
      }
      if (currentLast != null) {
        paint.setAlpha(FULL_ALPHA / 2);
        paint.setColor(pointColor);
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
        }
      }

      // Request another update at the animation interval, repainting only the frame area.
      postInvalidateDelayed(REFRESH_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
  }

  public void clearPreviewBitmap() {
	  previewBitmap = null;
    invalidate();
  }
/**
 * @说明：预览
 */
  public void setPreviewBitmap(Bitmap bitmap) {
	  previewBitmap = bitmap;
    invalidate();
  }

  public void addPossibleResult(ResultPoint point) {
    possibleResults.add(point);
  }

}
