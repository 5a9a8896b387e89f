package com.ixdator.ninecow.base.net.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart POST on the long-timeout client, or on the one given to withOkHttpClient. enqueue
 * reports upload progress to the handler through ProgressRequestBody.
 */
public class UploadBuilder extends AbsRequestBuilder<UploadBuilder> {

    UploadBuilder(String url) {
        super(url);
    }

    /**
     * Any exception while building or enqueuing, including an empty url or no parts, goes to
     * onFailure instead of being thrown.
     */
    @Override
    public final void enqueue(IResponseHandler responseHandler) {
        try {
            Request request = newRequest(new ProgressRequestBody(buildBody(), responseHandler));
            (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getLongHttpClient())
                    .newCall(request)
                    .enqueue(new OkCallbackWrapper(responseHandler));
        } catch (Exception e) {
            if (responseHandler != null) {
                responseHandler.onFailure();
            }
        }
    }

    /**
     * An IOException returns null instead of a response.
     */
    @Override
    public Response syncCall() {
        try {
            return (mOkHttpClient != null ? mOkHttpClient : OkHttpWrapper.getLongHttpClient())
                    .newCall(newRequest(buildBody()))
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One form part per param; null keys and values are left out. No part at all throws.
     */
    private RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private Request newRequest(RequestBody body) {
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(body);
        appendHeaders(builder, mHeaders);
        if (mTag != null) {
            builder.tag(mTag);
        }
        return builder.build();
    }
}
