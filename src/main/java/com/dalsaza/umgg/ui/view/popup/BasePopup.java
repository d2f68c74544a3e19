/*
 * Wraps a PopupWindow with shared setup for popup menus. The constructor creates the window,
 * installs a touch interceptor that closes it on outside touches, and gets the WindowManager that
 * subclasses use for screen size. A subclass sets a content view first. It then calls prepare
 * before showing, which runs the onPrepare hook and applies the background, size, focus and touch
 * settings.
 */
package com.dalsaza.umgg.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 继承关系
 * <p/>
 * BasePopup<br>
 * ___ActionPopupMenu<br>
 */
public class BasePopup {

    protected PopupWindow popupWindow;
    protected WindowManager windowManager;

    protected View contentView;

    protected Drawable background = null;

    protected Context context;

    public BasePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);

        popupWindow.setTouchInterceptor(new PopupTouchListener(this));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onDismiss() {
    }

    protected void onPrepare() {
    }

    protected void prepare() {
        // A content view must be set before showing, or this throws IllegalStateException.
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // Runs before the window settings are applied, so a subclass can change background or
        // content here.
        onPrepare();

        // With no background set, an empty BitmapDrawable is used, so a background drawable is
        // always present.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable and outside-touchable together let touches outside the window reach the
        // interceptor as ACTION_OUTSIDE.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this.contentView);
    }

    /**
     * 设置window背景
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * 设置当前contentview
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        // The window gets the view immediately, and prepare assigns it again before each show.
        popupWindow.setContentView(contentView);
    }

    /**
     * 通过layout Id设置contentview
     */
    public void setContentView(int layoutResID) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with no parent, so the root's layout params from the XML are not applied here.
        setContentView(inflator.inflate(layoutResID, null));
    }

    /**
     * 调用popupWindow的setOnDismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 调用popupWindow的dismiss
     */
    public void dismiss() {
        popupWindow.dismiss();
    }
}
