/*
 * Base for download callbacks: it gives empty defaults for the IResponseHandler methods and adds
 * onSuccess(url, filePath) for subclasses. It also holds common MIME type strings and a
 * source-only MimeType annotation.
 */
package com.ixdator.ninecow.base.net.okhttp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Response;

public abstract class IDownloadHandler implements IResponseHandler {

    public static final String RAW = "application/octet-stream";
    public static final String JPEG = "image/jpeg";
    public static final String HTML = "text/html";
    public static final String TXT = "text/plain";

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    public abstract void onSuccess(String url, String filePath);

    @Retention(RetentionPolicy.SOURCE)
    @interface MimeType {
    }
}
