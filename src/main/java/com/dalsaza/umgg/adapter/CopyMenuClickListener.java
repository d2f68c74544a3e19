/*
 * Handles a choice in the copy popup built for a share description. Item 1 records two analytics
 * events, puts the text on the clipboard, restores the white background and shows a toast. Item 2
 * records one event and only restores the background.
 */
package com.dalsaza.umgg.adapter;

import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.popup.ActionPopupMenu;
import com.dalsaza.umgg.util.ToastUtil;

class CopyMenuClickListener implements ActionPopupMenu.ItemClickListener {
    private final String text;
    private final TextView view;
    private final OptShareAdapter parent;

    CopyMenuClickListener(OptShareAdapter optShareAdapter, String text, TextView view) {
        this.parent = optShareAdapter;
        this.text = text;
        this.view = view;
    }

    @Override
    public void onItemClick(ActionPopupMenu menu, int position, int itemId) {
        // Any other item id falls through with no effect here.
        if (itemId == 1) {
            com.umeng.analytics.MobclickAgent.onEvent(this.parent.activity, "1058");
            com.umeng.analytics.MobclickAgent.onEvent(this.parent.activity, "1124");
            this.parent.copyToClipboard(this.text, this.parent.activity);
            this.parent.highlightTextWhite(this.view, this.text);

            ToastUtil.showToast(this.parent.activity, this.parent.activity.getResources().getString(R.string.copytoclipBoard));
        } else if (itemId == 2) {
            com.umeng.analytics.MobclickAgent.onEvent(this.parent.activity, "1125");
            this.parent.highlightTextWhite(this.view, this.text);
        }
    }
}
