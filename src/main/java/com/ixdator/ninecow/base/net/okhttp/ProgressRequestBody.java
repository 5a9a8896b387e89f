/*
 * Wraps another RequestBody and reports upload progress while it is written. writeTo passes the
 * real sink through a CountingSink that adds up written bytes and posts a progress Runnable to the
 * main thread after each write. Content type and length come from the wrapped body.
 */
package com.ixdator.ninecow.base.net.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private RequestBody mRequestBody;
    private CountingSink mCountingSink;
    private IResponseHandler mResponseHandler;

    ProgressRequestBody(RequestBody body, IResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
        mRequestBody = body;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on each write, so a retried write counts from zero again.
        mCountingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(mCountingSink);
        mRequestBody.writeTo(bufferedSink);
        // The buffer sits on top of the counting sink, so without this flush the last buffered
        // bytes would never reach it or the network.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private volatile long bytesWritten = 0;
        private volatile long contentLength = 0;

        private Runnable reportProgress = new Runnable() {
            @Override
            public void run() {
                if (mResponseHandler != null) {
                    mResponseHandler.onProgress(bytesWritten, contentLength);
                }
            }
        };

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is fetched from the outer body on the first write; a length of 0 is
            // fetched again on each write, while -1 is kept.
            if (contentLength == 0) {
                contentLength = contentLength();
            }

            bytesWritten += byteCount;
            // One shared Runnable reads the volatile fields when it runs, so it may report a later
            // count than this write; e.g. a 20000-byte body written as 8192, 8192 and 3616 bytes
            // reports 8192, 16384 and 20000 of 20000.
            OkHttpWrapper.mHandler.post(reportProgress);
        }
    }
}
