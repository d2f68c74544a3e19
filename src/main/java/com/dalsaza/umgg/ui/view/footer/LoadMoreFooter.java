package com.dalsaza.umgg.ui.view.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row for paged lists and grids. It shows a spinner while the next page loads and a text
 * line for the other states. A click listener set on it is the retry / load-more action, and it
 * fires only in the failed and more-available states.
 */
public class LoadMoreFooter extends LinearLayout {

	/** 正在加载下一页 */
	private static final int STATE_LOADING = 1;
	/** 加载失败，点击重试 */
	private static final int STATE_FAILED = 3;
	/** 没有更多数据 */
	private static final int STATE_NO_MORE = 4;
	/** 还有下一页 */
	private static final int STATE_MORE = 5;

	private LinearLayout contentLayout;
	private ProgressBar progressBar;
	private TextView textView;
	private int state;

	public LoadMoreFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		// The content sits in its own layout, so setContentVisibility can collapse the footer to
		// zero height while the footer itself stays in the list.
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(HORIZONTAL);
		contentLayout.setGravity(Gravity.CENTER);
		int padding = dip(12);
		contentLayout.setPadding(padding, padding, padding, padding);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		LayoutParams progressParams = new LayoutParams(dip(20), dip(20));
		progressParams.rightMargin = dip(8);
		contentLayout.addView(progressBar, progressParams);

		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		contentLayout.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		setState(STATE_MORE);
	}

	/**
	 * Shows one state: 1 loading, 3 failed (tap to retry), 4 no more pages, 5 more pages
	 * available (tap to load). Any state makes the footer visible again. Other values show an
	 * empty footer that ignores taps.
	 */
	public void setState(int state) {
		this.state = state;
		setVisibility(View.VISIBLE);
		switch (state) {
		case STATE_LOADING:
			progressBar.setVisibility(View.VISIBLE);
			textView.setText("正在加载...");
			break;
		case STATE_FAILED:
			progressBar.setVisibility(View.GONE);
			textView.setText("加载失败，点击重试");
			break;
		case STATE_NO_MORE:
			progressBar.setVisibility(View.GONE);
			textView.setText("没有更多了");
			break;
		case STATE_MORE:
			progressBar.setVisibility(View.GONE);
			textView.setText("点击加载更多");
			break;
		default:
			progressBar.setVisibility(View.GONE);
			textView.setText("");
			break;
		}
		// A disabled view still takes the touch but performs no click, so taps while loading or
		// at the end do not start another request.
		setEnabled(state == STATE_FAILED || state == STATE_MORE);
	}

	/**
	 * Same as {@link #setState(int)}.
	 */
	public void setStatus(int status) {
		setState(status);
	}

	public int getState() {
		return state;
	}

	/**
	 * Shows or hides the spinner and text; GONE leaves a zero-height footer in the list.
	 */
	public void setContentVisibility(int visibility) {
		contentLayout.setVisibility(visibility);
	}

	private int dip(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
