package com.ixdator.ninecow.base.net.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostBuilder extends AbsRequestBuilder<PostBuilder> {

    PostBuilder(String url) {
        super(url);
    }

    /**
     * Like GetBuilder.enqueue: any exception while building or enqueuing, including an empty url,
     * goes to onFailure instead of being thrown.
     */
    @Override
    public final void enqueue(IResponseHandler responseHandler) {
        try {
            Request.Builder builder = newRequest();
            if (mIsCache) {
                builder.cacheControl(OkHttpWrapper.mCacheControl);
            }
            (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getOkHttpClient())
                    .newCall(builder.build())
                    .enqueue(new OkCallbackWrapper(responseHandler));
        } catch (Exception e) {
            if (responseHandler != null) {
                responseHandler.onFailure();
            }
        }
    }

    /**
     * An empty url throws here. An IOException returns null instead of a response.
     */
    @Override
    public Response syncCall() {
        try {
            return (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getOkHttpClient())
                    .newCall(newRequest().build())
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Request.Builder newRequest() {
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be null !");
        }
        // Entries with a null key or value are left out; FormBody.Builder does not take null.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(formBuilder.build());
        appendHeaders(builder, mHeaders);
        if (mTag != null) {
            builder.tag(mTag);
        }
        return builder;
    }

    /**
     * Pairs keys with values by index, like GetBuilder.appendParams. Keys past values.length, null
     * keys and empty values are skipped; null arrays give an empty form.
     */
    public static FormBody buildFormBody(String[] keys, String[] values) {
        FormBody.Builder builder = new FormBody.Builder();
        if (keys != null && values != null) {
            for (int i = 0; i < keys.length && i < values.length; i++) {
                if (keys[i] != null && !TextUtils.isEmpty(values[i])) {
                    builder.add(keys[i], values[i]);
                }
            }
        }
        return builder.build();
    }
}
