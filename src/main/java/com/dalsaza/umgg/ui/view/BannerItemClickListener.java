/*
 * Click handler for one banner page: it logs a Umeng event, then opens the shared web view for the
 * banner entry at the index given at construction.
 */
package com.dalsaza.umgg.ui.view;

import android.view.View;

import com.dalsaza.umgg.util.ActivityNavigator;

/**
 * 广告条点击事件
 * 
 * 
 */
class BannerItemClickListener implements View.OnClickListener {
    final ImageAutoPlayView.ImagePagerAdapter banner;
    private final int index;

    BannerItemClickListener(ImageAutoPlayView.ImagePagerAdapter imagePagerAdapter, int index) {
        banner = imagePagerAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(banner.autoPlayView.context, "1439");
        // Both URLs come from the same entry in the view's urls list, and the last two arguments
        // are passed as empty strings.
        ActivityNavigator.openWebviewShare(banner.autoPlayView.context,
                banner.autoPlayView.urls.get(index).getImgUrl(), banner.autoPlayView.urls.get(index).getDetailUrl(), "", "");
    }
}
