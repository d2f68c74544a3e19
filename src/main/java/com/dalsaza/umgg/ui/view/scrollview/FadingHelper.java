package com.dalsaza.umgg.ui.view.scrollview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.ImageLoaderUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fades the background drawables in (and shows the search bar) as the content scrolls.
 */
public abstract class FadingHelper {
	protected static final String TAG = "FadingActionBarHelper";

	// configurable attribs:
	private int backgroundResId;
	private Drawable background;
	private int actionBarResId;
	private Drawable actionBarBackground;
	private int stickyResId;
	private View stickyView;
	private int contentResId;
	private View contentView;
	private int layoutResId;
	/**
	 * Once set by this helper's inflateView or setHeaderView, later inflateView calls reuse it.
	 */
	private View headerView;
	private boolean fadeEnabled;
	private boolean parallaxEnabled = true;
	private int headerTopMargin = -1;
	private int fadeDistance = 0;

	// internal views:
	private View rootView;
	private RelativeLayout searchBarContainer;
	private View floatingView;
	FrameLayout headerContainer;
	FrameLayout contentContainer;
	private int topOffset;
	OnScrollPositionListener scrollListener;
	OnListScrollListener listScrollListener;
	private int lastScrollY;
	private int parallaxOffset;
	boolean touching = false;
	OnHeaderTouchListener touchCallback;
	private int extraOffset;
	private LayoutInflater layoutInflater;
	/**
	 * Each callback holds this helper and reads its package-private fields directly.
	 */
	private Drawable.Callback drawableCallback = new DrawableCallback(this);
	private Drawable.Callback actionBarDrawableCallback = new ActionBarDrawableCallback(this);
	private OnScrollChangedCallback scrollChangedCallback = new HelperScrollListener(this);
	private View.OnTouchListener touchListener = new HeaderTouchListener(this);
	private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener imageScrollListener = new ListScrollListener(
			this, ImageLoaderUtils.getImageLoader(), false, false);
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	boolean headerLaidOut;

	/**
	 * 根背景图片，这个是通过ID来设定
	 * 
	 * @param backgroundResId
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;

		// The cast is unchecked. T is whatever the caller assigns to, so the wrong subclass fails
		// with ClassCastException at the call site.
		return (T) this;
	}

	/**
	 * 根背景图片，这个是通过Drawable文件来设定
	 * 
	 * @param background
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setBackgroundDrawable(Drawable background) {
		this.background = background;

		return (T) this;
	}

	/**
	 * 上搜索栏背景图片，这个是通过ID来设定
	 * 
	 * @param actionBarResId
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setActionBarResId(int actionBarResId) {
		this.actionBarResId = actionBarResId;

		return (T) this;
	}

	/**
	 * 上搜索栏背景图片，这个是通过Drawable文件来设定
	 * 
	 * @param background
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setActionBarBackground(Drawable background) {
		actionBarBackground = background;

		return (T) this;
	}

	/**
	 * 设置固定头布局的ID
	 * 
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setHeaderResId(int headerResId) {
		stickyResId = headerResId;

		return (T) this;
	}

	/**
	 * 设置固定头布局的view
	 * 
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setStickyView(View contentView) {
		stickyView = contentView;

		return (T) this;
	}

	/**
	 * 设置列表的头布局ID，这个控件添加到{@link #contentContainer}中
	 * 
	 * @param contentResId
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setContentResId(int contentResId) {
		this.contentResId = contentResId;

		return (T) this;
	}

	/**
	 * 设置列表的头布局View，这个控件添加到{@link #contentContainer}中
	 * 
	 * @param contentView
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setContentView(View contentView) {
		this.contentView = contentView;

		return (T) this;
	}

	/**
	 * 设置顶部布局的ID
	 * 
	 * @param headerResId
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setLayoutResId(int headerResId) {
		layoutResId = headerResId;

		return (T) this;
	}

	/**
	 * 设置顶部布局View
	 * 
	 * @param headerView
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setHeaderView(View headerView) {
		// Replaces the header of this helper only.
		this.headerView = headerView;

		return (T) this;
	}

	public final <T extends FadingHelper> T setOverlayEnabled(boolean enabled) {
		return (T) this;
	}

	/**
	 * 是否支持视差效果，开启时{@link #headerContainer}以一半的速度滚动
	 * 
	 * @param enabled
	 * @return helper with selected options
	 */
	public final <T extends FadingHelper> T setParallaxEnabled(boolean enabled) {
		parallaxEnabled = enabled;

		return (T) this;
	}

	/**
	 * Creates the {@link View} to be returned by the {@link Activity} or
	 * {@link android.app.Fragment}.
	 *
	 * @param context the context, must not be null
	 * @return the view
	 */
	public final View createView(Context context) {
		return inflateView(LayoutInflater.from(context));
	}

	/**
	 * Creates the {@link View} to be returned by the {@link Activity} or
	 * {@link android.app.Fragment}.
	 *
	 * @param inflater the inflater, must not be null
	 * @return the view
	 */
	public final View inflateView(LayoutInflater inflater) {
		// Created only here, so setLayoutListening does nothing until the first inflateView.
		layoutListener = new HeaderLayoutListener(this);

		layoutInflater = inflater;

		// A header already set on this helper is kept, and layoutResId is then ignored.
		if (headerView == null) {
			headerView = inflater.inflate(layoutResId, null);
		}
		if (stickyView == null) {
			stickyView = inflater.inflate(stickyResId, null, false);
		}

		// Needs headerView for its context, so it must follow the inflation above. It is 5% of
		// screen width, e.g. 1080 px gives 54.
		topOffset = (int) (AppUtils.getScreenWidth(headerView.getContext()) * 0.05);

		// A contentResId of 0 means no content view. Inflating with attachToRoot false leaves the
		// adding to addView below; otherwise it would be added twice.
		if (contentView == null && contentResId != 0) {
			contentView = inflater.inflate(contentResId, contentContainer, false);
		}
		if (contentView != null) {
			contentContainer.addView(contentView);
		}

		// measure sticky view
		int widthSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT,
				View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
				View.MeasureSpec.EXACTLY);
		stickyView.measure(widthSpec, heightSpec);

		// Screen width stands in as header height until HeaderLayoutListener reports the real one,
		// e.g. 1080 - 54 = 1026 px of content height.
		applyTopMargin(AppUtils.getScreenWidth(headerView.getContext()));

		// Stays registered after the first real layout, but the listener applies the height only
		// once.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		return rootView;
	}

	public void attachActivity(Activity activity) {
		// Either a drawable or a valid backgroundResId must be set first; resource id 0 makes
		// getDrawable throw Resources.NotFoundException.
		if (background == null) {
			background = activity.getResources().getDrawable(backgroundResId);
		}

		if (android.os.Build.VERSION.SDK_INT <= 14) {
			background.setCallback(drawableCallback);
		}
		// Starts fully transparent, which matches the alpha updateFadeAlpha computes at scrollY 0.
		background.setAlpha(0);
	}

	public void attachToLayout(Activity activity, RelativeLayout layout) {
		// The layout must contain R.id.search_bar. It starts hidden to match the initial alpha of
		// 0.
		searchBarContainer = layout;
		if (actionBarBackground == null) {
			actionBarBackground = activity.getResources().getDrawable(actionBarResId);
		}
		layout.setBackgroundDrawable(actionBarBackground);

		if (android.os.Build.VERSION.SDK_INT <= 14) {
			actionBarBackground.setCallback(actionBarDrawableCallback);
		}
		actionBarBackground.setAlpha(0);

		if (searchBarContainer != null) {
			// 隐藏搜索框
			searchBarContainer.findViewById(R.id.search_bar).setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> T invokeActivityMethod(Activity activity, String methodName) {
		try {
			// getMethod finds only public no-argument methods, including inherited ones.
			Method method = activity.getClass().getMethod(methodName);
			return (T) method.invoke(activity);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		// Every failure is printed and turned into null, so callers must handle null.
		return null;
	}

	/**
	 * Registers this helper's scroll callback on the given scroll view, which must be an
	 * {@link ObservableScrollView}, so that scrolling updates the fade alpha.
	 *
	 * @return the given scroll view
	 */
	public View attachScrollView(ScrollView scrollView) {
		((ObservableScrollView) scrollView).setOnScrollChangedCallback(scrollChangedCallback);

		return scrollView;
	}

	final void updateFadeAlpha(int scrollY) {
		// Fading only happens once enabled; a distance of 0 also avoids dividing by zero below.
		if (fadeEnabled && fadeDistance != 0) {
			// Alpha ramps over three times fadeDistance. With distance 100, fadeSize is 300,
			// scrollY 150 gives 127, negative gives 0 and 300 or more gives 255.
			int fadeSize = fadeDistance * 3;
			int alpha = (int) (Math.min(Math.max(scrollY, 0), fadeSize) / (float) fadeSize * 255);

			// 如果alpha透明度为0 则隐藏搜索栏
			if (searchBarContainer != null) {
				// The search bar is hidden exactly when the bar is fully transparent.
				if (alpha == 0) {
					searchBarContainer.findViewById(R.id.search_bar).setVisibility(View.GONE);
				} else {
					searchBarContainer.findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
				}
			}

			// background wins when both exist; actionBarBackground only fades when background is
			// null.
			if (background != null) {
				background.setAlpha(alpha);
			} else {
				if (actionBarBackground != null) {
					actionBarBackground.setAlpha(alpha);
				}
			}
		}
	}

	private void updateParallax(int scrollY) {
		int scroll = (int) (scrollY * (parallaxEnabled ? 0.5f : 1.0f));
		int offsetY = parallaxOffset - scroll;

		headerContainer.offsetTopAndBottom(offsetY);

		if (floatingView != null) {
			int contentOffsetY = lastScrollY - scrollY;
			floatingView.offsetTopAndBottom(contentOffsetY);
		}

		if (headerLaidOut) {
			lastScrollY = scrollY;
			parallaxOffset = scroll;
		}
	}

	final void applyTopMargin(int headerHeight) {
		ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
		// Content container height is header minus topOffset, e.g. 600 - 54 = 546.
		params.height = headerHeight - topOffset;
		contentContainer.setLayoutParams(params);

		if (floatingView != null) {
			// translate downward
			FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) floatingView
					.getLayoutParams();
			// Keeps the floating view just below the header.
			floatParams.topMargin = headerHeight;
			floatingView.setLayoutParams(floatParams);
		}
		// Records the height last applied, whether screen width or the real header height.
		headerTopMargin = headerHeight;
	}

	private void ignoreViewGroup(ViewGroup be) {
	}

	protected abstract int getActionBarHeight();

	protected abstract boolean isActionBarMissing();

	protected abstract void applyActionBarDrawable(Drawable background);

	protected abstract void applyContainerDrawable(Drawable background);

	public void setTouchCallback(OnHeaderTouchListener touchCallback) {
		this.touchCallback = touchCallback;
	}

	public void setScrollListener(OnScrollPositionListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setListScrollListener(OnListScrollListener listScrollListener) {
		this.listScrollListener = listScrollListener;
	}

	public void setLayoutListening(boolean listen) {
		// No-op until inflateView has created the listener and rootView exists.
		if (layoutListener == null || rootView == null) {
			return;
		}

		if (listen) {
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		} else {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	public void setFadeDistance(int distance) {
		fadeDistance = distance;
	}

	/**
	 * interface to communicate with {@link ListScrollListener}
	 * at scroll position.
	 */
	public interface OnListScrollListener {
		public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/**
	 * An interface for listening to the scroll position of the list's top item.
	 */
	public interface OnScrollPositionListener {
		/**
		 * ListScrollListener calls this only while the first visible item is position 1.
		 */
		public void onScrollPositionChanged(int scrollY, int scrollHeight);
	}

	public interface OnHeaderTouchListener {
		public void onTouchDown(MotionEvent event);

		public void onTouchMove(MotionEvent event);

		public void onTouchUp(MotionEvent event);
	}
}
