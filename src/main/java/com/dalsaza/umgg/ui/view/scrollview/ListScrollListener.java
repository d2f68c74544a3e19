/*
 * Works out an approximate scroll distance from the list's first child and passes it to the
 * helper's fade logic. It then passes the scroll position and raw scroll data on to the helper's
 * listeners.
 */
package com.dalsaza.umgg.ui.view.scrollview;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ListScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {
    final FadingHelper helper;

    ListScrollListener(FadingHelper helper, ImageLoader imageLoader,
                       boolean pauseOnScroll, boolean pauseOnFling) {
        // Both pause flags are false, and onScrollStateChanged is overridden empty, so image
        // loading is never paused here.
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.helper = helper;
    }

    @Override
    public void onScroll(AbsListView view, int first,
                         int visibleCount, int totalCount) {
        View topView = view.getChildAt(0);
        // An empty list counts as unscrolled and gives alpha 0.
        if (topView == null) {
            helper.updateFadeAlpha(0);
        } else {
            // If the top child is not contentContainer, the header is treated as scrolled away and
            // the header height is passed. Otherwise its negative top is passed: with fadeDistance
            // 100, a top of -150 gives 150 / 300 × 255 = 127.
            if (topView != helper.contentContainer) {
                helper.updateFadeAlpha(helper.headerContainer.getHeight());
            } else {
                helper.updateFadeAlpha(-topView.getTop());
            }
        }

        // The position is reported only while item index 1 is the first visible one.
        if (first == 1) {
            topView = view.getChildAt(0);
            if (topView != null) {
                if (helper.scrollListener != null) {
                    helper.scrollListener.onScrollPositionChanged(-topView.getTop(), topView.getHeight());
                }
            }
        }

        if (helper.listScrollListener != null) {
            helper.listScrollListener.onListScrolled(view, first, visibleCount, totalCount);
        }
    }

    /**
     * Left empty, so the base class's state handling is skipped.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
