/*
 * Shows a horizontally paged image banner from a list of banner entities and keeps a background
 * timer that posts a tick to a handler built around this view. populate() builds one ImageView per
 * entity, feeds them to a reused ViewPager and adapter, and starts a ScrollTask that sends message
 * 0 about every three seconds while the banner is not paused. When paging goes idle on the first
 * or last page, the pager jumps to the opposite end. Detaching from the window stops the task, and
 * reattaching restarts a stopped one.
 */
package com.dalsaza.umgg.ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.BannerPagerAdapter;
import com.dalsaza.umgg.bean.BannerEntity;
import com.dalsaza.umgg.util.ImageLoaderUtils;
import com.dalsaza.umgg.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class AutoBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    static String TAG = AutoBanner.class.getSimpleName();

    /**
     * Gets every onPageScrolled position and offset; when null, nothing is forwarded.
     */
    private PageScrollListener scrollListener;

    ViewPager viewPager;// 显示
    BannerPagerAdapter adapter;
    /**
     * Read by the ScrollTask loop on its worker thread. While true, no ticks are sent and
     * lastScrollTime stays put, so once it turns false a tick follows at once if three seconds
     * have already passed.
     */
    protected boolean paused = false;
    protected int currentPosition;
    List<View> pageViews;
    /**
     * Millisecond time of the last tick, written only by ScrollTask.
     */
    long lastScrollTime;
    /**
     * True once the pager enters the settling state; a drag clears it. The end jump in
     * onPageScrollStateChanged is skipped while it is true.
     */
    private boolean settling;
    private Handler handler;
    private ScrollTask scrollTask;

    DisplayImageOptions displayOptions;

    public AutoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stored context, not getContext(), is used for inflating, building the pages and
        // creating the adapter.
        this.context = context;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.bg_default_big)
                .showImageForEmptyUri(R.drawable.bg_default_big).showImageOnFail(R.drawable.bg_default_big).cacheOnDisk(true)
                .build();
        handler = new AutoBannerHandler(this);
    }

    private Context context;

    /**
     * The view itself is built on the first context, but populate works with the second one, which
     * must be an Activity for the adapter cast.
     */
    public AutoBanner(Context context, Context context2) {
        super(context);
        this.context = context2;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.bg_default_big)
                .showImageForEmptyUri(R.drawable.bg_default_big).showImageOnFail(R.drawable.bg_default_big).cacheOnDisk(true)
                .build();
        handler = new AutoBannerHandler(this);
    }

    public static interface PageScrollListener {
        public void onScrolled(int i, final float v);
    }

    public void setTabScroll(PageScrollListener targScrollListener) {
        this.scrollListener = targScrollListener;
    }

    public void populate(final List<BannerEntity> datas) {
        // Every call inflates the layout into this view again, and findViewById then returns the
        // first matching parent.
        LayoutInflater.from(context).inflate(R.layout.auto_view_pager_layout, this);
        currentPosition = 0;
        LinearLayout viewpagerParent = (LinearLayout) findViewById(R.id.viewpager_parent);
        // The pager is created only once and kept across calls. Its height is half the screen
        // width, so a 1080-pixel-wide screen gives 1080 × 540.
        if (viewPager == null) {
            viewPager = new ViewPager(context);
            int width = ScreenUtil.getDisplayMetrics(context).widthPixels;
            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width * 0.5)));
        }

        if (pageViews != null) {
            pageViews.clear();
        }
        pageViews = new ArrayList<View>();

        // Each page is as tall as the pager, half the screen width, and FIT_XY stretches the image
        // to fill it.
        for (BannerEntity entity : datas) {
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getDisplayMetrics(context).widthPixels / 2);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderUtils.displayImageWithOptions(entity.getImgUrl(), imageView, null, ImageLoaderUtils.buildDisplayOptions(R.drawable.bg_default_big));
            pageViews.add(imageView);
        }

        // The first call creates the adapter and later calls hand it the new lists. The cast
        // throws if the context is not an Activity.
        if (adapter == null) {
            adapter = new BannerPagerAdapter((Activity) context, pageViews, datas);
        } else {
            adapter.updateData(pageViews, datas);
        }

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        // The pager is reused, so the parent is cleared before it is added again.
        viewpagerParent.removeAllViews();
        viewpagerParent.addView(viewPager);

        // 循环滑动
        if (scrollTask != null) {
            // The old loop is stopped first, so only one task sends ticks.
            scrollTask.stop();
        }
        scrollTask = new ScrollTask(handler);
        // Runs on the thread pool. On the default serial executor, this endless loop would hold
        // back every other AsyncTask.
        scrollTask.executeOnExecutor(ScrollTask.THREAD_POOL_EXECUTOR, 0);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A task is restarted only after one was stopped. Before the first populate, scrollTask is
        // null and nothing starts.
        if (scrollTask != null && scrollTask.isCancelled()) {
            scrollTask = new ScrollTask(handler);
            scrollTask.executeOnExecutor(ScrollTask.THREAD_POOL_EXECUTOR, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With 5 pages, going idle on index 4 with settling false jumps to 0 without animation.
        // Going idle on index 0 jumps to 4.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                settling = false;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                if (viewPager.getCurrentItem() == viewPager.getAdapter()
                        .getCount() - 1 && !settling) {
                    viewPager.setCurrentItem(0, false);
                } else if (viewPager.getCurrentItem() == 0 && !settling) {
                    viewPager.setCurrentItem(viewPager.getAdapter()
                            .getCount() - 1, false);
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                settling = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (scrollListener != null) {
            scrollListener.onScrolled(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // populate resets this to 0.
        currentPosition = position;
    }

    class ScrollTask extends AsyncTask {
        private volatile boolean running = false;
        private Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        protected Object doInBackground(Object... params) {
            running = true;
            lastScrollTime = System.currentTimeMillis();
            // Polls the clock without sleeping. With lastScrollTime 1000 and now 4000, the 3000 ms
            // gap sends message 0 and lastScrollTime becomes 4000.
            while (running) {
                if (!paused) {
                    long now = System.currentTimeMillis();
                    if ((now - lastScrollTime) >= 3000) {
                        if (handler != null) {
                            handler.obtainMessage(0)
                                    .sendToTarget();
                        }
                        lastScrollTime = now;
                    }
                }
            }
            return null;
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * Clearing running ends the loop, and cancel(true) marks the task cancelled, which is what
         * onAttachedToWindow checks before restarting.
         */
        public boolean stop() {
            running = false;
            return cancel(true);
        }
    }
}
