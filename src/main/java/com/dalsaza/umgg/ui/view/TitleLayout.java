/*
 * Keeps a centred title truly centred between the side views of a row. After the normal
 * LinearLayout layout, it finds the first visible child whose horizontal gravity is centre. It
 * then finds the nearest visible child on each side, and places the centred child with equal space
 * on the left and right. That space is the larger of the two side widths, so the title's centre
 * always matches the layout's centre.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 
 * 自动居中的LinearLayout，根据左右两边View宽度的情况，自动调整中间View的位置
 * <p>
 * 
 *
 */
public class TitleLayout extends LinearLayout {


	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		View centerView = null;
		int count = getChildCount();
		int centerViewIndex;
		
		for(centerViewIndex=0; centerViewIndex < count; centerViewIndex++) {
			View child = getChildAt(centerViewIndex);
			if(child.getVisibility() == View.VISIBLE) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int gravity = lp.gravity;
				// An unset LinearLayout gravity is -1, so children without a gravity are skipped.
				// Gravity.CENTER also matches below, because its horizontal bits equal
				// CENTER_HORIZONTAL.
				if(gravity < 0) continue;
				
				int hGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
				if(hGravity == Gravity.CENTER_HORIZONTAL) {
					centerView = child;
					break;
				}
			}
		}
		
		// Without a visible centred child, the normal LinearLayout layout is kept.
		if(centerView == null) return;
		
		int left, right, width, height;
		int maxWidth;
		
		left = 0;
		right = getWidth();
		
		//Find left sibling
		int j= centerViewIndex -1;
		while(j >= 0) {
			View child = getChildAt(j--);
			if(child.getVisibility() == View.VISIBLE) {
				left = child.getRight(); break;
			}
		}
		
		//Find right sibling
		j = centerViewIndex + 1;
		while(j < count) {
			View child = getChildAt(j++);
			if(child.getVisibility() == View.VISIBLE) {
				right = child.getLeft();; break;
			}
		}
		
		LayoutParams lp = (LayoutParams) centerView.getLayoutParams();
		left = left + lp.leftMargin;
		right = right - lp.rightMargin;
		
		// This takes the wider of the two occupied sides. For example, with width 400, left
		// sibling ending at 80 and right sibling starting at 350, the sides are 80 and 50, so
		// maxWidth is 80 and the title spans 80 to 320.
		maxWidth = Math.max(left, getWidth() - right);
		
		width = getWidth() - 2 * maxWidth;
		height = centerView.getHeight();
		// The title is measured again at the narrowed width, so its content fits the new bounds.
		// Its height is kept from the first pass.
		centerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		centerView.layout(maxWidth, centerView.getTop(), getWidth() - maxWidth, centerView.getBottom());
	}
}
