package com.ixdator.ninecow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.ixdator.ninecow.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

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
        Host.screen(screen, "1-splash");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        VideoView video = screen.findViewById(R.id.video_view);
        // the splash video plays once a day: the device plays the clip to its end
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(video).getCurrentVideoState() == ShadowVideoView.START);
        Host.screen(screen, "1-splash-video");
        if (shadowOf(app).peekNextStartedActivity() == null) shadowOf(video).getOnCompletionListener().onCompletion(null);
        for (int i = 2; !(screen instanceof MainActivity); i++) {
            Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            screen = Host.next();
            Host.screen(screen, i + "-" + screen.getClass().getSimpleName());
        }
        assertTrue(Host.screen(screen, "main").length() > 0);
    }
}
