/*
 * A horizontal strip that builds one tab layout per pager page and follows the ViewPager through
 * PageListener. currentPosition and currentPositionOffset drive the underline drawn in onDraw and
 * the scroll position, while selectedPosition drives the text colours. setViewPager needs the
 * pager's adapter to be set already; it registers the listener and builds the tabs from the page
 * titles, splitting a "name/count" title into a name and a badge. Calling it again moves the
 * listener to the new pager.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

/**
 * Tab titles for a ViewPager, with an underline that follows the pager as it scrolls.
 *
 * <p>The tabs are built from the adapter's page titles. A title of the form "name/count" becomes a
 * tab with the name and a count badge; the badge is the TextView R.id.tv_order_num inside the tab,
 * so callers can update it later through getChildAt(0) (the tab row) and its child tab layouts.
 * Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Text colour of every tab except the selected one.
	 */
	private static final int TEXT_COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

	/** Read by TabClickListener and TabSelectListener to switch pages. */
	ViewPager pager;

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int indicatorColor = Color.rgb(0xFF, 0x66, 0x00);
	private int indicatorHeight;
	private boolean shouldExpand;
	private int tabPadding;
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;
	private PageListener pageListener;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Lets the tab row stretch to the strip's width, which the weighted tabs of shouldExpand
		// need.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; the underline is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		indicatorHeight = dip(2);
		tabPadding = dip(12);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		// The tab row's child indices equal page positions, which scrolling and drawing rely on.
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * true shares the strip's width equally between the tabs; false sizes each tab to its title
	 * and lets the strip scroll.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		// Tabs can only be rebuilt once a pager exists, since notifyDataSetChanged reads its
		// adapter.
		if (pager != null) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Colour of the underline and of the selected tab's text.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		updateTabStyles();
		invalidate();
	}

	/**
	 * Builds the tabs from the pager's adapter and follows its page changes. The adapter must be
	 * set on the pager first.
	 */
	public void setViewPager(ViewPager pager) {
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (this.pager != null && pageListener != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		if (pageListener == null) {
			pageListener = new PageListener();
		}
		// Added rather than set, so a listener of the caller's own stays registered.
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		// All tabs are rebuilt, so badge texts set on the old views are replaced by the titles'
		// counts.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title.toString());
		}
		// State is reset to the pager's current page, so underline and colours match before any
		// page event.
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		currentPositionOffset = 0;
		updateTabStyles();
		requestLayout();
		invalidate();
	}

	private void addTab(int position, String title) {
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(LinearLayout.HORIZONTAL);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(tabPadding, 0, tabPadding, 0);

		// "待付款/3" is shown as the name 待付款 and the badge 3.
		String name = title;
		String count = null;
		// Only the last slash splits: "a/b/3" gives the name "a/b" and the badge "3"; a title with
		// no slash gets no badge.
		int slash = title.lastIndexOf('/');
		if (slash >= 0) {
			name = title.substring(0, slash);
			count = title.substring(slash + 1);
		}

		TextView nameView = new TextView(getContext());
		nameView.setText(name);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setSingleLine(true);
		nameView.setGravity(Gravity.CENTER);
		tab.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		if (count != null) {
			TextView countView = new TextView(getContext());
			countView.setId(R.id.tv_order_num);
			countView.setText(count);
			countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			countView.setSingleLine(true);
			countView.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			countParams.leftMargin = dip(2);
			tab.addView(countView, countParams);
			// Tabs with a count are order tabs, whose taps are also counted for analytics.
			tab.setOnClickListener(new TabClickListener(this, position));
		} else {
			tab.setOnClickListener(new TabSelectListener(this, position));
		}

		LinearLayout.LayoutParams params;
		if (shouldExpand) {
			params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		} else {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
		// Inserting at position keeps the tab order equal to the page order.
		tabsContainer.addView(tab, position, params);
	}

	/**
	 * The selected tab's texts take the indicator colour, the others grey.
	 */
	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
			int color = i == selectedPosition ? indicatorColor : TEXT_COLOR_NORMAL;
			for (int j = 0; j < tab.getChildCount(); j++) {
				View child = tab.getChildAt(j);
				if (child instanceof TextView) {
					((TextView) child).setTextColor(color);
				}
			}
		}
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, is in view near the left edge.
	 */
	private void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		// Example: a tab left of 300 with offset 60 and a tabPadding of 24px scrolls to 300 + 60 -
		// 96 = 264; the first tab at offset 0 scrolls to its own left edge.
		int newScrollX = tab.getLeft() + offset;
		if (position > 0 || offset > 0) {
			// Keeps part of the previous tab visible.
			newScrollX -= tabPadding * 4;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabsContainer.getChildCount() == 0) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab == null) {
			return;
		}
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();

		// While the pager is between two pages, the line slides and stretches toward the next tab.
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}

		indicatorPaint.setColor(indicatorColor);
		int height = getHeight();
		// A band indicatorHeight tall along the strip's bottom edge.
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
	}

	private int dip(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// position is the page at the left edge and positionOffset (0 to 1) how far the next
			// page has come in.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// Colours change only when a page is selected, not while the pager scrolls.
			selectedPosition = position;
			updateTabStyles();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// After the pager settles, the strip snaps to the current tab with no offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
		}
	}
}
