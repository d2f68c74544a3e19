/*
 * Scroller that scales the duration of every startScroll by speedFactor, so a factor above 1 slows
 * scrolls and a factor below 1 speeds them up; the default of 1 leaves durations unchanged.
 */
package com.dalsaza.umgg.ui.view.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SpeedScroller extends Scroller {
    private double speedFactor = 1;

    public SpeedScroller(Context context) {
        super(context);
    }

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setSpeedFactor(double factor) {
        speedFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With factor 2.0, a requested 250 ms scroll runs for 500 ms; the scaled product is
        // truncated to an int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * speedFactor));
    }
}
