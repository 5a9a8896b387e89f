package com.ixdator.ninecow.module.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixdator.ninecow.base.util.Util;

import java.util.Arrays;
import java.util.List;

public class WebUtil {

    // the hosts of the app's own pages: only they get the user's token, and only their links open in the web screens, with the JS bridge
    private static final List<String> APP_HOSTS = Arrays.asList("app.shop.example", "app.mall.example", "app.shop-portal.example");

    public static Intent getWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewAct.class);
        if (!Util.isEmpty(title)) {
            intent.putExtra("key_title", title);
        }
        intent.putExtra("key_url", url);
        return intent;
    }

    /** True for a page on one of the app's own hosts or on the host of the page the screen opened (null: none). */
    public static boolean isOwnPage(String url, String openedUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && (APP_HOSTS.contains(host) || openedUrl != null && host.equals(Uri.parse(openedUrl).getHost()));
    }

    /** Opens a link to another site outside the app, away from the JS bridge, as a WebView without a client does. */
    public static void openOutside(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
