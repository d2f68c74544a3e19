/*
 * Arranges its visible children as a grid of square tiles: one to three in a single row, four in a
 * 2x2 grid, and five or more in rows of three. onMeasure computes the tile size and total height
 * from the width, spacing and padding. It stores them in fields that onLayout then uses to place
 * the children, so measure must run before layout. The child list is captured on the first measure
 * only.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaza.umgg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片布局
 * 
 */
public class PhotoGridLayout extends RelativeLayout {
	public static final String TAG = "FoxUI-GoogleGallery";
	public static final float RATIO = 1.33f;

	private boolean fixedGrid = true; // 是否为固定布局(默认值)
	private int spacing = 5;
	private List<View> children;
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private int measuredWidth;
	private int measuredHeight;

	private int itemWidth;
	private int itemHeight;

	private int visibleCount = 0;

	private int smallWidth;
	private int smallHeight;

	public PhotoGridLayout(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public PhotoGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public PhotoGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FoxUI);
		// Spacing comes from index 0 of the FoxUI styleable, in pixels, defaulting to 5.
		spacing = typedArray.getDimensionPixelSize(0, 5);
		typedArray.recycle();
	}

	private void collectChildren() {
		children = new ArrayList<View>();
		for (int i = 0; i < this.getChildCount(); i++) {
			children.add(this.getChildAt(i));
		}
	}

	private void countVisible() {
		visibleCount = 0;
		for (int index = 0; index < children.size(); index++) {
			if (children.get(index).getVisibility() == View.VISIBLE) {
				visibleCount++;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// children is filled once; views added after the first measure are not in the list.
		if (children == null) {
			collectChildren();
		}

		countVisible();

		paddingBottom = this.getPaddingBottom();
		paddingLeft = this.getPaddingLeft();
		paddingRight = this.getPaddingRight();
		paddingTop = this.getPaddingTop();

		measuredWidth = this.getMeasuredWidth();

		if (visibleCount <= 0) {
			setMeasuredDimension(0, 0);
		} else {
			// With more than one visible child, the side paddings are replaced by the
			// padding_microest dimension.
			if (visibleCount > 1) {
				paddingLeft = (int) getResources().getDimension(R.dimen.padding_microest);
				paddingRight = (int) getResources().getDimension(R.dimen.padding_microest);
			}

			if (visibleCount < 4) {// 一到三张
				if (visibleCount < 3) {
					// Example: width 330, spacing 5 and side paddings of 10 with two visible give
					// (330 - 5 - 20) / 2 = 152 per tile.
					itemWidth = (measuredWidth - spacing * (visibleCount - 1) - paddingLeft - paddingRight) / visibleCount;
				} else {
					itemWidth =	(measuredWidth - spacing * 2 - paddingLeft - paddingRight) / 3;
				}
				itemHeight = itemWidth;
				measuredHeight = itemHeight + paddingBottom + paddingTop;
			} else if (visibleCount < 5) {
			// 四张
				itemWidth = (measuredWidth - spacing - paddingLeft - paddingRight) / 2;
				itemHeight = itemWidth;
				measuredHeight = itemHeight * 2 + spacing + paddingBottom
						+ paddingTop;
			} else {
				// 五张以上

			itemWidth = (measuredWidth - spacing * 2 - paddingLeft - paddingRight) / 3;
			itemHeight = itemWidth;
			
			smallWidth = itemWidth;
			smallHeight = itemHeight;
			int total = itemHeight + spacing;

			// Rows equal the count divided by three, rounded up: 5 gives 0 + 2 = 2, 6 gives 1 + 1
			// = 2, and 7 gives 1 + 2 = 3.
			int lineCount = (visibleCount - 3) / 3 + ((visibleCount % 3 > 0) ? 2 : 1);

			// Each row adds one tile height plus one spacing, including the last row.
			measuredHeight = total * lineCount + paddingBottom + paddingTop;
			}
				setMeasuredDimension(widthMeasureSpec, measuredHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Uses the paddings stored by onMeasure, which may be the substituted side paddings.
		this.layoutChildren(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	private void layoutChildren(int left, int top, int right, int bottom) {
		if (visibleCount < 4) {// 一到三张

			// Places the first visibleCount children in list order, with index % 3 giving the
			// column and index / 3 the row.
			for (int index = 0; index < visibleCount; index++) {
				View view = children.get(index);
				int l = (itemWidth + spacing) * (index % 3) + left;
				int t = (itemHeight + spacing) * (index / 3) + top;
				view.layout(l, t, l + itemWidth, t + itemHeight);
			}
		} else if (visibleCount < 5) {
			// 四张图情况
			for (int index = 0; index < visibleCount; index++) {
				View view = children.get(index);
				// Two columns, so index 2 goes to column 0 of row 1.
				int l = (itemWidth + spacing) * (index % 2) + left;
				int t = (itemHeight + spacing) * (index / 2) + top;
				view.layout(l, t, l + itemWidth, t + itemHeight);
			}
		} else {// 五张以上
		
			for (int index = 0; index < visibleCount; index++) {
				View view = children.get(index);
				int l = (itemWidth + spacing) * (index % 3) + left;
				int t = (itemHeight + spacing) * (index / 3) + top;
				view.layout(l, t, l + itemWidth, t + itemHeight);
			}
		}
	}

	/**
	 * 获得单个尺寸
	 */
	public int[] getItemSize(int index) {
		int[] s = new int[2];
		
		if (visibleCount < 5) {
			s[0] = itemWidth;
			s[1] = itemHeight;
		} else {
			// smallWidth and smallHeight are set equal to the tile size in onMeasure, so every
			// index gets the same size.
			if (index < 2) {
				s[0] = smallWidth;
				s[1] = smallHeight;
			} else {
				s[0] = itemWidth;
				s[1] = itemHeight;
			}
		}

		return s;
	}
}
