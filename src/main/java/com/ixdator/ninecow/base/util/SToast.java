/*
 * Shows short toasts on the top activity, posting to OkHttpWrapper's handler when called off the
 * main thread. The last toast and its text are kept in static fields, so repeating the same
 * message cancels the toast already showing before the new one appears.
 */
package com.ixdator.ninecow.base.util;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;

public class SToast {
    private static Toast toast;
    private static Object toastMessage;

    public static void showToast(final String toastText) {
        // Empty text and the literal "success" are dropped without showing anything.
        if (TextUtils.isEmpty(toastText) || "success".equals(toastText)) {
            return;
        }
        if (toast != null) {
            if (toastText.equals(toastMessage)) {
                toast.cancel();
            }
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            toastMessage = toastText;
            toast = Toast.makeText(ExitAppUtils.getInstance().getTopActivity(), toastText, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    toastMessage = toastText;
                    toast = Toast.makeText(ExitAppUtils.getInstance().getTopActivity(), toastText, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    public static void showToast(int textId) {
        // Resolves the id against the top activity's resources, then takes the string path above.
        showToast(ExitAppUtils.getInstance().getTopActivity().getResources().getString(textId));
    }
}
