/*
 * Opens the main screen, switches the app to the ZH_TW language through LanguageUtil, and checks
 * three things: the screen finishes, the splash starts in a fresh task, and the splash comes up
 * with the Taiwan locale.
 */
package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.base.util.LanguageUtil;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.main.view.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** LanguageUtil: a language change restarts the app at the splash, which applies the stored language. */
public class LanguageTest extends Host {

    @Test
    public void changeSystemLanguageRestartsAtTheSplashInThatLanguage() throws Exception {
        MainActivity home = Host.start(MainActivity.class, new Intent());
        LanguageUtil.changeSystemLanguage(LanguageUtil.ZH_TW, home);
        assertTrue(home.isFinishing());
        // Peeking leaves the started intent queued, so Host.next can still take it and open the
        // splash.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK with CLEAR_TASK, so the old screens are dropped
        // and the splash starts alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        Activity splash = Host.next();
        // The splash only has Locale.TAIWAN if the stored language was applied when it started.
        assertEquals(Locale.TAIWAN, splash.getResources().getConfiguration().locale);
    }
}
