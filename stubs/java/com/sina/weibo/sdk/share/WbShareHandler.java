package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK share handler. No Weibo app is here to take a message, so a message
 * handed to shareMessage stays undelivered and the next doResultIntent reports it as failed.
 */
public class WbShareHandler {

    private WeiboMultiMessage pending;

    public WbShareHandler(Activity activity) {
    }

    /**
     * True when the app registered its key through WbSdk.install.
     */
    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pending == null) {
            return;
        }
        pending = null;
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
