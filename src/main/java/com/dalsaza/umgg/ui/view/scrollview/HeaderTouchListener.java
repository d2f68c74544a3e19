/*
 * Forwards touches that land within the helper's content area to its header touch callback. The
 * helper's touching flag links the down, move and up events of one gesture.
 */
package com.dalsaza.umgg.ui.view.scrollview;

import android.view.MotionEvent;
import android.view.View;

class HeaderTouchListener implements View.OnTouchListener {
    final FadingHelper helper;

    HeaderTouchListener(FadingHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mark the touch
                if (event.getY() + view.getScrollY() < helper.contentContainer.getBottom()) {
                    helper.touching = true;
                    if (helper.touchCallback != null) {
                        helper.touchCallback.onTouchDown(event);
                        return true;
                    } else {
                        // With no callback, the gesture is not tracked and the event is left
                        // unconsumed.
                        helper.touching = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP ends a tracked gesture. The flag is cleared whether or not a callback exists,
                // and the event is consumed only if the callback received it.
                if (helper.touching) {
                    if (helper.touchCallback != null) {
                        helper.touchCallback.onTouchUp(event);
                    } else {
                        helper.touching = false;
                        return false;
                    }
                    helper.touching = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE is forwarded only during a gesture that started inside the content area.
                if (helper.touching && helper.touchCallback != null) {
                    helper.touchCallback.onTouchMove(event);
                    return true;
                }
                break;
        }
        return false;
    }
}
