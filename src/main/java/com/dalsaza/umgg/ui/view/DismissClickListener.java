/*
 * Handles the button that UpdateDialogBuilder wires as the confirm action: it dismisses the
 * dialog, then reports a skip for the given UpdateInfo to the builder's listener.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

import com.dalsaza.umgg.update.UpdateInfo;

class DismissClickListener implements View.OnClickListener {
    final UpdateDialogBuilder owner;
    private final ConfirmDialog dialog;
    private final UpdateInfo info;

    DismissClickListener(UpdateDialogBuilder updateDialogBuilder,
                         ConfirmDialog confirmDialog, UpdateInfo updateInfo) {
        owner = updateDialogBuilder;
        dialog = confirmDialog;
        info = updateInfo;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With no listener set, the click only closes the dialog.
        if (owner.listener != null) {
            owner.listener.onSkip(info);
        }
    }
}
