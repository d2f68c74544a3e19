/*
 * Touch interceptor for BasePopup's window: a touch outside the window closes it, and every other
 * event passes on unhandled.
 */
package com.dalsaza.umgg.ui.view.popup;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

    final BasePopup popup;

    PopupTouchListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.popupWindow.dismiss();
            // Returning true consumes the outside touch after dismissing, while false lets the
            // window process all other events normally.
            return true;
        }
        return false;
    }
}
