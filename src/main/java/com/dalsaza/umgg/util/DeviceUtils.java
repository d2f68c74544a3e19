/*
 * Collects device identifiers and screen size. getDeviceInfoJson builds a JSON string holding the
 * Wi-Fi MAC address and one device_id chosen by fallback. The screen methods read the display
 * metrics once and cache the pixel sizes in static fields.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;

public class DeviceUtils {

    /**
     * Both sizes are zero until first measured, and the > 0 checks treat zero as not yet measured.
     * After one positive result, later calls return that first value without querying the display
     * again.
     */
    private static int mScreenHeight;
    private static int mScreenWidth;

    /**
     * 获取deviceId相关信息
     * 
     * @return
     */
    public static String getDeviceInfoJson(Context context) {
        // Stays null if any step throws; a SecurityException from getDeviceId without
        // phone-state permission only skips the telephony device id.
        String deviceInfo = null;
        try {
            // 取出设备ID
            JSONObject deviceInfoJson = new JSONObject();

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = null;
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            WifiManager wifiMan = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();

            // 取出MAC地址放入JSON
            deviceInfoJson.put("mac", mac);

            // device_id falls back in order: telephony device id, then the MAC, then
            // Settings.Secure.ANDROID_ID. Example: with no device id and a MAC present, device_id
            // is the MAC; with both empty, it is ANDROID_ID. The mac key always keeps the raw MAC,
            // whatever source device_id uses.
            mac = TextUtils.isEmpty(deviceId) ? mac : deviceId;
            mac = TextUtils.isEmpty(mac) ? Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID) : mac;
            deviceInfoJson.put("device_id", mac);

            deviceInfo = deviceInfoJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    /***
     * 获取屏幕高
     * 
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {

        if (mScreenHeight > 0) {
            return mScreenHeight;
        }

        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metric);

        mScreenHeight = metric.heightPixels;
        return mScreenHeight;
    }

    /***
     * 获取屏幕宽
     * 
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {

        if (mScreenWidth > 0) {
            return mScreenWidth;
        }

        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metric);

        mScreenWidth = metric.widthPixels;
        return mScreenWidth;
    }
}
