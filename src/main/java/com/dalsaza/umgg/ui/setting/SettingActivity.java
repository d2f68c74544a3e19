/*
 * Settings hub: each row opens a sub-screen, a web page, an update check or a logout confirmation,
 * all dispatched by view id in onClick. The logout button is shown only while LoginHelper reports
 * a login, rechecked in initData, onResume and onActivityResult. initUpdateCheck wires the shared
 * AppUpdateManager to UpdateCheckCallback and UpdateEventListener, and applyUpdateInfo turns the
 * stored or fetched UpdateInfo into the note under the update row. The package-private activity
 * and logoutView fields are read by those helper classes and by LogoutClickListener.
 */
package com.dalsaza.umgg.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.SettingEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.ui.view.dialog.BottomTextDialog;
import com.dalsaza.umgg.update.AppUpdateManager;
import com.dalsaza.umgg.update.DefaultUpdateChecker;
import com.dalsaza.umgg.update.UpdateInfo;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private List<SettingEntity> entities;

    private RelativeLayout appInstroduceItem;

    private RelativeLayout msgSettingItem;

    private RelativeLayout adviceCollectItem;
    private RelativeLayout aboutUsItem;
    private RelativeLayout scoreItem;
    private RelativeLayout checkUpdateItem;
    /**
     * Read by LogoutClickListener to hide the button after logout.
     */
    View logoutView;
    /**
     * Set to this in initViews; the helper listeners reach the activity context through it.
     */
    Activity activity;

    private UpdateInfo updateInfo;
    private TextView updateNoteView;

    @Override
    public void initViews() {
        super.setContentView(R.layout.activity_setting);
        activity = this;
        logoutView = findViewById(R.id.btn_setting_loginout);
        appInstroduceItem = (RelativeLayout)findViewById(R.id.appinstroduce);
        msgSettingItem = (RelativeLayout)findViewById(R.id.msgsetting);
        adviceCollectItem = (RelativeLayout)findViewById(R.id.advicecollect);
        aboutUsItem= (RelativeLayout)findViewById(R.id.aboutus);
        scoreItem = (RelativeLayout)findViewById(R.id.score);
        checkUpdateItem = (RelativeLayout)findViewById(R.id.check_update);
        updateNoteView = (TextView) findViewById(R.id.tv_realse_note);
        super.setTitleText(super.getResources().getString(R.string.settting_setting_tittle));
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initData() {
        // Runs before the login check; it configures the update manager and shows whatever update
        // status loadUpdateInfo returns.
        initUpdateCheck();
        if (LoginHelper.isLoggedIn(this)) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ever shows the button here, e.g. after the login screen returns; hiding is left to
        // initData and onResume.
        if (LoginHelper.isLoggedIn(this)) {
            logoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        logoutView.setOnClickListener(this);
        appInstroduceItem.setOnClickListener(this);
        msgSettingItem.setOnClickListener(this);
        adviceCollectItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        scoreItem.setOnClickListener(this);
        checkUpdateItem.setOnClickListener(this);
    }


    @Override
    public void initExtras() {

    }




    /**
     * Builds one SettingEntity per name in the settingitemname array; only the item whose name
     * equals the check-update string gets a detail text. Each call replaces the entities list.
     */
    private List<SettingEntity> buildSettingItems() {
        String[] nameArray = super.getResources().getStringArray(R.array.settingitemname);
        entities = new ArrayList<SettingEntity>();
        SettingEntity entity;
        for(String itemName : nameArray) {
            entity= new SettingEntity();
            entity.setItemName(itemName);
            if(itemName.equals(super.getResources().getString(R.string.setting_checkupdate))) {
                entity.setItemdetail(getUpdateStatusText());

            }
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Returns the fixed no-update text.
     */
    private String getUpdateStatusText() {
        return getResources().getString(R.string.setting_updatestatus_noupdate);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        // 意见反馈
            case R.id.advicecollect:
                MobclickAgent.onEvent(activity, "1418");
                // Feedback needs a logged-in user; otherwise the login flow starts and the
                // feedback screen is not opened.
                if(LoginHelper.isLoggedIn(activity)) {
                    startActivity(new Intent(this, AdviceCollectActivity.class));
                } else {
                    LoginHelper.startLogin(activity);
                }
                break;
            // 应用介绍
            case R.id.appinstroduce:
            // 进入应用介绍界面
                startActivity(new Intent(this, AppInstroduceActivity.class));
                break;
            case R.id.msgsetting:
                // 进入消息设置界面
                startActivity(new Intent(this, BaiDuMsgSettingActivity.class));
                break;
            case R.id.aboutus:
                MobclickAgent.onEvent(activity, "1423");
                // The about page gets the app version appended as the iosVersion query parameter.
                ActivityNavigator.openWebview(this, ApiUrls.about+"?iosVersion=" + AppUtils.getAppVersion(this, 0),
                        getString(R.string.setting_aboutus), "");
                break;
            case R.id.check_update:

                // Uses the manager configured in initUpdateCheck, whose listener is
                // UpdateCheckCallback.
                AppUpdateManager.getInstance(activity).requestUpdate(activity, true, true);

                break;
            case R.id.btn_setting_loginout:
                MobclickAgent.onEvent(activity, "1425");
                // 退出登录
                final BottomTextDialog dialog = new BottomTextDialog(activity);
                dialog.setTitle(super.getString(R.string.setting_suretologinout));
                dialog.setText(super.getString(R.string.not_giveup));
                dialog.setTextClickListener(new LogoutClickListener(this,dialog));
                dialog.show();
                break;
        }
    }

    /**
     *
     * 初始化升级配置
     */
    private void initUpdateCheck() {
        // UpdateCheckCallback receives check results, and DefaultUpdateChecker is given
        // UpdateEventListener for the dialog choices.
        AppUpdateManager.getInstance(activity).setListener(new UpdateCheckCallback(this));
        AppUpdateManager.getInstance(activity).setOperation(new DefaultUpdateChecker(activity, onSuccess()));
        // The loaded info is kept in updateInfo and shown at once; a null result shows the
        // request-check text.
        updateInfo = AppUpdateManager.getInstance(activity).loadUpdateInfo(getApplicationContext());
        applyUpdateInfo(updateInfo);

    }

    /**
     * Creates a new UpdateEventListener on each call.
     */
    public UpdateDialogBuilder.UpdateListener onSuccess() {
        return new UpdateEventListener(this);
    }

    /**
     * Maps updateSelect to the note: "3" or "0" show the already-new text, any other non-empty
     * value shows the update note, and null info or an empty value shows the request text. For
     * example, updateSelect "1" gives settings_check_update_note.
     */
    void applyUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        if (this.updateInfo != null && !TextUtils.isEmpty(updateInfo.getUpdateSelect())) {
            if ("3".equals(updateInfo.getUpdateSelect())) {
                updateNoteView.setText(getResources().getString(R.string.settings_check_update_already_new));
            } else if ("0".equals(updateInfo.getUpdateSelect())) {
                updateNoteView.setText(getResources().getString(R.string.settings_check_update_already_new));
            } else {
                updateNoteView.setText(getResources().getString(R.string.settings_check_update_note));
            }
        } else {
            updateNoteView.setText(getResources().getString(R.string.settings_check_update_request));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks login on every return to the screen, so a login or logout done elsewhere is
        // reflected.
        if (LoginHelper.isLoggedIn(this)) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart("101046");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101046");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared update manager whose listeners initUpdateCheck bound to this activity.
        AppUpdateManager.resetInstance();
    }

}
