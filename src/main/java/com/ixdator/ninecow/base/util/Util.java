package com.ixdator.ninecow.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.constant.Config;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.NetworkInterface;

/**
 * CommonUtils plus the helpers that need no Context from the caller; they use the application.
 * isEmpty(String) and isEmpty(Collection) come from CommonUtils.
 */
public class Util extends CommonUtils {

    /**
     * 判断对象是否为null
     */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }

    /**
     * 判断两个字符串是否相等, null only equals null
     */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static int dip2px(float dipValue) {
        return dip2px(null, dipValue);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        return getwidth(null);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }

    /**
     * Reads application resources, so it may be called from any thread.
     */
    public static String getString(int strRes) {
        return MyApplication.getInstance().getString(strRes);
    }

    /**
     * {hours, minutes, seconds}, zero-padded, as CommonUtils.getCountdown.
     */
    public static String[] getCountdown3(long duration) {
        return getCountdown(duration);
    }

    /**
     * Returns null when json does not parse as type.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return Config.sGson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * The following go into request headers, so they never return null.
     */

    public static String getDeviceID() {
        String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * wlan0 的MAC地址, "" when there is none.
     */
    public static String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null)
                return "";
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0)
                    mac.append(':');
                mac.append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(MyApplication.getInstance(), MyApplication.getInstance().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        return getVersionCode(MyApplication.getInstance(), MyApplication.getInstance().getPackageName());
    }

    /**
     * Version code of an installed package, 0 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
