/*
 * Wraps two private SharedPreferences files, each opened lazily: one for per-user data (login
 * flag, customer id, ali id, avatar, nickname, eth addr, sign) and one for app-wide data (language
 * code and a stored time). Each getter returns a default when its key is absent: empty string,
 * false, -1 or 0. Every setter here except setLanguage writes with commit(), so the write
 * completes before the call returns. cleanUserInfo wipes the user file but leaves app data.
 */
package com.ixdator.ninecow.base.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixdator.ninecow.base.activity.MyApplication;

public class PreferenceUtils {
    /**
     * Cached handles, created on first use from the application instance, so
     * MyApplication.getInstance() must already be available when any accessor runs.
     */
    private static SharedPreferences userdataSP, appDataSp;

    /**
     * 用户相关信息
     */
    private static SharedPreferences getUserDataSp() {
        if (userdataSP == null) {
            userdataSP = MyApplication.getInstance().getSharedPreferences("userdataSp", Activity.MODE_PRIVATE);
        }
        return userdataSP;
    }

    private static SharedPreferences getAppDataSp() {
        if (appDataSp == null) {
            appDataSp = MyApplication.getInstance().getSharedPreferences("app_data_sp", Activity.MODE_PRIVATE);
        }
        return appDataSp;
    }

    public static boolean isLogin() {
        return getUserDataSp().getBoolean("isLogin", false);
    }

    public static void setLoginStatus(boolean isLogin) {
        Editor editor = getUserDataSp().edit();
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public static String getUserToken(){
        return "YOUR_USER_TOKEN";
    }

    public static String getUserID() {
        return getUserDataSp().getString("CustomerID", "");
    }

    //查询任务的UserID
    public static String getTaskMemberId() {
        String memberId = getUserID();
        // When Util.isEmpty reports the stored id empty, "0" is returned instead, so task queries
        // still get an id while nobody is logged in.
        if (Util.isEmpty(memberId)) {
            memberId = "0";
        }
        return memberId;
    }

    public static void setUserID(String userId) {
        Editor editor = getUserDataSp().edit();
        editor.putString("CustomerID", userId);
        editor.commit();
    }

    public static String getAliID() {
        return getUserDataSp().getString("ali_id", "");
    }

    public static void setAliID(String aliId) {
        Editor editor = getUserDataSp().edit();
        editor.putString("ali_id", aliId);
        editor.commit();
    }

    public static String getAvatar() {
        return getUserDataSp().getString("user_avatar", "");
    }

    public static void setAvatar(String avatar) {
        Editor editor = getUserDataSp().edit();
        editor.putString("user_avatar", avatar);
        editor.commit();
    }

    public static String getNickName() {
        return getUserDataSp().getString("nick_name", "");
    }

    public static void setNickName(String nickName) {
        Editor editor = getUserDataSp().edit();
        editor.putString("nick_name", nickName);
        editor.commit();
    }

    public static String getEthAddr() {
        return getUserDataSp().getString("eth_addr", "");
    }

    public static void setEthAddr(String ethAddr) {
        Editor editor = getUserDataSp().edit();
        editor.putString("eth_addr", ethAddr);
        editor.commit();
    }

    public static String getSign() {
        return getUserDataSp().getString("user_sign", "");
    }

    public static void setSign(String sign) {
        Editor editor = getUserDataSp().edit();
        editor.putString("user_sign", sign);
        editor.commit();
    }


    public static void setLanguage(int code) {
        // apply() writes asynchronously, unlike the commit() used by the other setters.
        getAppDataSp().edit().putInt("LANGUAGE", code).apply();
    }

    public static int getLanguage() {
        // -1 means no language code has been saved yet.
        return getAppDataSp().getInt("LANGUAGE", -1);
    }

    public static void cleanUserInfo() {
        // Removes every key in the user file, including the login flag, so isLogin() then returns
        // false. Language and time in the app file survive.
        getUserDataSp().edit().clear().commit();
    }

    public static void setCurTime(long curTime) {
        getAppDataSp().edit().putLong("key_cur_time", curTime).commit();
    }

    public static long getCurTime() {
        // Returns 0 when no time has been stored.
        return getAppDataSp().getLong("key_cur_time", 0L);
    }


}
