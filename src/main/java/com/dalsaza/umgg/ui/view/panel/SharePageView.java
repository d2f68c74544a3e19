package com.dalsaza.umgg.ui.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Share panel that lays its items out in a grid, numColumns to a row and in the order they were
 * added. A tap on an item reports the item's index, so index 0 is the first item added.
 */
public class SharePageView extends ViewGroup {

	private int numColumns = 4;
	private OnItemClickListener itemClickListener;

	public SharePageView(Context context) {
		super(context);
	}

	public SharePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SharePageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Items per row; values below 1 are treated as 1.
	 */
	public void setNumColumns(int numColumns) {
		this.numColumns = Math.max(1, numColumns);
		requestLayout();
	}

	public void setOnItemOnclick(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// The index is looked up at tap time, so it stays right if items are removed.
		child.setOnClickListener(new ItemClickForwarder());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int contentWidth = width - getPaddingLeft() - getPaddingRight();
		int cellWidth = Math.max(0, contentWidth / numColumns);
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		// Each row is as tall as its tallest item.
		int height = getPaddingTop() + getPaddingBottom();
		int rowHeight = 0;
		int column = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(cellWidthSpec, cellHeightSpec);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			column++;
			if (column == numColumns) {
				height += rowHeight;
				rowHeight = 0;
				column = 0;
			}
		}
		height += rowHeight;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / numColumns);
		int top = getPaddingTop();
		int rowHeight = 0;
		int column = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int left = getPaddingLeft() + column * cellWidth;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			column++;
			if (column == numColumns) {
				top += rowHeight;
				rowHeight = 0;
				column = 0;
			}
		}
	}

	/**
	 * Receives the index of the tapped item.
	 */
	public interface OnItemClickListener {
		void onItemOnclick(int position);
	}

	private class ItemClickForwarder implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int position = indexOfChild(v);
			if (itemClickListener != null && position >= 0) {
				itemClickListener.onItemOnclick(position);
			}
		}
	}
}
