package com.dalsaza.umgg.ui.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling. The scroll-changed callback receives the new horizontal
 * and vertical offsets (FadingHelper fades the bar by the vertical one). The scrolling callback is
 * told on every change without details, e.g. to hide a floating bar.
 */
public class ObservableScrollView extends ScrollView implements ScrollChangeObservable {

	private OnScrollChangedCallback scrollChangedCallback;
	private ScrollEventListener scrollingCallback;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Absolute offsets are passed, not the change since the last call.
		if (scrollChangedCallback != null) {
			scrollChangedCallback.onScrollChanged(l, t);
		}
		if (scrollingCallback != null) {
			scrollingCallback.onEvent();
		}
	}

	@Override
	public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
		scrollChangedCallback = callback;
	}

	public void setOnScrollingCallback(ScrollEventListener callback) {
		scrollingCallback = callback;
	}
}
