package com.dalsaza.umgg.ui.view.paginationListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;

/**
 * A FrameLayout with two overlays drawn above the content a subclass adds at index 0: a loading
 * view (the app's loading_data animation) and a no-network / load-error view. A click on the
 * error view goes to {@link #clickListener}, read at click time (see ForwardingClickListener).
 * Showing one overlay hides the other.
 */
public class HmlBaseView extends FrameLayout {

    /**
     * Receives clicks on the no-network / error view. Null means such clicks do nothing.
     */
    View.OnClickListener clickListener;

    private static final String NO_NET_TEXT = "网络不给力，点击重新加载";
    private static final String LOAD_ERROR_TEXT = "加载失败，点击重试";

    private final View loadingView;
    private final ImageView loadingImage;
    private final TextView errorView;

    public HmlBaseView(Context context) {
        this(context, null);
    }

    public HmlBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmlBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.drawable.loading_data);
        FrameLayout loadingLayout = new FrameLayout(context);
        loadingLayout.addView(loadingImage, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loadingLayout;
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setTextColor(Color.GRAY);
        errorView.setText(NO_NET_TEXT);
        errorView.setOnClickListener(new ForwardingClickListener(this));
        errorView.setVisibility(View.GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows or hides the loading overlay. Showing it hides the no-network / error view.
     */
    public void showLoading(boolean show) {
        Drawable drawable = loadingImage.getDrawable();
        if (show) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    public boolean isLoadingShown() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    public boolean isErrorShown() {
        return errorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows or hides the no-network view ("网络不给力，点击重新加载"). Showing it hides loading.
     */
    public void showNoNetView(boolean show) {
        showErrorOverlay(show, NO_NET_TEXT);
    }

    /**
     * Shows or hides the load-error view ("加载失败，点击重试"). Showing it hides loading.
     */
    public void showErrorView(boolean show) {
        showErrorOverlay(show, LOAD_ERROR_TEXT);
    }

    private void showErrorOverlay(boolean show, CharSequence text) {
        if (show) {
            showLoading(false);
            errorView.setText(text);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * A click on the no-network view shows loading, then calls the listener. Null clears it.
     */
    public void setNoNetClickListener(View.OnClickListener listener) {
        clickListener = listener == null ? null : new ClickWithRefreshListener(this, listener);
    }

    /**
     * Shows the load-error view; a click on it shows loading, then calls the listener.
     */
    public void showErrorView(View.OnClickListener listener) {
        clickListener = listener == null ? null : new ClickWithReloadListener(this, listener);
        showErrorView(true);
    }

}
