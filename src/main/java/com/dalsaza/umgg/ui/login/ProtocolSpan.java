/*
 * Makes the protocol text on RegisterActivity clickable: a tap logs an analytics event and opens
 * the agreement page in a web view.
 */
package com.dalsaza.umgg.ui.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiUrls;

class ProtocolSpan extends ClickableSpan {
    final RegisterActivity activity;

    ProtocolSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

        com.umeng.analytics.MobclickAgent.onEvent(activity, "1501");

        // The page title is the kjxd_protocol string; the last argument is passed as an empty
        // string.
        ActivityNavigator.openWebview(activity, ApiUrls.agreement, activity.getString(R.string.kjxd_protocol), "");

    }

}
