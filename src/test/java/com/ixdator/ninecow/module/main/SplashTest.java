/*
 * Robolectric tests of the splash screens: the launcher splash's permission check, its choice
 * between the video ad, the picture ad and the main screen, and the splash screens the launcher
 * does not use. cachedAds fetches the server's ad data and stores the picture under conf/, as the
 * launcher splash leaves it. granted starts the launcher splash and answers its permission request
 * with every permission granted. Each test then checks the next started activity by class name
 * through nextScreen, usually after waiting for a start to appear.
 */
package com.ixdator.ninecow.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.JsonParser;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.module.main.bean.SplashBean;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.main.view.Splash2Activity;
import com.ixdator.ninecow.module.main.view.Splash3Activity;
import com.ixdator.ninecow.module.main.view.SplashActivity;
import com.ixdator.ninecow.module.main.view.SplashAnimAct;
import com.ixdator.ninecow.module.main.view.SplashVideoAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The splash screens (the launcher's own run is StartTest). */
public class SplashTest extends Host {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The server's splash ads, the picture cached under conf/ as the launcher splash leaves it. */
    private SplashBean cachedAds() throws Exception {
        // Decodes the openAds answer's data member into SplashBean with the app's own Gson, so the
        // fields map as they do in the app.
        SplashBean ads = Config.sGson.fromJson(new JsonParser().parse(Host.post("api/page/openAds", ""))
                .getAsJsonObject().get("data"), SplashBean.class);
        // Downloads the picture and saves it under conf/, named by its image id, replacing any
        // earlier copy.
        try (InputStream in = new URL(ads.picAdv.image_url).openStream()) {
            Files.copy(in, new File(FileUtils.getDir("conf"), ads.picAdv.image_id).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return ads;
    }

    private String nextScreen() {
        // Consumes the next started intent. It throws if nothing was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void refusedPermissionClosesTheSplash() {
        SplashActivity splash = Host.start(SplashActivity.class, new Intent(app, SplashActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // New int arrays are all 0, which is PERMISSION_GRANTED, so only the second permission is
        // refused.
        int[] results = new int[asked.requestedPermissions.length];
        results[1] = PackageManager.PERMISSION_DENIED;
        // One refused permission is enough for the retry toast and for the splash to finish.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals(app.getString(R.string.after_give_permission_retry), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    /** The launcher splash, its permissions granted. */
    private SplashActivity granted() {
        SplashActivity splash = Host.start(SplashActivity.class, new Intent(app, SplashActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        // An all-zero array grants every requested permission.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return splash;
    }

    @Test
    public void videoPlaysAtMostOnceADay() throws Exception {
        // a day on it plays; the voice button tapped before the clip is ready mutes it once ready
        PreferenceUtils.setCurTime(0);
        // the ad clip's download breaks off midway: nothing is kept under its name
        SplashBean ads = cachedAds();
        // The clip is deleted first, so its absence afterwards proves the broken download left no
        // file.
        File clip = new File(FileUtils.getDir("conf"), ads.videoAdv.image_id);
        clip.delete();
        // Only the clip's URL path, without its leading slash, fails.
        SERVER.down(new URL(ads.videoAdv.video_url).getPath().substring(1));
        SplashActivity splash = granted();
        ImageView voice = splash.findViewById(R.id.voice_btn);
        try {
            // The voice button showing means the video branch was taken. The finally brings the
            // clip's path back.
            Host.waitFor(voice::isShown);
        } finally {
            SERVER.down();
        }
        assertFalse(clip.exists());
        // Tapped while the player is not yet prepared.
        voice.performClick();
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1, 1); // as a device's player starts
        // The prepared callback is called by hand with this player, which must now apply the
        // earlier mute.
        shadowOf((VideoView) splash.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(player);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        // Last shown a minute ago, so within the same day: the video is skipped and the picture ad
        // comes next.
        PreferenceUtils.setCurTime(System.currentTimeMillis() - 60000);
        splash = granted();
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The video view never starts playing.
        assertNotEquals(ShadowVideoView.START, shadowOf((VideoView) splash.findViewById(R.id.video_view)).getCurrentVideoState());
        assertEquals(Splash3Activity.class.getName(), nextScreen());
        // This run downloaded the clip in full, so it now exists under conf/.
        assertTrue(clip.exists());

        // with no storage the ads can't be kept: the splash goes on to the main screen
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        try {
            granted();
            Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            // Restored in finally, so later tests have storage again.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void pictureAdGoesOnByItselfOrAtOpen() throws Exception {
        // The ad data travels under key_bean, as the launcher passes it.
        Intent intent = new Intent(app, Splash3Activity.class).putExtra("key_bean", cachedAds());
        Activity ad = Host.start(Splash3Activity.class, intent);
        assertNotNull(((ImageView) ad.findViewById(R.id.activity_splash2_splashIv)).getDrawable());
        // Without a tap, the picture ad moves on to the main screen by itself and finishes.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(ad.isFinishing());

        ad = Host.start(Splash3Activity.class, intent);
        // Tapping open leaves at once, without waiting.
        ad.findViewById(R.id.open_iv).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void unusedSplashesRunTheirOwnFlow() throws Exception {
        // the video splash with ads plays the cached clip, then counts down to the picture ad
        SplashBean ads = cachedAds();
        Activity splash = Host.start(SplashVideoAct.class, new Intent(app, SplashVideoAct.class).putExtra("key_bean", ads));
        VideoView video = splash.findViewById(R.id.video_view);
        // The video splash plays the clip stored under conf/, named by the ad's image id.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("conf/" + ads.videoAdv.image_id));
        // The shadow plays nothing, so completion is fired by hand.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Host.next returns the started Splash2Activity, which counts down and then starts the
        // picture ad.
        assertTrue(Host.next() instanceof Splash2Activity);
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Splash3Activity.class.getName(), nextScreen());

        // without ads it plays the bundled clip and goes on to the main screen
        splash = Host.start(SplashVideoAct.class, new Intent(app, SplashVideoAct.class));
        video = splash.findViewById(R.id.video_view);
        // Without ads, the video URI points at a raw resource bundled with the app.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131558402"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), nextScreen());

        // the animation splash slides its picture once
        Animation slide = Host.start(SplashAnimAct.class, new Intent(app, SplashAnimAct.class)).findViewById(R.id.iv).getAnimation();
        // An animation is set on the picture, and the test waits for it to end.
        Host.waitFor(slide::hasEnded);
    }
}
