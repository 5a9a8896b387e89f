package com.ixdator.ninecow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.gson.JsonParser;
import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.util.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * What Android and the network do around the app, for the start and the tests: the backend
 * replacement runs once per JVM and the app is pointed at it, the screens the app asks for are
 * started, the main looper runs while OkHttp answers, and a screen's text and picture are written.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    public static final Backend SERVER = startServer();
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private static Backend startServer() {
        try {
            Backend server = Backend.start();
            System.setProperty("ninecow.api.url", server.url());
            System.setProperty("ninecow.wx.url", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** The phone's storage is mounted, as the app expects; the display draws frames in time. */
    @Before
    public void mountStorage() {
        SCREENS.clear();
        // the app keeps its login in static preferences: each test starts logged out
        PreferenceUtils.cleanUserInfo();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // frames come as the clock goes on, as from a display, so endless animations don't hold it
        ShadowChoreographer.setPaused(true);
    }

    /** Signs a seeded user in by SMS code on the server and keeps the token as the login dialog does. */
    public static void login(String mobile) throws IOException {
        post("api/user/sendsms", "mobile=" + mobile);
        String answer = post("api/user/mobilelogin", "mobile=" + mobile + "&yzm=" + SERVER.smsCode(mobile));
        PreferenceUtils.setLoginStatus(true);
        PreferenceUtils.setUserID(new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
    }

    /** Posts a form to the server as a plain client; returns the answer. */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner answer = new Scanner(connection.getInputStream(), "UTF-8")) {
            return answer.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper, its clock going on as time passes, until the condition holds; fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Starts a screen as Android would; screens that finished are destroyed first. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        for (ActivityController<?> screen : new ArrayList<>(SCREENS)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                SCREENS.remove(screen);
            }
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Lets the answers on their way land, so none reaches a closed screen or the next test. */
    public static void landAnswers() throws Exception {
        waitFor(() -> OkHttpWrapper.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes a screen the way the user leaves the app, once the answers on their way have landed. */
    public static void close(Activity activity) throws Exception {
        landAnswers();
        for (ActivityController<?> screen : new ArrayList<>(SCREENS)) {
            if (screen.get() == activity) {
                screen.pause().stop().destroy();
                SCREENS.remove(screen);
            }
        }
    }

    /** Starts the screen the app asked for last, or returns null. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The text of every shown TextView, one a line. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Writes what the screen shows to target/screens/NAME.txt and NAME.png; returns the text. */
    public static String screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        String text = text(root);
        Files.write(new File(dir, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return text;
    }
}
