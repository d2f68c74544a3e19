/*
 * Keeps the login state in SharedPreferences and starts the screens that create or show it. Three
 * preference files are used: PREFS_LOGIN holds the token, shop code and user mobile; "MOBILE"
 * holds the last phone used to sign in; "umgg_mini_login" holds the member code. saveLoginResponse
 * writes these after a login, isLoggedIn and the getters read them back, and clearLogin wipes
 * PREFS_LOGIN but leaves the saved phone. The start methods cast the given Context to Activity, so
 * callers must pass an Activity.
 */
package com.dalsaza.umgg.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalsaza.umgg.bean.requestentity.LoginRequest;
import com.dalsaza.umgg.bean.responseentity.LoginResponse;
import com.dalsaza.umgg.ui.frame.MinisnsActivity;
import com.dalsaza.umgg.util.cache.CacheManager;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class LoginHelper {
    public static final String PREFS_LOGIN = "umgg_login";
    public static final String KEY_USER_TOKEN = "xm_user_token";
    public static final String KEY_USER_MOBILE = "xm_user_mobile";
    public static final String KEY_SHOP_CODE = "xm_shop_code";
    public static final String KEY_LOGIN_PHONE = "xm_login_phone";
    public static final String KEY_REGISTER_TYPE = "xm_register_type";
    public static final String VALUE_FIRST_REGISTER = "xm_first_register";
    public static final String VALUE_FORGET_PASSWORD = "xm_forget_password";
    public static final String EXTRA_VERIFY_CODE = "verify_code";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    public static final String KEY_FILE_PHONE_NUMBER = "file_phone_number";

    /**
     * Opens LoginActivity with request code 0. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * LoginActivity in the task by closing the activities above it.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("enter_type", "user_login");
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * The caller picks the request code; LoginActivity passes 233 and reacts to it in its
     * onActivityResult.
     */
    public static void startMinisnsLogin(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, MinisnsActivity.class);
        intent.putExtra("enter_type", "user_login");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startLoginForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("enter_type", "user_login");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void logout(Context context) {
        clearLogin(context);
    }

    /**
     * 打开个人中心
     */
    public static void openUserCenter(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MinisnsActivity.class);
        intent.putExtra("enter_type", "user_center");
        context.startActivity(intent);
    }

    /**
     * Logged in only when both the token and the shop code are non-empty; a stored token without a
     * shop code still returns false.
     */
    public static boolean isLoggedIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
        String userToken = sp.getString(KEY_USER_TOKEN, "");
        String shopCode = sp.getString(KEY_SHOP_CODE, "");

        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(shopCode)) {
            return false;
        }
        return true;
    }

	/**
	 * Returns "" instead of the stored shop code whenever isLoggedIn is false, so a shop code
	 * without a token is never returned.
	 */
	public static String getShopCode(Context context) {
		String shopString = "";
		if (isLoggedIn(context)) {
			SharedPreferences sp = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
			shopString = sp.getString(KEY_SHOP_CODE, "");
		}
		return shopString;
	}

    /**
     * Reads the member code from its own file, not from PREFS_LOGIN.
     */
    public static String getMemCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("umgg_mini_login", Context.MODE_PRIVATE);
        return sp.getString("mem_code", "");
    }

    public static String getUserToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
        return sp.getString(LoginHelper.KEY_USER_TOKEN, "");
    }

    /**
     * Stored apart from PREFS_LOGIN, so the phone survives clearLogin and LoginActivity can still
     * prefill it after a logout.
     */
    public static String getSavedMobile(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MOBILE", Context.MODE_PRIVATE);
        return sp.getString("Login_Mobile", "");
    }

    public static void saveLoginMobile(Context context, String mobile) {

        SharedPreferences sp = context.getSharedPreferences("MOBILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("Login_Mobile", mobile);
        // commit writes synchronously, so the value is stored before LoginCallback finishes the
        // activity.
        ed.commit();
    }

    /**
     * Shop code, mobile and token are written in one commit. The member code is written only when
     * non-empty, so an empty value keeps the previously stored one.
     */
    public static void saveLoginResponse(Context context, LoginResponse response) {
        String shopCode = response.getShopCode();
        String userToken = response.getUserToken();
        String mobile = response.getMobile();
        String memberCode = response.getMemberCode();

        SharedPreferences.Editor ed = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE).edit();
        ed.putString(KEY_SHOP_CODE, shopCode);
        ed.putString(KEY_USER_MOBILE, mobile);
        ed.putString(KEY_USER_TOKEN, userToken);
        ed.commit();

        if (!TextUtils.isEmpty(memberCode)) {
            saveMemCode(context, memberCode);
        }
    }

    public static void saveMemCode(Context context, String memCode) {
        SharedPreferences.Editor ed = context.getSharedPreferences("umgg_mini_login", Context.MODE_PRIVATE).edit();
        ed.putString("mem_code", memCode);
        ed.commit();
    }

    /**
     * Logs in with the mobile alone against ApiUrls.userLogin. MinisnsLoginCallback saves the
     * result and calls back on success, or clears all login state on failure.
     */
    public static void loginWithMobile(Context context, String mobile, MinisnsActivity.LoginFinishCallback callback) {
        LoginRequest request = new LoginRequest();
        request.setMobile(mobile);
        MinisnsLoginCallback loginCallback = new MinisnsLoginCallback(context, callback);
        HttpRequestManager.getInstance().request(context, ApiUrls.userLogin, request, LoginResponse.class,
                loginCallback, true);
    }

    /**
     * Wipes every key in PREFS_LOGIN, then MinisnsActivity's own login info, then overwrites the
     * cached shop-info entry with an empty string. The "MOBILE" file is not touched.
     */
    public static void clearLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().clear().commit();
        }

        MinisnsActivity.clearLoginInfo(context);
        CacheManager.forType(4, context).save(ApiUrls.getShopInfo,"");
    }

    /**
     * Replaces only the token and keeps the shop code, so isLoggedIn still depends on a shop code
     * being present.
     */
    public static void saveUserToken(Context context, String userToken) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE).edit();
        ed.putString(KEY_USER_TOKEN, userToken);
        ed.commit();
    }
}
