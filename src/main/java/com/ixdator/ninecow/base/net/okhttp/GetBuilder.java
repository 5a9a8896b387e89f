package com.ixdator.ninecow.base.net.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetBuilder extends AbsRequestBuilder<GetBuilder> {

    GetBuilder(String url) {
        super(url);
    }

    /**
     * Any exception while building or enqueuing, including an empty url, goes to onFailure instead
     * of being thrown. The response arrives through OkCallbackWrapper.
     */
    @Override
    public final void enqueue(IResponseHandler responseHandler) {
        try {
            if (mUrl == null || mUrl.length() == 0) {
                throw new IllegalArgumentException("url can not be null !");
            }
            // mUrl stays as given, so another call on the same builder sends one fresh query.
            Request.Builder builder = new Request.Builder().url(appendParams(mUrl)).get();
            appendHeaders(builder, mHeaders);
            if (mTag != null) {
                builder.tag(mTag);
            }
            if (mIsCache) {
                builder.cacheControl(OkHttpWrapper.mCacheControl);
            }
            Request request = builder.build();
            (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getOkHttpClient())
                    .newCall(request)
                    .enqueue(new OkCallbackWrapper(responseHandler));
        } catch (Exception e) {
            if (responseHandler != null) {
                responseHandler.onFailure();
            }
        }
    }

    /**
     * Unlike enqueue, an empty url throws here and mCacheControl is not applied. An IOException
     * returns null instead of a response.
     */
    @Override
    public Response syncCall() {
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Request.Builder builder = new Request.Builder().url(appendParams(mUrl)).get();
        appendHeaders(builder, mHeaders);
        if (mTag != null) {
            builder.tag(mTag);
        }
        Request request = builder.build();

        try {
            return (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getOkHttpClient())
                    .newCall(request)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always puts a millisecond timestamp into mParams first, so the map is non-null for the loop.
     * Values are URL-encoded, and entries with a null key or value are skipped. The result keeps a
     * trailing '&', e.g. "u?a=1&timestamp=<ms>&" in map order.
     */
    private String appendParams(String url) {
        long timeLong = System.currentTimeMillis();
        param("timestamp", String.valueOf(timeLong));
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");
        for (Map.Entry<String, String> entry : mParams.entrySet()
                ) {
            if (entry.getKey() != null && entry.getValue() != null) {
                urlBuilder.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue()))
                        .append("&");
            }
        }
        return urlBuilder.toString();
    }


    /**
     * Pairs keys with values by index. Keys past values.length, null keys and empty values are
     * skipped. Values are URL-encoded, and the timestamp is in seconds and goes last with no
     * trailing '&': keys {"a","b"}, values {"1",""} give "u?a=1&timestamp=<s>".
     */
    public static String appendParams(String url, String[] keys, String[] values) {

        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");

        if (keys != null && values != null && keys.length > 0
                && values.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                if (i < values.length) {
                    if (keys[i] != null && !TextUtils.isEmpty(values[i])) {
                        urlBuilder.append(keys[i]).append("=")
                                .append(URLEncoder.encode(values[i]))
                                .append("&");
                    }
                }
            }
        }
        long time = System.currentTimeMillis() / 1000;
        String timeStr = String.valueOf(time);
        urlBuilder.append("timestamp=").append(timeStr);

        return urlBuilder.toString();
    }
}
