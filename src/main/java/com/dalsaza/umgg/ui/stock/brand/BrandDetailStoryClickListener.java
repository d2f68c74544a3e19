/*
 * Opens BrandStoryActivity when the brand story view is tapped. It passes the URL stored in the
 * view's tag and the activity's brand name.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BrandDetailStoryClickListener implements View.OnClickListener {

    final BrandDetailActivity activity;

    BrandDetailStoryClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.getBaseContext(), "1048");

        // The tag is set by BrandDetailRequestCallback. Before a successful load it is null, and
        // BrandStoryActivity then shows its no-data view.
        String url = (String) v.getTag();

        Intent intent = new Intent();
        intent.setClass(activity, BrandStoryActivity.class);
        intent.putExtra("brand_story_url", url);
        intent.putExtra("brand_name", activity.brandName);
        activity.startActivity(intent);
    }

}
