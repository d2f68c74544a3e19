/*
 * Decides per gesture whether this scroll view takes touch events from its children. It intercepts
 * only vertical-leaning drags and leaves horizontal ones to the children. Each gesture starts at
 * ACTION_DOWN, which resets the running totals that every later ACTION_MOVE adds to.
 */
package com.dalsaza.umgg.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DirectionalScrollView extends ScrollView {

    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;

    public DirectionalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();

                // 初始化滑动相关变量  
                totalDy = 0;
                totalDx = 0;
                break;
            // Sums absolute step sizes, not net displacement. For example, steps of (+3, +1) then
            // (-2, +1) give totalDx 5 and totalDy 2, so the gesture counts as horizontal.
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();

                // 累积滑动量  
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);

                // 记下最后一次触点坐标  
                lastX = curX;
                lastY = curY;

                if (totalDx > totalDy) {
                    return false;
                }
        }

        // Because of &&, the detector only sees events the ScrollView itself would intercept.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports true, meaning intercept, only when the step is more vertical than
            // horizontal.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
