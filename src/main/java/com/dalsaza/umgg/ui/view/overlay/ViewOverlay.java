/*
 * Puts a single view over an Activity's whole window by adding it to the window's decor view with
 * the given layout parameters, and removes it again. The attached flag makes repeated attach or
 * detach calls do nothing. The no-argument constructor leaves the container null, so attach needs
 * one of the Activity constructors.
 */
package com.dalsaza.umgg.ui.view.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class ViewOverlay {
    private View view;
    private FrameLayout container;
    private FrameLayout.LayoutParams layoutParams;
    private boolean attached;
    private Activity activity;

    public ViewOverlay() {
    }

    public ViewOverlay(Activity activity) {
        this.activity = activity;
        // The decor view is cast to FrameLayout, so the layout parameters must be FrameLayout
        // ones.
        container = (FrameLayout) this.activity.getWindow().getDecorView();
    }

    public ViewOverlay(Activity activity, View view, FrameLayout.LayoutParams layoutParams) {
        this(activity);
        this.view = view;
        this.layoutParams = layoutParams;
    }

    /**
     * Add custom view over screen
     */
    public void attach() {
        if (!attached) {
            container.addView(view, layoutParams);
            attached = true;
        }
    }

    /**
     * Remove custom view from screen
     */
    public void detach() {
        if (attached) {
            container.removeView(view);
            attached = false;
        }
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
