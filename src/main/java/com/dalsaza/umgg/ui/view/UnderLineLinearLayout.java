/*
 * Draws a row of tab titles with an underline indicator, all on its own canvas rather than through
 * child views. Attributes from the under_line styleable, read by index, set the tab count,
 * colours, text size and indicator height. The first layout computes each title's position and the
 * tab width. onPageScrolled moves the indicator, and onDraw paints the normal titles, then paints
 * them again in the selected colour clipped to the indicator's span. Because of that clip, a title
 * partly under a moving indicator shows both colours.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

/**
 * 
 * 下划线Tab，用于可滑动的Tab使用
 */
public class UnderLineLinearLayout extends LinearLayout {
	private Paint linePaint, textPaint;
	private int indicatorColor;
	private float indicatorHeight;

	private int normalColor, selectedColor;
	private int textSize;
	private int selectedIndex;
	private int tabCount;
	private int bottomY;
	private Rect clipRect;

	/**
	 * Guards the one-time position setup. Positions come from the first layout only, and later
	 * layouts keep them.
	 */
	private boolean initialized;
	private int tabWidth;

	int[] xPositions, yPositions;

	/**
	 * 指示器左侧的x，滑动时随页面位置变化
	 */
	private int indicatorX;
	/**
	 * 指示器右侧的x
	 */
	private int indicatorRight;
	private int clipBottom;

	private String[] tabTitles = new String[]{"新品", "人气", "返利"};
	
	public UnderLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialized = false;
		tabCount = tabTitles.length;
		clipRect = new Rect();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.under_line, 0, 0);
		tabCount = a.getInteger(0, tabTitles.length);
		selectedColor = a.getInteger(1, 0xff6841b9);
		normalColor = a.getInteger(5, 0xff333333);
		selectedIndex = a.getInteger(4, 0);
		textSize = (int) a.getDimension(6, 16);
		indicatorColor = a.getColor(2, 0xffff0000);
		indicatorHeight = a.getDimension(3, 6);
		a.recycle();

		linePaint = new Paint();
		linePaint.setColor(indicatorColor);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(indicatorHeight);

		textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(normalColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
	}

	public UnderLineLinearLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (!initialized) {
			int height = b - t;
			// Each tab gets an equal share of the width. The division discards any remainder.
			tabWidth = (r - l) / tabCount;
			
			yPositions = new int[tabCount];
			xPositions = new int[tabCount];
			for (int i = 0; i < tabCount; i++) {
				int realWidth = (int) textPaint.measureText(tabTitles[i]);
				// This centres the title inside its tab. For example, with tab width 120 and text
				// width 40, tab 1 starts at (120 - 40) / 2 + 120 = 160.
				xPositions[i] = (tabWidth - realWidth) / 2 + tabWidth * i;
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				float fontHeight = fontMetrics.bottom - fontMetrics.top;
				// The top font metric is negative, so subtracting it moves the baseline down from
				// the centred box's top. The text therefore ends up vertically centred in the
				// view.
				float textBaseY = (height - fontHeight) / 2 - fontMetrics.top;
				yPositions[i] = (int) textBaseY;
			}
			
			indicatorX = 0;
			indicatorRight = indicatorX + tabWidth;
			bottomY = height;
			clipBottom = height;
			
			clipRect.set(0, 0, tabWidth, height);
			initialized = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawIndicator(canvas);

		drawNormalTitles(canvas);
		drawHighlightTitles(canvas);
	}

	private void drawNormalTitles(Canvas canvas) {
		textPaint.setColor(normalColor);
		for (int i = 0; i < tabCount; i++) {
			canvas.drawText(tabTitles[i], xPositions[i], yPositions[i], textPaint);
		}
	}

	private void drawHighlightTitles(Canvas canvas) {
		canvas.save();
		// The clip covers one tab width starting at the indicator. Only the parts of titles that
		// overlap it are redrawn in the selected colour.
		clipRect.set(indicatorX, 0, indicatorX + tabWidth, clipBottom);
		canvas.clipRect(clipRect);

		textPaint.setColor(selectedColor);
		for (int i = 0; i < tabCount; i++) {
			canvas.drawText(tabTitles[i], xPositions[i], yPositions[i], textPaint);
		}
		canvas.restore();
	}

	public void drawIndicator(Canvas canvas) {
		// Both ends lie at the view's bottom edge, y = height, and the line's thickness is
		// indicatorHeight.
		canvas.drawLine(indicatorX, bottomY, indicatorX + tabWidth, clipBottom, linePaint);
	}

	/**
	 * 设置下划线（指示器）的X位置
	 * 
	 * @param position
	 * @param positionOffset
	 * @param positionOffsetPixels
	 */
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		this.selectedIndex = position;
		// The scroll offset in pixels is divided by 3 using integer division. For example, with
		// tab width 120, position 1 and an offset of 360 px, the indicator's left edge is 120 +
		// 120 = 240.
		indicatorX = tabWidth * position + positionOffsetPixels / 3;
		invalidate();
	}

	/**
	 * 设置当前选中的Tab
	 * 
	 * @param position
	 */
	public void onPageSelected(int position) {
		// Only the stored index changes here. The indicator moves only through onPageScrolled.
		this.selectedIndex = position;
	}
}
