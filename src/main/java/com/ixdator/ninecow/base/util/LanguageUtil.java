/*
 * Maps between the app's language ids and Locales, and switches the app language. A stored
 * preference other than -1 takes priority; otherwise the system locale decides, with Simplified
 * Chinese as the fallback. Switching saves the choice first, so the restarted SplashActivity finds
 * it, and then calls ExitAppUtils.destoryWithoutSplash.
 */
package com.ixdator.ninecow.base.util;

import android.content.Intent;
import android.content.res.Resources;

import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.module.main.view.SplashActivity;

import java.util.Locale;

public class LanguageUtil {
    public static final int EN = 3;//英语
    public static final int ZH = 1;//简体中文
    public static final int ZH_TW = 2;//繁体中文

    public static int getSystemLanguage() {
        if (PreferenceUtils.getLanguage() != -1)
            return PreferenceUtils.getLanguage();

        // zh-HK, zh-TW and zh-MO map to ZH_TW, zh-CN maps to ZH, and any English locale maps to
        // EN. Others, such as zh-SG or fr-FR, map to ZH.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (Util.isEqual(language, "zh-CN")) {//简体中文
            return ZH;
        } else if (Util.isEqual(language, "zh-HK") || Util.isEqual(language, "zh-TW") || Util.isEqual(language, "zh-MO")) {//繁体中文
            return ZH_TW;
        } else if (Util.isEqual(locale.getLanguage(), "en")) {//英语
            return EN;
        }
        return ZH;
    }

    /**
     * Ids other than ZH, ZH_TW and EN give null.
     */
    public static Locale getLanguage(int language) {
        Locale locale = null;
        switch (language) {
            case ZH:
                locale = Locale.CHINA;
                break;
            case ZH_TW:
                locale = Locale.TAIWAN;
                break;
            case EN:
                locale = Locale.ENGLISH;
                break;
        }
        return locale;
    }

    public static void changeSystemLanguage(int language, BaseActivity baseActivity) {
        PreferenceUtils.setLanguage(language);
        Intent intent = new Intent(baseActivity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the current back stack, so the app restarts from
        // the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseActivity.startActivity(intent);
        ExitAppUtils.getInstance().destoryWithoutSplash();
    }
}
