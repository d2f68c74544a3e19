/*
 * Logs an analytics event, then has PhotoPickerView show its picture-source menu, passing along
 * the clicked view.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;

/**
 * 图片选择控件的点击事件
 */
class PickerViewClickListener implements android.view.View.OnClickListener {
    final PhotoPickerView view;

    PickerViewClickListener(PhotoPickerView photopickerview) {
        view = photopickerview;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(view.getContext(), "1107");
        view.showSourceMenu(v);
    }
}
