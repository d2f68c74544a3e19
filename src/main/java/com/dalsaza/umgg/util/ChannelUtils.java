/*
 * Finds the app's distribution channel string and remembers it at three levels. resolveChannel
 * first returns a static in-memory value. Next it tries a value in the default SharedPreferences,
 * which counts only if it was stored under the current versionCode. Last, it scans the installed
 * APK's zip entries for a META-INF name that carries the channel prefix. A channel found in the
 * APK is saved to preferences together with the current versionCode, so later launches of the same
 * version skip the zip scan, while an upgrade forces a fresh scan.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取渠道号
 */
public class ChannelUtils {

    /**
     * Serves both as the prefix of the META-INF entry name and as the preference key under which
     * the channel is stored.
     */
    private static final String CHANNEL_KEY = "cztchannel";
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    /**
     * Shared by all calls. It stays empty when no channel is found, so every later call repeats
     * the preference and APK lookups.
     */
    private static String mChanel;

    public static String getChannel(Context context) {
        return resolveChannel(context, "");
    }

    /**
     * 获取META-INF下的渠道标识作为渠道名称（返回空给默认值）
     *
     * @param context
     * @return
     */
    public static String resolveChannel(Context context, String defaultChannel) {
        // defaultChannel is returned only when the APK scan also finds nothing; a non-empty cached
        // or stored value always takes precedence over it.
        String channel = defaultChannel;

        // 首先从内存中读取
        if (!TextUtils.isEmpty(mChanel)) {
            return mChanel;
        }

        // 从本地文件中读取并和版本号比较
        mChanel = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(mChanel)) {
            return mChanel;
        }

        // 从 META-INF/* 中读取真实的渠道
        mChanel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(mChanel)) {
            channel = mChanel;
            saveChannel(context, channel);
        }

        return channel;
    }

    /**
     * 读取META_INF/下的渠道标记作为渠道号
     *
     * @param context
     * @param channelLabel 渠道的前缀
     * @return
     */
    private static String readChannelFromApk(Context context, String channelLabel) {
        String channel = "";

        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry next = (ZipEntry) entries.nextElement();
                String name = next.getName();
                // The loop stops at the first matching entry in zip order, so any later matching
                // entries are ignored.
                if (name.startsWith("META-INF/" + channelLabel)) {
                    channel = name;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // With no match (channel still empty) or no underscore, split yields one part and the
        // result is empty; a trailing underscore also yields one part, because split drops
        // trailing empty strings. Example: META-INF/cztchannel_abc_x splits into three parts, and
        // the substring after the first underscore is abc_x.
        String[] split = channel.split("_");
        if (split == null || split.length < 2) {
            return "";
        }

        channel = channel.substring(split[0].length() + 1);

        return channel;
    }

    /**
     * 将渠道号保存到 Share Preference 中
     *
     * @param context
     * @param channel
     */
    private static void saveChannel(Context context, String channel) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(CHANNEL_KEY, channel);
        // The versionCode stored next to the channel lets readChannelFromPrefs reject the value
        // after an upgrade. commit writes synchronously before returning.
        edit.putInt(CHANNEL_VERSION_KEY, getAppVersionCode(context));
        edit.commit();
    }

    /**
     * 从 Share Preference 中读取渠道号和当前的版本号比较看是否是同一版本
     *
     * @param context
     * @return 返回渠道号
     */
    private static String readChannelFromPrefs(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        int curVersionCode = getAppVersionCode(context);
        // -1 is what getAppVersionCode returns when the package lookup fails, and it is also the
        // default when no version was ever stored; either case means there is no usable stored
        // channel.
        if (curVersionCode == -1) {
            return "";
        }
        int version = defaultSharedPreferences.getInt(CHANNEL_VERSION_KEY, -1);
        if (version == -1) {
            return "";
        }
        // 只有是相同版本才返回，否则返回空
        if (curVersionCode != version) {
            return "";
        }

        return defaultSharedPreferences.getString(CHANNEL_KEY, "");
    }

    private static int getAppVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
