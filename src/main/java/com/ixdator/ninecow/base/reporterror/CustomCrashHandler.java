package com.ixdator.ninecow.base.reporterror;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ixdator.ninecow.base.util.SystemUtil;
import com.ixdator.ninecow.base.util.Util;

/**
 * Logs an uncaught exception with the device and app version, then hands it on to the handler
 * that was installed before, which ends the process as usual.
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomCrashHandler";

    private static final CustomCrashHandler instance = new CustomCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CustomCrashHandler() {
    }

    public static CustomCrashHandler getInstance() {
        return instance;
    }

    public void setCustomCrashHanler(Context context) {
        // A second call must not make this handler its own previous handler.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "crash in thread " + thread.getName() + ", " + SystemUtil.getSystemModel()
                + ", Android " + Build.VERSION.RELEASE + ", app " + Util.getVersionName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
