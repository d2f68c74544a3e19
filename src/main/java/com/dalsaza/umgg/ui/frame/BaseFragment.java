/*
 * Base for fragments that mirrors BaseActivity: it inflates the shared base layout once, wires the
 * title bar, locks the host activity to portrait and runs initViews, initData, initListeners and
 * initAfterData. Because rootView is kept, later onCreateView calls return the same view without
 * running the hooks again, and onDestroyView detaches it so it can be added again. Arguments are
 * mirrored into an Intent holder, and page tracking is opt-in by track name.
 */
package com.dalsaza.umgg.ui.frame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.callback.HttpRequestObserver;
import com.dalsaza.umgg.util.AnalyticsHelper;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.request.RequestListener;

/**
 * Fragment基类，统一初始化标题栏
 */
public abstract class BaseFragment extends Fragment implements
        HttpRequestObserver, RequestListener {

    /**
     * inflateContent and setContentLayout add subclass layouts into this container.
     */
    private ViewGroup contentView = null;

    private TextView titleView;

    private View rootView;
    ProgressDialog progressDialog;
    private ViewGroup titleBar;
    public static final int NO_VALUE = -1;
    private View.OnClickListener clickListener = new FragmentClickListener(
            this);

    /**
     * The Intent is used only to hold extras; setArguments replaces them.
     */
    private Intent intentHolder = new Intent();

    private String pageName;

    private boolean trackEnabled = false;

    private View titleLine;

    TextView leftView;

    TextView rightView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs the hooks; later calls return the kept view with
        // its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_base, container,
                    false);
            initTitleBar();
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The hooks run after the title bar is wired, so subclasses can call setContentLayout
            // and the title setters in initViews.
            onSuccess();

        }
        return rootView;
    }

    protected void inflateContent(int layout) {
        // With a non-null root, View.inflate attaches the layout and returns the root, so v is
        // contentView and the container itself becomes clickable.
        View v = View.inflate(rootView.getContext(), layout, contentView);
        v.setClickable(true);
    }

    private void onSuccess() {
        initViews();
        initData();
        initListeners();
        initAfterData();
    }

    protected void initTitleBar() {
        titleBar = (ViewGroup) rootView.findViewById(R.id.title_bar);
        contentView = (ViewGroup) rootView.findViewById(R.id.activity_content);
        leftView = (TextView) findViewInRoot(R.id.base_left);
        rightView = (TextView) findViewInRoot(R.id.base_right);
        titleView = (TextView) findViewInRoot(R.id.base_title);
        leftView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
    }

    protected View findViewInRoot(int id) {
        return rootView.findViewById(id);
    }

    protected void setContentLayout(int layout) {
        inflateContent(layout);
    }

    protected View findView(int id) {
        return findViewInRoot(id);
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

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroyView2() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // replaceExtras replaces rather than merges, so extras from an earlier setArguments call
        // do not survive.
        intentHolder.replaceExtras(args);
    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent, and the kept rootView is returned again by the next
        // onCreateView, so it is detached here.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    protected boolean shouldInterceptClick(View v) {
        return false;
    }

    protected void onCommonClick(View v) {
    }

    protected TextView getTitleView() {
        return titleView;
    }

    public ViewGroup getTitleBar() {
        return titleBar;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitleSequence(CharSequence title) {
        titleView.setText(title);
        // The title also becomes the page name for getPageName; a null title clears it.
        pageName = title != null ? title.toString() : null;
    }

    public void setTitleRes(int res) {
        setTitleSequence(getString(res));
    }

    public void setLeftText(String text) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setText(text);
    }

    public void setLeftTextRes(int res) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setText(rootView.getContext().getString(res));
    }

    public void setRightText(String text) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
    }

    public void setRightTextRes(int res) {
        setRightText(rootView.getContext().getString(res));
    }

    protected void postToMain(final Runnable r) {
        // A new main-looper Handler is made for each call; the runnable is queued, so it runs
        // later even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    protected Intent getIntentHolder() {
        return intentHolder;
    }

    protected String getPageName() {
        // Falls back to the class's simple name when no title has set a page name.
        return TextUtils.isEmpty(pageName) ? getClass().getSimpleName()
                : pageName;
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(int resID, Fragment fragment) {
        // Uses the manager that holds this fragment, and commit only schedules the transaction, so
        // the replacement happens later.
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(resID, fragment);
        fragmentTransaction.commit();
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

    // 页面统计 //

    /**
     * 使能pageTrack
     */
    public void enablePageTrack() {
        trackEnabled = true;
    }

    /**
     * 设置pageTrack
     */
    protected void setTrackName(String name) {
        // trackName is separate from pageName and stays null until this is called; the value is
        // passed to AnalyticsHelper as it is.
        trackName = name;
    }

    private String trackName;

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are reported only after enablePageTrack has been called.
        if (trackEnabled)
            AnalyticsHelper.onPageEnd(trackName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackEnabled)
            AnalyticsHelper.onPageStart(trackName);
    }

    public void showProgress() {
        hideProgress();
        // getActivity is the dialog context, so this works only while the fragment is attached.
        progressDialog = ScreenUtil.createProgressDialog("", getActivity(), false);
        progressDialog.show();
    }

    public void showProgressWithMessage(String message) {
        hideProgress();
        progressDialog = ScreenUtil.createProgressDialog(message, getActivity(), false);
        progressDialog.show();
    }

    public void showRefreshing() {
        // Same as showProgress: any earlier dialog is dismissed before a new one is shown.
        showProgress();
    }

    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
