package com.ixdator.ninecow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/**
 * The start: runs the app from its launcher activity against the backend replacement, grants the
 * permissions it asks for, follows it through the splash to the main screen and writes what each
 * screen shows under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends Host {

    @Test
    public void startsThroughTheSplashToTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Host.start(Class.forName(launch.resolveActivity(app.getPackageManager()).getClassName()).asSubclass(Activity.class), launch);
        shot(screen, "1-splash");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        VideoView video = screen.findViewById(R.id.video_view);
        // the splash video plays once a day: the device plays the clip to its end
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(video).getCurrentVideoState() == ShadowVideoView.START);
        shot(screen, "1-splash-video");
        if (shadowOf(app).peekNextStartedActivity() == null) shadowOf(video).getOnCompletionListener().onCompletion(null);
        StringBuilder screens = new StringBuilder();
        for (int i = 2; !(screen instanceof MainActivity); i++) {
            Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            screen = Host.next();
            screens.append(screen.getClass().getSimpleName()).append(' ');
            shot(screen, i + "-" + screen.getClass().getSimpleName());
        }
        // the ads are cached under conf/, so the picture ad came before the main screen; the video counts for the day
        JsonObject ads = new JsonParser().parse(Host.post("api/page/openAds", "")).getAsJsonObject().getAsJsonObject("data");
        for (String ad : new String[]{"picAdv", "videoAdv"}) {
            assertTrue(new File(FileUtils.getDir("conf"), ads.getAsJsonObject(ad).get("image_id").getAsString()).exists());
        }
        assertEquals("Splash3Activity MainActivity ", screens.toString());
        assertTrue(System.currentTimeMillis() - PreferenceUtils.getCurTime() < 24 * 60 * 60 * 1000);
        // the home screen fills from the server: its category tags, then the index page's banners and goods
        JsonObject index = new JsonParser().parse(Host.post("api/page/index", "")).getAsJsonObject().getAsJsonObject("data");
        String goods = index.getAsJsonArray("hot_goods").get(0).getAsJsonObject().get("goods_name").getAsString();
        View home = screen.getWindow().getDecorView();
        String users = index.get("users_count").getAsString() + "\n位牛人";
        Host.waitFor(() -> Host.text(home).contains(goods) && Host.text(home).contains(users) && bannersShown(home));
        String shown = shot(screen, "main");
        for (JsonElement tag : new JsonParser().parse(Host.post("api/category/index", "")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list")) {
            assertTrue(shown.contains(tag.getAsJsonObject().get("name").getAsString()));
        }
        Host.close(screen);
    }

    /** Whether the top banner's pictures came from the server (the placeholder is gone). */
    private static boolean bannersShown(View home) {
        ViewGroup banner = home.findViewById(R.id.top_banner_pager);
        Drawable.ConstantState placeholder = home.getResources().getDrawable(R.mipmap.default_bg).getConstantState();
        for (int i = 0; banner != null && i < banner.getChildCount(); i++) {
            Drawable shown = ((ImageView) banner.getChildAt(i)).getDrawable();
            if (shown == null || shown.getConstantState() == placeholder) return false;
        }
        return banner != null && banner.getChildCount() > 0;
    }

    /** Writes the screen once the window has laid it out at the display's size. */
    private static String shot(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        Host.waitFor(() -> root.getWidth() > 0);
        return Host.screen(screen, name);
    }
}
