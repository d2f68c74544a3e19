/*
 * Holds the data for one popup menu entry: action id, title, icon, text color and flags.
 * ActionPopupMenu reads the title, icon, text color and id when building the item view, and
 * ActionItemClickListener reads keepOpen to decide whether a click closes the menu.
 */
package com.dalsaza.umgg.ui.view.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A little action bar item
 *
 */
public class ActionItem {

    /**
     * Defaults to -1 when no id is given, and that value is passed unchanged to the item click
     * listener.
     */
    private int actionId = -1;
    private String title;
    private Bitmap bitmap;
    private Drawable icon;
    private boolean selected;
    /**
     * When true, clicking this item notifies the listener but leaves the menu open.
     */
    private boolean keepOpen;
    /**
     * Zero means unset: addItem applies the color only when it is nonzero, so the layout's default
     * text color remains.
     */
    private int textColor;

    /**
     * All convenience constructors delegate to the three-argument one, so unspecified fields stay
     * null or -1.
     */
    public ActionItem() {
        this(-1, null, null);
    }

    /**
     * 设置title颜色
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public ActionItem(Drawable icon) {
        this(-1, null, icon);
    }

    public ActionItem(int actionId, Drawable icon) {
        this(actionId, null, icon);
    }

    public ActionItem(int actionId, String title) {
        this(actionId, title, null);
    }

    public ActionItem(int actionId, String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public boolean getKeepOpen() {
        return this.keepOpen;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
