/*
 * Holds the shared state of a fluent HTTP request builder: URL, tag, cache flag, headers,
 * parameters and an optional client. Each setter stores its value and returns the builder cast to
 * its subtype T, so calls chain in any order before a terminal enqueue or syncCall, which
 * subclasses implement to turn this state into an OkHttp request. enqueueStr and enqueueGson both
 * delegate to enqueue and only narrow the handler type.
 */
package com.ixdator.ninecow.base.net.okhttp;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.ArrayMap;
import android.view.View;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * T is the concrete builder type, so the unchecked (T) this casts let chained calls keep subclass
 * methods in view.
 */
public abstract class AbsRequestBuilder<T extends AbsRequestBuilder> {
    String mUrl;
    Object mTag;
    boolean mIsCache;
    ArrayMap<String, String> mHeaders;
    ArrayMap<String, String> mParams;
    OkHttpClient mOkHttpClient;
    boolean appendSign = true;//是否添加签名验证,默认为true


    AbsRequestBuilder(String url) {
        mUrl = url;
    }

    /**
     * 获取本次请求的GET/POST的所有参数
     */
    public ArrayMap<String, String> getParams() {
        return mParams;
    }

    /**
     * 请求结果返回String
     */
    public void enqueueStr(StringResponseHandler responseHandler) {
        enqueue(responseHandler);
    }

    /**
     * 请求结果返回gson
     */
    public void enqueueGson(GsonResponseHandler responseHandler) {
        enqueue(responseHandler);
    }

    abstract void enqueue(IResponseHandler responseHandler);

    /**
     * 同步调用
     */
    public abstract Response syncCall();

    /**
     * Replaces any map built by param() with the caller's map, which is then the one later param()
     * calls add to.
     */
    public final T params(ArrayMap<String, String> params) {
        mParams = params;
        return (T) this;
    }

    public final T cacheControl(boolean isCache) {
        this.mIsCache = isCache;
        return (T) this;
    }

    /**
     * Tags are stored as strings, so tagging with a View uses its Context's toString and matches a
     * later cancel() called with that same Context.
     */
    public final T tag(View tag) {
        return tag(tag.getContext().toString());
    }

    public final T tag(Context tag) {
        return tag(tag.toString());
    }

    public final T tag(Fragment tag) {
        return tag(tag.toString());
    }

    public final T tag(String tag) {
        mTag = tag;
        return (T) this;
    }

    /**
     * Creates the map on first use, and a repeated key overwrites its earlier value.
     */
    public final T param(String key, String value) {
        if (mParams == null) {
            mParams = new ArrayMap<>();
        }
        mParams.put(key, value);
        return (T) this;
    }

    public final T addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new ArrayMap<>();
        }
        mHeaders.put(key, value);
        return (T) this;
    }

    /**
     * Replaces every header on the Request.Builder with this map; an empty or null map leaves the
     * builder as is.
     */
    final void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null
                || headers.isEmpty()) {
            return;
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        builder.headers(headerBuilder.build());
    }

    /**
     * Besides choosing the client used for the call, this turns appendSign off.
     */
    public final T withOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
        appendSign = false;
        return (T) this;
    }
}
