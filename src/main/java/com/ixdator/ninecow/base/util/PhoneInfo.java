/*
 * Reports whether the device maker is Xiaomi, compared case-insensitively.
 */
package com.ixdator.ninecow.base.util;

import android.os.Build;

public class PhoneInfo {
    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
