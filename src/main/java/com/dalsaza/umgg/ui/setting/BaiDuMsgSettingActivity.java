/*
 * Push-notification settings with two toggles, each storing its on/off state in the view's
 * selected flag. The goods toggle turns the Baidu push service on or off on this device through
 * PushManager. The order toggle tells the server through ApiRequests.pushSettings whether to send
 * order pushes for the shop. The goods toggle is hidden in initViews, so only the order toggle can
 * be clicked.
 */
package com.dalsaza.umgg.ui.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

/**
 * 消息推送设置
 *
 */
public class BaiDuMsgSettingActivity extends BaseActivity implements View.OnClickListener {

    TextView goodsPushView;
    TextView orderPushView;
    /**
     * Holds this activity for the request and preference calls in onClick; it is set in initData.
     */
    Activity activity;

    @Override
    public void initViews() {
        super.setContentView(R.layout.activity_baidumsg);
        super.setTitleText(super.getResources().getString(R.string.setting_msgsetting_tittle));
        goodsPushView = (TextView) findViewById(R.id.goods_push);
        orderPushView = (TextView) findViewById(R.id.order_push);
        goodsPushView.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        goodsPushView.setOnClickListener(this);
        orderPushView.setOnClickListener(this);

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        activity = this;
        // Both toggles start selected each time the screen opens; no saved setting is read in this
        // class.
        goodsPushView.setSelected(true);
        orderPushView.setSelected(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 商品推送
            case R.id.goods_push:
                // Selected means on: a click flips the flag and stops or resumes the push service
                // to match.
                if (goodsPushView.isSelected()) {
                    goodsPushView.setSelected(false);
                    PushManager.stopWork(this);
                } else {
                    goodsPushView.setSelected(true);
                    PushManager.resumeWork(this);
                }
                break;
            // 订单推送
            case R.id.order_push:
                // The view flag flips before the request is sent, so it shows the new choice while
                // the request is still pending.
                if (orderPushView.isSelected()) {
                    orderPushView.setSelected(false);
                    // Sends the shop code with the push bind's userId and channelId (saved by the
                    // push receiver) to the server: "2" stops order pushes, "1" receives them.
                    ApiRequests.pushSettings(activity, this,
                            LoginHelper.getShopCode(activity),
                            "2",
                            ScreenUtil.getPreference("userId", activity),
                            ScreenUtil.getPreference("channelId", activity));
                } else {
                    orderPushView.setSelected(true);
                    ApiRequests.pushSettings(activity, this,
                            LoginHelper.getShopCode(activity),
                            "1",
                            ScreenUtil.getPreference("userId", activity),
                            ScreenUtil.getPreference("channelId", activity));
                }

                break;
        }

    }

}
