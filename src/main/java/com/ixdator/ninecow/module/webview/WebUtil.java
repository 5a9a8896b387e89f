package com.ixdator.ninecow.module.webview;

import android.content.Context;
import android.content.Intent;

import com.ixdator.ninecow.base.util.Util;

public class WebUtil {

    public static Intent getWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewAct.class);
        if (!Util.isEmpty(title)) {
            intent.putExtra("key_title", title);
        }
        intent.putExtra("key_url", url);
        return intent;
    }
}
