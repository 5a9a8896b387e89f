package com.ixdator.ninecow.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.listener.IOnCoundownListener;

/**
 * Countdown tick. While registered it broadcasts ACTION_COUNTDOWN inside the app once a second and
 * passes each one to the listener on the main thread.
 */
public class ExecuteTimeCountDownReceiver extends BroadcastReceiver {

    private static final String ACTION_COUNTDOWN = "com.ixdator.ninecow.action.COUNTDOWN";
    private static final long TICK = 1000;

    private IOnCoundownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent(ACTION_COUNTDOWN));
            handler.postDelayed(this, TICK);
        }
    };

    public void setIOnCoundownListener(IOnCoundownListener listener) {
        this.listener = listener;
    }

    /**
     * The first tick comes one second after registering.
     */
    public void registReceiver() {
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(this, new IntentFilter(ACTION_COUNTDOWN));
        handler.postDelayed(tick, TICK);
    }

    public void unregistReceiver() {
        handler.removeCallbacks(tick);
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is set after registering, so an early tick may find none.
        if (listener != null) {
            listener.onCountdown();
        }
    }
}
