/*
 * Draws a sliding tab indicator under an AutoBanner. bind registers this view as the banner's
 * scroll listener, and sets the tab count and the single colored child view. onMeasure records the
 * full width and height, and onLayout sizes the child to one tab's share of that width. As pages
 * scroll, onScrolled shifts the view's content so the indicator follows the current page and its
 * offset. computeScroll applies positions from the internal Scroller while it has an animation
 * running.
 */
package com.dalsaza.umgg.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dalsaza.umgg.R;

public class ViewPagerTab extends ViewGroup implements AutoBanner.PageScrollListener {

    private AutoBanner mBanner;
    private int mTabCount;
    private Context mContext;
    private int mViewWidth;
    private int mViewHeight;
    private int selectColor;
    private Scroller scroller;

    public ViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        scroller = new Scroller(mContext);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first child is laid out, at one tab's width; the division relies on bind having
        // set mTabCount to at least one.
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            view.layout(0, 0, (mViewWidth / mTabCount), mViewHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void bind(AutoBanner banner, int tabCount) {
        mBanner = banner;
        mBanner.setTabScroll(this);
        // A count of zero is stored as one, so the width divisions in onLayout and onScrolled
        // never divide by zero, and the indicator then spans the whole width in the resource color
        // rather than selectColor.
        if (tabCount == 0) {
            setVisibility(VISIBLE);
            mTabCount = 1;
        } else {
            setVisibility(VISIBLE);
            mTabCount = tabCount;
        }
        ImageView imageView = new ImageView(mBanner.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (tabCount == 0) {
            imageView.setBackgroundColor(mContext.getResources().getColor(R.color.search_search));
        } else {
            // 设置选中颜色
            imageView.setBackgroundColor(selectColor);
        }
        imageView.setLayoutParams(params);
        // Rebinding replaces any previous indicator, so exactly one child exists after bind.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(imageView);
    }

    /**
     * Takes effect only for later bind calls with a nonzero count, because bind reads it when
     * coloring the indicator.
     */
    public void setSelectColor(int color){
        selectColor=color;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame with an unfinished animation moves the content to the scroller's current
        // point and posts another invalidate to continue it.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void onScrolled(int position, float positionOffset) {
        // A negative scroll X shifts the content right. With width 300, three tabs, position 1 and
        // offset 0.5, X is -100 - 50 = -150, so the indicator sits at 150 px.
        scrollTo(-position * mViewWidth / mTabCount - Math.round(positionOffset * mViewWidth / mTabCount), 0);
    }
}
