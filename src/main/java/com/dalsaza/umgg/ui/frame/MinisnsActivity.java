/*
 * Hosts the group site's login or user-center page in a BaseWebView and turns the page's
 * JavaScript messages into a stored login. initViews picks the start page from the "enter_type"
 * extra and builds the query of token, version and serial, and loadPage then sets up the Minisns
 * clients and the "notify" bridge before loading. MinisnsJsInterface fills loginEntity on a login
 * message and calls handleLoginEntity on a close message. That either finishes or starts a phone
 * login whose callback finishes. The token, phone and member code are stored in the
 * umgg_mini_login preferences, and cookies are wiped in onDestroy.
 */
package com.dalsaza.umgg.ui.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.LoginEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.manager.ContextManager;
import com.dalsaza.umgg.util.AppConstants;
import com.dalsaza.umgg.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class MinisnsActivity extends BaseActivity {

    private BaseWebView webView;

    /**
     * 关闭当前网页
     */
    public static final String TYPE_CLOSE_WINDOW = "close_window";
    /**
     * 登录
     */
    public static final String TYPE_USER_LOGIN = "user_login";

    /**
     * 登录入口识别码
     */
    public static final String EXTRA_ENTER_TYPE = "enter_type";
    /**
     * 从登录入口进入
     */
    public static final String TYPE_LOGIN_ENTRY = "user_login";
    /**
     * 从个人中心入口进入
     */
    public static final String TYPE_USER_CENTER = "user_center";
    /**
     * shared_prefrances名字
     */
    public static final String PREFS_NAME = "umgg_mini_login";
    /**
     * 返回的信息之中的key
     */
    public static final String KEY_MEM_CODE = "mem_code";
    /**
     * All page URLs share apiGroupBaseUrl, the same base MinisnsWebViewClient uses to decide which
     * links stay in the view.
     */
    public static final String URL_LOGIN_HEAD = AppConstants.apiGroupBaseUrl + "cgroup/web/grouppageSecond/login_head.html";
    public static final String URL_LOGIN = AppConstants.apiGroupBaseUrl + "cgroup/web/grouppageSecond/login.html";
    public static final String URL_INDEX = AppConstants.apiGroupBaseUrl + "cgroup/web/grouppageSecond/index.html";
    public static final String URL_REGISTER = AppConstants.apiGroupBaseUrl + "cgroup/web/grouppageSecond/register.html";
    /**
     * 返回的信息的key,usertoken
     */
    private final static String KEY_USER_TOKEN = "user_token";
    /**
     * 返回的信息的key,user_phone
     */
    private final static String KEY_USER_PHONE = "user_phone";
    /**
     * Filled once in initViews and appended to whichever start page loadPage chooses.
     */
    String queryParams = "";

    /**
     * Set by MinisnsWebViewClient to every URL it intercepts, whether that URL is loaded or handed
     * out.
     */
    String lastUrl = "";
    /**
     * Null when the extra is missing, which matches neither start page.
     */
    String enterType;
    /**
     * 网页回传的登录信息
     */
    LoginEntity loginEntity;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_miniswebview);
        webView = (BaseWebView) findViewById(R.id.bwv_wev);
        enterType = getIntent().getStringExtra(EXTRA_ENTER_TYPE);
        // Java string concatenation writes "null" for any value that comes back null, such as a
        // missing stored token.
        queryParams = "?web_api_key=YOUR_WEB_API_KEY" + "&web_api_token=" + LoginHelper.getUserToken(this) + "&web_api_appversion=android" + ScreenUtil.getAppVersion(this) + "&web_api_serial=" + ScreenUtil.getStoredValue("sqNum", this);
        // Runs last because it needs enterType and queryParams set above.
        loadPage();
    }

    private String targetUrl;

    private void loadPage() {
        // If enterType is neither value, targetUrl is left unset and stays null on first use.
        if (TYPE_LOGIN_ENTRY.equals(enterType)) {
            targetUrl = URL_LOGIN + queryParams;
        } else if (TYPE_USER_CENTER.equals(enterType)) {
            targetUrl = URL_INDEX + queryParams;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with LOAD_NO_CACHE, pages are fetched from the network and not from a stored
        // copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the bridge under the name "notify", as notify.notifyOnAndroid(json).
        webView.addJavascriptInterface(new MinisnsJsInterface(this), "notify");
        webView.setShowLoading(true);
        webView.setWebViewClient(new MinisnsWebViewClient(this, webView));
        webView.setWebChromeClient(new MinisnsWebChromeClient(this, webView));
        webView.loadUrl(targetUrl);

    }

    /**
     * Implemented by MinisnsLoginCallback, which handleLoginEntity passes to
     * LoginHelper.loginWithMobile.
     */
    public interface LoginFinishCallback {
        void onLoginFinished();
    }

    protected void handleLoginEntity(LoginEntity entity) {
        // A close from the user center, or a close before any login message arrived (null entity),
        // only finishes; otherwise the native login runs with the page's phone.
        if (TYPE_USER_CENTER.equals(enterType) || entity == null) {
            finish();
        } else {
            LoginHelper.loginWithMobile(this, entity.getUser_phone(), new MinisnsLoginCallback(this));
        }


    }

    protected void onUserLogin(LoginEntity loginEntity) {
        saveLoginInfo(loginEntity);
        LoginHelper.saveLoginMobile(this, loginEntity.getUser_phone());
    }

    public void saveLoginInfo(LoginEntity entity) {
        // commit writes the three values synchronously before the token is also handed to
        // LoginHelper.
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_USER_TOKEN, entity.getUser_token());
        editor.putString(KEY_USER_PHONE, entity.getUser_phone());
        editor.putString(KEY_MEM_CODE, entity.getMem_code());
        editor.commit();
        LoginHelper.saveUserToken(this, entity.getUser_token());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so other code can clear the three stored values without an instance; LoginHelper's
     * own copies are left alone.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().clear().commit();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // super closes the screen; in user-center mode the ContextManager's current activity is
        // then cleared as well.
        super.onBackPressed();
        if (TYPE_USER_CENTER.equals(enterType)) {
            ContextManager.getInstance().setCurrentActivity(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls pair across onResume and onPause so that MobclickAgent can time this
        // page.
        MobclickAgent.onPageStart("101064");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101064");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all WebView cookies when the screen is destroyed, so the site's session does not
        // carry over to the next visit.
        onSuccess();
    }

    public void onSuccess() {
        // createInstance comes first because older platform versions need the sync manager before
        // CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

    }

}
