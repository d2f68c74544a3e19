/*
 * Click handler bound to one menu item view. It reports the item's position and action id to the
 * menu's listener, then closes the menu unless that item asks to stay open.
 */
package com.dalsaza.umgg.ui.view.popup;

import android.view.View;

class ActionItemClickListener implements View.OnClickListener {

    final ActionPopupMenu menu;
    private final int position;
    private final int actionId;

    /**
     * Position and action id are captured when the item is added, so later setActionId calls are
     * not reflected here.
     */
    ActionItemClickListener(ActionPopupMenu menu, int position, int actionId) {
        this.menu = menu;
        this.position = position;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        if (menu.itemClickListener != null) {
            menu.itemClickListener.onItemClick(menu, position, actionId);
        }

        if (!menu.getItem(position).getKeepOpen()) {
            // The flag is set before dismiss so that onDismiss recognizes an item-driven close and
            // skips the dismiss listener.
            menu.dismissedByItem = true;
            menu.dismiss();
        }
    }
}
