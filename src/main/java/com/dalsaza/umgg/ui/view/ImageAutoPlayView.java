/*
 * Shows a list of banners as images in a ViewPager that reports 100 pages and maps each page to an
 * entry by position modulo the list size, so swiping seems endless. Selecting a page keeps the
 * pager away from both ends, moves the indicator dot and re-arms a delayed task on the handler.
 * Touches hold that task off until the finger lifts. Callers set the list with setUrls and then
 * call refresh.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.SingleBannerEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有轮播功能的图片浏览VIEW。 urls 属性是需要加载显示的轮播图集合
 */
public class ImageAutoPlayView extends RelativeLayout {
	ViewPager viewPager = null;
	List<SingleBannerEntity> urls = new ArrayList<SingleBannerEntity>();
	private Handler handler;
	private ImagePagerAdapter adapter;
	private IndictorView indicator;
	private DisplayImageOptions displayOptions;
	private static final int PAGE_COUNT = 100;
	/**
	 * With 100 pages this is 5; refresh starts on page 5 × list size, so 3 banners start on page
	 * 15, which maps to entry 0.
	 */
	private static final int LOOP_FACTOR = PAGE_COUNT / 20;

	Context context;
	/**
	 * One instance is both posted and removed, so removeCallbacks can cancel whatever run is
	 * pending.
	 */
	private Runnable autoPlayTask = new AutoPlayTask(this);

	public ImageAutoPlayView(Context context) {
		super(context);
	}

	public ImageAutoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new Handler();
		// The inflated layout must contain the pager and indicator ids that are looked up right
		// after.
		LayoutInflater.from(context).inflate(R.layout.alayout_auto_play_imageview, this);
		viewPager = (ViewPager) findViewById(R.id.vp_auto_play);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		indicator = (IndictorView) findViewById(R.id.viewGroup);
		adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		// Loading, empty-URL and failed images all show the same default drawable, and loaded
		// bitmaps are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_big)
				.showImageForEmptyUri(R.drawable.bg_default_big)
				.showImageOnFail(R.drawable.bg_default_big)
				.cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.preProcessor(new BannerBitmapProcessor(this))
				.build();
	}

	private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
	{
	
		@Override
		public void onPageSelected(int position) {
			// Jumps without animation away from the edges: with 3 banners, reaching page 99 moves
			// to 100 − 15 = 85, and reaching page 0 moves to 15.
			if (position == PAGE_COUNT - 1) {
				viewPager.setCurrentItem(PAGE_COUNT - LOOP_FACTOR * urls.size(), false);
			} else if (position == 0) {
				viewPager.setCurrentItem(LOOP_FACTOR * urls.size(), false);
			}
			// Every selection restarts the 3-second delay.
			scheduleAutoPlay();
			indicator.selectDot(position % urls.size());
			com.umeng.analytics.MobclickAgent.onEvent(context, "1438");
		}

	}
	
	class ImagePagerAdapter extends PagerAdapter {

		final ImageAutoPlayView autoPlayView = ImageAutoPlayView.this;

		private ImagePagerAdapter() {
		}
	
		@Override
		public int getCount() {
			// An empty list reports no pages, so instantiateItem never takes a modulo by zero.
			return urls.size() > 0 ? PAGE_COUNT : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final int index = position % urls.size();
			ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_imageview, container, false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(imageView);
			ImageLoader.getInstance().displayImage(urls.get(index).getImgUrl(), imageView, displayOptions);
			// The listener gets the real list index, not the virtual page position.
			imageView.setOnClickListener(new BannerItemClickListener(this,index));
			return imageView;
		}
	

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any event other than a lift cancels the pending task, so it does not run while the
		// banner is held or dragged.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			scheduleAutoPlay();
		} else {
			stopAutoPlay();
		}
		return super.dispatchTouchEvent(ev);
	}

	private void scheduleAutoPlay() {
		// Removing first keeps at most one task pending, however often this is called.
		stopAutoPlay();
		handler.postDelayed(autoPlayTask, 3000);
	}

	private void stopAutoPlay() {
		handler.removeCallbacks(autoPlayTask);
	}

	public List<SingleBannerEntity> getUrls() {
		return urls;
	}

	public void setUrls(List<SingleBannerEntity> urls) {
		// A null list is ignored; a non-null one is stored as given and only appears after
		// refresh.
		if (urls != null) {
			this.urls = urls;
		}
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
		indicator.setDotCount(urls.size());
		// Starting mid-range leaves pages on both sides to swipe through.
		viewPager.setCurrentItem(LOOP_FACTOR * urls.size(), false);
	}

}
