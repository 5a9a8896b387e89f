package com.ixdator.ninecow.base.reporterror;

import android.app.Activity;

import com.ixdator.ninecow.module.main.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of live activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy. Read from OkHttp threads too, so every method is synchronized.
 */
public class ExitAppUtils {

    private static final ExitAppUtils instance = new ExitAppUtils();

    private final List<Activity> activityList = new ArrayList<>();

    private ExitAppUtils() {
    }

    public static ExitAppUtils getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public synchronized void delActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * The last added activity still alive, or null when there is none.
     */
    public synchronized Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * Finishes every activity; each one leaves the list in its own onDestroy.
     */
    public synchronized void destroyAll() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * Same as destroyAll, except that SplashActivity stays.
     */
    public synchronized void destoryWithoutSplash() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!(activity instanceof SplashActivity)) {
                activity.finish();
            }
        }
    }
}
