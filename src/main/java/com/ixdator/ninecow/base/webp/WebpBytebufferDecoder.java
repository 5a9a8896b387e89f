package com.ixdator.ninecow.base.webp;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Size;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes animated WebP into an AnimatedImageDrawable (ImageDecoder, API 28+), which Glide's own
 * decoders would show as a still first frame. Any other data, static WebP included, is left to
 * Glide.
 */
public class WebpBytebufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {

    /**
     * "RIFF" size "WEBP" "VP8X" size, then the VP8X flags byte.
     */
    static final int HEADER_LENGTH = 21;
    private static final int ANIMATION_FLAG = 0x02;

    public WebpBytebufferDecoder(Context context) {
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || source.remaining() < HEADER_LENGTH)
            return false;
        byte[] header = new byte[HEADER_LENGTH];
        source.duplicate().get(header);
        return isAnimatedWebp(header);
    }

    static boolean isAnimatedWebp(byte[] header) {
        return "RIFF".equals(new String(header, 0, 4))
                && "WEBP".equals(new String(header, 8, 4))
                && "VP8X".equals(new String(header, 12, 4))
                && (header[20] & ANIMATION_FLAG) != 0;
    }

    /**
     * The drawable keeps reading frames from source, which Glide does not change afterwards.
     */
    @Override
    public Resource<Drawable> decode(ByteBuffer source, final int width, final int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(source), new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                // Downsamples by a whole factor while the image stays at least the target size.
                if (width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL && width > 0 && height > 0) {
                    Size size = info.getSize();
                    decoder.setTargetSampleSize(Math.max(1, Math.min(size.getWidth() / width, size.getHeight() / height)));
                }
            }
        });
        return new DrawableResource<Drawable>(drawable) {
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
            }

            @Override
            public void recycle() {
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).stop();
                    ((AnimatedImageDrawable) drawable).clearAnimationCallbacks();
                }
            }
        };
    }
}
