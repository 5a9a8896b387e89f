/*
 * Adapts OkHttp's Callback to an IResponseHandler. Failures and non-2xx responses are sent to the
 * main thread, and successful responses go straight to the handler on the OkHttp thread.
 */
package com.ixdator.ninecow.base.net.okhttp;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.SToast;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkCallbackWrapper implements Callback {

    private IResponseHandler mResponseHandler;

    public OkCallbackWrapper(IResponseHandler responseHandler) {
        this.mResponseHandler = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only a failure with a non-null message that mentions neither "closed" nor "canceled"
        // reaches onFailure; a null handler, a null message or a closed or canceled call gets only
        // the no-network toast.
        if (mResponseHandler != null
                && e != null
                && e.getMessage() != null
                && !e.getMessage().contains("closed")
                && !e.getMessage().contains("canceled")) {
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mResponseHandler.onFailure();
                }
            });
            return;
        }
        OkHttpWrapper.mHandler.post(new Runnable() {
            @Override
            public void run() {
                SToast.showToast(R.string.no_wlan_text);
            }
        });

    }

    @Override
    public void onResponse(Call call, final Response response) {
        // With no handler the response is closed at once, since nothing else would read or release
        // its body.
        if (mResponseHandler == null) {
            response.close();
            return;
        }
        // A successful response is handed over on the OkHttp thread, and the handler reads the
        // body. Non-2xx responses are closed here, then toast and call onFailure on the main thread.
        if (response.isSuccessful()) {
            mResponseHandler.onSuccess(response);
        } else {
            response.close();
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SToast.showToast(R.string.no_wlan_text);
                    mResponseHandler.onFailure();
                }
            });
        }

    }
}
