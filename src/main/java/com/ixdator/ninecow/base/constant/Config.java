package com.ixdator.ninecow.base.constant;

import android.content.res.Resources;

import com.google.gson.Gson;

/**
 * App-wide settings.
 */
public class Config {

    /**
     * Debug builds: logs request bodies and shows debug toasts.
     */
    public static final boolean DEBUG_MODE = false;

    public static final Gson sGson = new Gson();

    /**
     * Pixels per design unit; the design is 375 units wide.
     */
    public static final float SCREEN_SCALE = Resources.getSystem().getDisplayMetrics().widthPixels / 375f;
}
