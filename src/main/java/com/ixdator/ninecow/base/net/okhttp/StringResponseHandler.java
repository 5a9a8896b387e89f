package com.ixdator.ninecow.base.net.okhttp;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringResponseHandler implements IResponseHandler {

    @Override
    public final void onSuccess(final Response response) {
        // The body is read and closed on the OkHttp thread, and onSuccess(status, string) then
        // runs on the main thread. On IOException onFailure runs there instead, after a debug toast.
        ResponseBody body = response.body();
        final String finalResponseBodyStr;
        try {
            finalResponseBodyStr = body.string();
        } catch (IOException e) {
            e.printStackTrace();
            OkHttpWrapper.toastUIThread("IO" + e.getMessage());
            OkHttpWrapper.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure();
                }
            });
            return;
        } finally {
            body.close();
        }
        OkHttpWrapper.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(response.code(), finalResponseBodyStr);
            }
        });
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    public abstract void onSuccess(int status, String responseStr);
}
