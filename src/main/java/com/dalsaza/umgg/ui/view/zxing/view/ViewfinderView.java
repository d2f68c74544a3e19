/*
 * Draws the scanning overlay above the camera preview, with L-shaped corner marks, a pulsing laser
 * line and a hint caption whose sizes come from setters. The setters only store values and do not
 * invalidate, so they need to be called before the view draws in scanning mode. screenRate and
 * textOffset are converted from dip to pixels when set, while the corner inset, laser margin and
 * laser half-height are converted on every draw. Each scanning frame queues a repaint of the frame
 * area 100 ms later, and a set preview bitmap stops that loop.
 */
package com.dalsaza.umgg.ui.view.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.zxing.camera.CameraManager;
import com.dalsaza.umgg.util.AppUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
public final class ViewfinderView extends View {
  private static final int[] PULSE_ALPHAS = {
	  0, 64, 128, 192, 255, 192, 128, 64
  };

  /**
   * Inset of the corner marks from the frame edge, in dip; onDraw converts it to pixels.
   */
  private int cornerMarginBorder ;
  /**
   * Length of each corner bar in pixels, already converted from dip by setScreenRate.
   */
  private int screenRate ;
  private int middleLineMargin ;
  private int middleLineWidth ;
  private int whiteColor ;
  private int textOffset ;

  private String hintText;
  private static final long REFRESH_DELAY = 100L;
  private static final int FULL_ALPHA = 255;
  /**
   * Thickness of each corner bar in raw pixels, not scaled by density.
   */
  private static final int CORNER_LENGTH=10;
  private static float density;

  private final Paint paint;
  private Bitmap previewBitmap;
  private Collection<ResultPoint> possibleResults;
  private Collection<ResultPoint> lastPossibleResults;
  private int scanLineIndex;
  private final int maskColor;
  private final int resultColor;
  private final int pointColor;
  private final int laserColor;
  public static final int TEXT_SIZE = 15;
  /**
   * textOffset is given in dip and stored in pixels. It is the distance from the frame's bottom
   * edge to the text baseline.
   */
  public void setHintText(String hintText, int textOffset) {
	this.textOffset= AppUtils.dipToPx(getContext(),textOffset);
    this.hintText = hintText;
  }
  public void setCornerMarginBorder(int cornerMarginBorder){
	this.cornerMarginBorder = cornerMarginBorder;
  }
  public void setMiddleLineMargin(int middleLineMargin){
	this.middleLineMargin = middleLineMargin;
  }
  
  public void setScreenRate(int screenRate){
	  this.screenRate = AppUtils.dipToPx(getContext(), screenRate);
  }
  public void setMiddleLineWidth(int middleLineWidth){
	this.middleLineWidth = middleLineWidth;
  }
  public ViewfinderView(Context context,  AttributeSet attrs) {
    super(context, attrs);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    density = dm.density;

    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    whiteColor = resources.getColor(R.color.white);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    pointColor = resources.getColor(R.color.possible_result_points);
    scanLineIndex = 0;
    possibleResults = new HashSet<ResultPoint>(5);
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void onDraw(Canvas canvas) {
    Rect frame = CameraManager.get().getFramingRect();
    if (frame == null) {
      return;
    }

    int width = canvas.getWidth();
    int height = canvas.getHeight();
    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(previewBitmap != null ? resultColor : maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (previewBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(FULL_ALPHA);
      canvas.drawBitmap(previewBitmap, frame.left, frame.top, paint);
    } else {
    	
   	int padding = AppUtils.dipToPx(getContext(), cornerMarginBorder);
   	paint.setColor(whiteColor);
    // Each corner is two bars that share the corner point: a horizontal bar screenRate long and
    // CORNER_LENGTH tall, and a vertical bar CORNER_LENGTH wide and screenRate tall. For example,
    // with padding 4, screenRate 40 and a frame at left 100, top 200, the top-left horizontal bar
    // spans x 104..144 and y 204..214.
    canvas.drawRect(frame.left + padding , frame.top+padding,
              frame.left + screenRate + padding,
              frame.top + CORNER_LENGTH + padding, paint);	
    canvas.drawRect(frame.left + padding, frame.top + padding,
              frame.left + CORNER_LENGTH + padding , frame.top + screenRate + padding , paint);	
    // The right-hand corners mirror the left ones by subtracting the inset and bar size from
    // frame.right.
    canvas.drawRect(frame.right - screenRate - padding, frame.top+padding,
              frame.right - padding , frame.top + CORNER_LENGTH + padding, paint);	
    canvas.drawRect(frame.right - CORNER_LENGTH - padding  , frame.top + padding,
              frame.right - padding , frame.top + screenRate + padding , paint);	
     // 左侧的下一个
    canvas.drawRect(frame.left + padding , frame.bottom - CORNER_LENGTH - padding,
              frame.left + screenRate +padding , frame.bottom - padding , paint);	
    canvas.drawRect(frame.left + padding , frame.bottom - screenRate - padding,
              frame.left + CORNER_LENGTH + padding , frame.bottom - padding , paint);	
     // 右侧的下一个
    canvas.drawRect(frame.right - screenRate - padding, frame.bottom - CORNER_LENGTH - padding,
              frame.right - padding , frame.bottom - padding , paint);	

    canvas.drawRect(frame.right - CORNER_LENGTH - padding, frame.bottom - screenRate -padding,
              frame.right - padding , frame.bottom - padding , paint);

      // The middle line
    	  paint.setColor(laserColor);
    	  // Alpha cycles through the eight pulse values, one per draw, overriding the laser
    	  // colour's own alpha.
    	  paint.setAlpha(PULSE_ALPHAS[scanLineIndex]);
          scanLineIndex = (scanLineIndex + 1) % PULSE_ALPHAS.length;
          int middle = frame.height() / 2 + frame.top;
          int middleMargin = AppUtils.dipToPx(getContext(), middleLineMargin); 
          int middleWidth = AppUtils.dipToPx(getContext(), middleLineWidth); 
          // The laser is 2 × middleWidth tall, centred on the frame's vertical middle and inset
          // middleMargin from each side. For example, middleLineWidth 1 at density 2 gives 2 px,
          // so the line spans middle-2 to middle+2.
          canvas.drawRect(frame.left + middleMargin, middle - middleWidth, 
        		  frame.right - middleMargin, middle + middleWidth, paint);

      //绘制提示文字
      paint.setColor(getContext().getResources().getColor(R.color.color_white));
  		paint.setTextSize(AppUtils.dipToPx(getContext(), 15f));
  		paint.setTextAlign(Paint.Align.CENTER);
  		// hintText goes straight into drawText, so setHintText must have been called before the
  		// first scanning frame. The text is centred horizontally on the frame.
  		canvas.drawText(hintText, frame.centerX(), frame.bottom + textOffset,
                  paint);
      Collection<ResultPoint> currentPossible = possibleResults;
      Collection<ResultPoint> currentLast = lastPossibleResults;
      // Candidate points are drawn large for one frame and small for the next. The set is
      // replaced, so points added afterwards go into a fresh set.
      if (currentPossible.isEmpty()) {
        lastPossibleResults = null;
      } else {
        possibleResults = new HashSet<ResultPoint>(5);
        lastPossibleResults = currentPossible;
        paint.setAlpha(FULL_ALPHA);
        paint.setColor(pointColor);
        for (ResultPoint point : currentPossible) {
          // Point coordinates are taken as relative to the frame's top-left corner.
          canvas.drawCircle(frame.left+point.getX(), frame.top + point.getY(), 6.0f, paint);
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

  /**
   * ViewfinderResultCallback calls this for each decoder candidate; onDraw draws the points and
   * then clears them.
   */
  public void addPossibleResult(ResultPoint point) {
	possibleResults.add(point);
  }
}
