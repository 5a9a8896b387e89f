package com.ixdator.ninecow.base.webp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The InputStream side of WebpBytebufferDecoder: same test on the header, then the whole stream
 * is read into a buffer and decoded there. Glide rewinds the stream between handles and decode.
 */
public class WebpResourceDecoder implements ResourceDecoder<InputStream, Drawable> {

    private final WebpBytebufferDecoder bytebufferDecoder;

    public WebpResourceDecoder(Context context) {
        bytebufferDecoder = new WebpBytebufferDecoder(context);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return false;
        byte[] header = new byte[WebpBytebufferDecoder.HEADER_LENGTH];
        int read = 0;
        int n;
        while (read < header.length && (n = source.read(header, read, header.length - read)) != -1) {
            read += n;
        }
        return read == header.length && WebpBytebufferDecoder.isAnimatedWebp(header);
    }

    @Override
    public Resource<Drawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        return bytebufferDecoder.decode(ByteBufferUtil.fromStream(source), width, height, options);
    }
}
