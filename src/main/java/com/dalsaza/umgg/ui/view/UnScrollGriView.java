/*
 * Makes a GridView report its full content height and ignore drag gestures, so it can sit inside a
 * scrolling parent as a fixed block.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 默认情况下，GridView会在使用ScrollView时只显示一个的Item的问题的问题。
 * 
 *
 */
public class UnScrollGriView extends GridView {

	public UnScrollGriView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UnScrollGriView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnScrollGriView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size
		// it can hold. AT_MOST with that size lets the grid grow to fit all of its rows.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every move is reported as consumed without reaching the grid. Press and release events
		// still go through, so item clicks keep working.
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			return true;//禁止Gridview进行滑动
		}

		return super.dispatchTouchEvent(event);
	}
}
