package com.ixdator.ninecow.base.net.okhttp;

import okhttp3.Response;

/**
 * onSuccess is called on the OkHttp thread, so implementations post to the main thread themselves.
 */
public interface IResponseHandler {
    void onSuccess(Response response);

    void onFailure();

    /**
     * 返回进度,为避免频繁刷新UI,如无特殊需求,最好不重新其方法
     *
     * @param currentBytes 当前写入进度
     * @param totalBytes   字节总数
     */
    void onProgress(long currentBytes, long totalBytes);

}
