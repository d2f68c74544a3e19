/*
 * When the copy popup closes, redraws the given text in the view with a white background over its
 * full length, through the adapter's highlightTextWhite.
 */
package com.dalsaza.umgg.adapter;

import android.widget.TextView;

import com.dalsaza.umgg.ui.view.popup.ActionPopupMenu;

class CopyDismissListener implements ActionPopupMenu.DismissListener {
    private final TextView view;
    private final String text;
    private final OptShareAdapter parent;

    CopyDismissListener(OptShareAdapter optShareAdapter, TextView view, String text) {
        this.parent = optShareAdapter;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onDismissed() {
        this.parent.highlightTextWhite(this.view, this.text);
    }
}
