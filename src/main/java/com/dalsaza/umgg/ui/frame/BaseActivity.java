/*
 * Base for the app's screens: each subclass layout is wrapped in a shared frame with a title bar
 * (left button, title, right button), a content area and optional loading, no-data and no-network
 * panels. onCreate hides the system title, installs the frame, locks portrait and calls initViews,
 * initData, initListeners and initAfterData in that order. Subclasses therefore set their content
 * in initViews, and later hooks can rely on those views. The class also provides
 * double-back-to-exit for root screens, opt-in page analytics, a single progress dialog and empty
 * HTTP callbacks.
 */
package com.dalsaza.umgg.ui.frame;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.callback.HttpRequestObserver;
import com.dalsaza.umgg.util.AnalyticsHelper;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.request.RequestListener;

public abstract class BaseActivity extends FragmentActivity implements
        HttpRequestObserver, RequestListener {

    /**
     * The setContentView overrides add into this container; it stays null until initBaseLayout
     * runs, so content can only be set after that.
     */
    private ViewGroup contentView = null;

    private TextView titleView;

    /**
     * Holds the most recently shown dialog; hideProgress dismisses it but does not clear the
     * reference.
     */
    ProgressDialog progressDialog;

    private ViewGroup titleBar;

    private View titleLine;

    public ViewGroup noDataView;

    private ViewGroup loadingView;

    private ViewGroup noNetView;

    private ImageView noNetImage;

    private ImageView loadingImage;

    private AnimationDrawable loadingAnimation;

    /**
     * pageName and pageTrackFlag are passed to AnalyticsHelper only when pageTrackEnabled is true;
     * it starts false, so a subclass must call enablePageTrack to report anything.
     */
    private String pageName;

    private boolean pageTrackFlag = true;

    private boolean pageTrackEnabled = false;

    TextView leftButton;

    TextView rightButton;

    /**
     * One listener instance serves both title buttons.
     */
    private View.OnClickListener clickListener = new BaseActivityClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so it comes before
        // initBaseLayout installs the frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The init hooks run inside onCreate after the frame exists, so subclass views go into
        // contentView and the title setters have their targets.
        onSuccess();
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
    }

    @Override
    public void setContentView(View view) {
        // The view is appended to the content area rather than replacing the window content, so
        // calling this twice shows both views stacked.
        contentView.addView(view);
    }

    @Override
    public void setContentView(int res) {
        // contentView is passed as the parent so the layout's params resolve against it; attach is
        // false because the override above does the adding.
        setContentView(LayoutInflater.from(this).inflate(res, contentView,
                false));
    }

    public void remove(View v) {
        contentView.removeView(v);
    }

    protected void initBaseLayout(int layout) {
        // The base class method is called because this class's own override would try to add to
        // contentView, which is still null here.
        super.setContentView(layout);

        titleLine = findViewById(R.id.view_title_line);
        // The divider under the title bar starts visible, and hideTitleLine is the only way to
        // hide it.
        titleLine.setVisibility(View.VISIBLE);
        titleBar = (ViewGroup) findViewById(R.id.title_bar);
        leftButton = (TextView) findViewById(R.id.base_left);
        rightButton = (TextView) findViewById(R.id.base_right);
        titleView = (TextView) findViewById(R.id.base_title);
        contentView = (ViewGroup) findViewById(R.id.activity_content);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    public void hideTitleLine() {
        titleLine.setVisibility(View.GONE);
    }

    protected void initNoDataViews() {
        // These lookups return null unless the subclass layout has these ids, and showNoNet,
        // showNoData, showLoading and showNoDataWithImages use the fields, so this must run before
        // any of them.
        noDataView = (ViewGroup) findViewById(R.id.ll_no_data);
        noNetView = (ViewGroup) findViewById(R.id.ll_no_net);
        noNetImage = (ImageView) findViewById(R.id.iv_not_net);
        loadingView = (ViewGroup) findViewById(R.id.ll_loading);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        noNetImage.setOnClickListener(new ActivityActionClickListener(this));
    }

    public void onReload() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initAfterData() {
    }

    private void onSuccess() {
        // Fixed order: views first, then data, then listeners, then after-data work; each hook can
        // rely on what the earlier ones set up.
        initViews();
        initData();
        initListeners();
        initAfterData();
    }

    protected boolean shouldInterceptClick(View v) {
        return false;
    }

    protected void onCommonClick(View v) {
    }

    public void setTitleText(String title) {
        // A null or empty title hides the whole title bar, buttons included; any other text shows
        // it.
        titleBar.setVisibility(TextUtils.isEmpty(title) ? View.GONE
                : View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitleSequence(CharSequence title) {
        // This uses R.id.title, not the base title view, and does nothing when the current layout
        // has no such view.
        TextView tv = (TextView) findViewById(R.id.title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    @Override
    public void setTitle(int stringID) {
        // Follows the same rule as setTitleText: an empty string resource hides the title bar.
        titleBar.setVisibility(TextUtils.isEmpty(getResources().getString(
                stringID)) ? View.GONE : View.VISIBLE);
        titleView.setText(getResources().getString(stringID));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftView() {
        return leftButton;
    }

    public void setLeftText(String text) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(text);
    }

    public void setLeftTextRes(int resID) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(getResources().getString(resID));
    }

    public void setLeftIcon(int icon) {
        // The drawable needs bounds before setCompoundDrawables, or it would not be drawn;
        // onItemSelected sets them.
        Drawable drawable = onItemSelected(icon);
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setVisibility(View.VISIBLE);
    }

    public TextView getRightView() {
        return rightButton;
    }

    public void setRightText(String text) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
    }

    public void setRightTextRes(int resID) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getResources().getString(resID));
    }

    public void setRightIcon(int icon) {
        Drawable drawable = onItemSelected(icon);
        // The icon goes to the right of the button's text.
        rightButton.setCompoundDrawables(null, null, drawable, null);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextWithBackground(String text, int bg) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setBackgroundResource(bg);
    }

    /**
     * This starts at 0, so the first back press always shows the toast rather than finishing.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only a back key on a root screen is handled here, and the method returns true to consume
        // it; every other key goes to the default handling.
        if (isRootActivity() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long ctime = System.currentTimeMillis();
            // Example: a press at 10000 ms and another at 12000 ms differ by 2000, which is under
            // 2500, so the screen finishes. A second press at 13000 ms gives 3000, so the toast
            // shows again and 13000 becomes the new reference.
            if (ctime - lastBackPressTime < 2500L) {
                finish();
            } else {
                lastBackPressTime = ctime;
                Toast.makeText(this, R.string.Toast_quit, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    protected boolean isRootActivity() {
        // && binds tighter than ||, so the screen counts as root if it is the task root itself, or
        // if it has a parent that is the task root.
        return isTaskRoot() || getParent() != null && getParent().isTaskRoot();
    }

    private Drawable onItemSelected(int icon) {
        Drawable drawable = getResources().getDrawable(icon);
        // Bounds are the drawable's own minimum size, which compound drawables require before they
        // can be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onHttpRequestBegin(String type) {

    }

    @Override
    public void onHttpRequestSuccess(String type, HttpContextEntity data) {

    }

    @Override
    public void onHttpRequestFailed(String type, HttpContextEntity data) {

    }

    @Override
    public void onHttpRequestComplete(boolean result, String type,
            HttpContextEntity data) {

    }

    @Override
    public void onHttpRequestCancel(String type, HttpContextEntity data) {

    }

    // 页面统计

    /**
     * 使能pageTrack
     */
    public void enablePageTrack() {
        pageTrackEnabled = true;
    }

    /**
     * 设置pageTrack
     */
    protected void setPageTrack(String id, boolean flag) {
        // Only stores the values; they are reported only once enablePageTrack has been called.
        pageName = id;
        pageTrackFlag = flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageTrackEnabled)
            AnalyticsHelper.onResume(this, pageName, pageTrackFlag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageTrackEnabled)
            AnalyticsHelper.onPause(this, pageName, pageTrackFlag);
    }

    public void showNoNet(boolean flag) {
        // showNoNet, showNoData and showLoading keep the panels exclusive: showing one hides the
        // other two. The hide calls use false, which only changes visibility, so the calls never
        // recurse.
        if (flag) {
            showLoading(false);
            showNoData(false);
            noNetView.setVisibility(View.VISIBLE);
        } else
            noNetView.setVisibility(View.GONE);
    }

    public void showNoData(boolean flag) {
        if (flag) {
            showLoading(false);
            showNoNet(false);
            noDataView.setVisibility(View.VISIBLE);
        } else
            noDataView.setVisibility(View.GONE);
    }

    /**
     * 设置全局加载进度条
     */
    public void showLoading(boolean flag) {
        if (flag) {
            showNoNet(false);
            showNoData(false);
            loadingView.setVisibility(View.VISIBLE);
            // The image is set again on every show so the cast gets the loading_data drawable;
            // this assumes that resource is an AnimationDrawable.
            loadingImage.setImageResource(R.drawable.loading_data);
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.start();
        } else
            loadingView.setVisibility(View.GONE);
    }

    /**
     * 改变 没有数据 的图片
     * 
     * @param id 无数据图片的id
     * @param id1 字体的图片id
     */
    public void showNoDataWithImages(int id, int id1) {

        showLoading(false);
        showNoNet(false);
        // Both lookups are inside noDataView, so initNoDataViews must have run; tv_no_data is an
        // ImageView holding a text image.
        ImageView img = (ImageView) noDataView.findViewById(R.id.iv_no_data);
        ImageView txt = (ImageView) noDataView.findViewById(R.id.tv_no_data);
        img.setImageResource(id);
        txt.setImageResource(id1);
        noDataView.setVisibility(View.VISIBLE);

    }

    public void showProgress() {
        // The previous dialog is dismissed first, so repeated calls leave only one dialog on
        // screen.
        hideProgress();
        progressDialog = ScreenUtil.createProgressDialog("", this, false);
        progressDialog.show();
    }

    public void showProgressWithMessage(String message) {
        hideProgress();
        progressDialog = ScreenUtil.createProgressDialog(message, this, false);
        progressDialog.show();
    }

    public void hideProgress() {
        // The field is not cleared, so later calls dismiss the same dialog again.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
