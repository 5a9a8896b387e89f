package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Weibo SDK token store: keeps the access token in shared preferences.
 */
public class AccessTokenKeeper {

    private static final String PREFS_NAME = "weibo_access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("token", token.getToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }

    /**
     * Returns null when no token has been kept.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!sp.contains("token")) {
            return null;
        }
        return new Oauth2AccessToken(sp.getString("uid", ""), sp.getString("token", ""), sp.getLong("expires_time", 0));
    }
}
