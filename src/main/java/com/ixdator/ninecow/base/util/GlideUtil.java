/*
 * Wraps Glide to load images into views or into Bitmap callbacks. loadImg shows default_bg while
 * loading and on error, and its two-argument form first checks that the view's activity is still
 * alive. loadPic decodes to a Bitmap and forwards each target event to an optional CallBack. The
 * load is tied either to a view's lifecycle or to the application. clear cancels a view's request.
 */
package com.ixdator.ninecow.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtil {

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param url     图片地址
     * @param view    图片view
     */
    public static void loadImg(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg);
        // Glide.with(context) ties the request to that context's lifecycle. Glide throws for a
        // destroyed Activity context, which the other loadImg checks against.
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载图片
     *
     * @param url  图片地址
     * @param view 图片view
     */
    public static void loadImg(String url, ImageView view) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg);
        // the view's activity, through any context wrapper; a destroyed one takes no load
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        // A null view, or a view with no context, is skipped without loading. Any other context
        // that is not a destroyed Activity goes ahead.
        if (view != null && view.getContext() != null && !(context instanceof Activity && ((Activity) context).isDestroyed()))
            Glide.with(view).load(url).apply(options).into(view);
    }

    /**
     * Only onLoadingComplete must be implemented; the other events do nothing by default.
     */
    public static abstract class CallBack {
        public abstract void onLoadingComplete(Bitmap loadedImage);

        public void onLoadStarted(Drawable placeholder) {
        }

        public void onLoadFailed(Drawable errorDrawable) {
        }

        public void onLoadCleared(Drawable placeholder) {
        }
    }

    public static void loadPic(String url, View view, CallBack callBack) {
        // A SimpleTarget built without a size loads the image at its original size. The request
        // follows the view's lifecycle.
        Glide.with(view).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // callBack may be null; the load still runs and the result is dropped.
                if (callBack != null)
                    callBack.onLoadingComplete(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (callBack != null)
                    callBack.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callBack != null)
                    callBack.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (callBack != null)
                    callBack.onLoadStarted(placeholder);
            }
        });
    }

    public static void loadPic(String url, CallBack callBack) {
        // Bound to the application, so the load is not stopped when a screen closes.
        Glide.with(MyApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callBack != null)
                    callBack.onLoadingComplete(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (callBack != null)
                    callBack.onLoadCleared(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callBack != null)
                    callBack.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (callBack != null)
                    callBack.onLoadStarted(placeholder);
            }
        });
    }

    public static void clear(ImageView imageView) {
        // Cancels any pending load for the view and clears what Glide set on it.
        Glide.with(imageView).clear(imageView);
    }
}
