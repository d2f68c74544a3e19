/*
 * Builds the update prompt as a ConfirmDialog and wires its two buttons to click listeners that
 * call back through UpdateListener. The listener and activity are package-private fields so those
 * listeners can read them. When the builder is made with the one-argument constructor, the
 * listener stays null and the skip button only closes the dialog.
 */
package com.dalsaza.umgg.ui.view;

import android.app.Activity;

import com.dalsaza.umgg.update.UpdateInfo;

public class UpdateDialogBuilder {


    public interface UpdateListener {
        void onUpgrade(UpdateInfo updateInfo);

        void onSkip(UpdateInfo updateInfo);

        void onSelect(String code, boolean select);
    }

    UpdateListener listener; // 按钮点击后的回调
    Activity activity;

    public UpdateDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public UpdateDialogBuilder(Activity activity, UpdateListener updateListener) {
        this(activity);
        this.listener = updateListener;
    }

    /**
     * 用于创建一个升级对话框
     *
     * @param updateInfo 升级信息
     * @param protocol   是否显示按钮
     * @param cancel     是否可以被取消
     * @return 升级对话框
     */
    public ConfirmDialog buildDialog(final UpdateInfo updateInfo, boolean protocol,
                                     boolean cancel) {
        final ConfirmDialog dialog = ConfirmDialog.create(activity);
        dialog.setCancelable(cancel);
        dialog.setContent(updateInfo.getUpdateContent());
        dialog.setTitleText("新版本上线啦~");
        // The upgrade text goes on the cancel button and the defer text on the confirm button,
        // which matches the listeners attached below.
        dialog.setCancelText("立即升级");
        dialog.setConfirmText("以后再说");
        dialog.setButtonsVisible(protocol);
        // 当点击跳过按钮时
        dialog.setConfirmListener(new DismissClickListener(this, dialog, updateInfo));
        // 当点击升级按钮时
        dialog.setCancelListener(new DialogClickListener(this, dialog, updateInfo));
        return dialog;
    }
}
