/*
 * Keeps one shared loading dialog tied to a single activity, plus a cached frame animation and a
 * two-stage heartbeat animation for image views. showLoadingDialog either reshows the dialog when
 * it already wraps the given context or builds a new one. dismissLoadingDialog closes it only when
 * called with that same context and the owning activity is still alive. playHeartbeatAnimation
 * chains a quick grow-and-fade with a slower return, then notifies a Handler.
 */
package com.ixdator.ninecow.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.widget.dialog.LoadingDialog;

public class ViewUtils {

    private static LoadingDialog loadingDialog;
    private static AnimationDrawable smallAnimDrawable;

    public static void dismissLoadingDialog(Context context) {
        if (loadingDialog != null) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) loadingDialog.getContext();
            // Matching on the base context stops one screen from dismissing a dialog another
            // screen now owns. A null or different context does nothing.
            if (context != null && context == contextThemeWrapper.getBaseContext()) {
                if (isValidContext(loadingDialog))
                    loadingDialog.dismiss();
            }
        }
    }

    /**
     * Looks for an Activity either as the dialog's context itself or as its base context. Any
     * other context counts as invalid, so dismiss is skipped.
     */
    private static boolean isValidContext(LoadingDialog dialog) {
        ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) dialog.getContext();

        if (contextThemeWrapper instanceof Activity) {
            Activity activity = (Activity) contextThemeWrapper;

            return (!activity.isDestroyed() && !activity.isFinishing());
        } else if (contextThemeWrapper.getBaseContext() instanceof Activity) {
            Activity activity = (Activity) contextThemeWrapper.getBaseContext();

            return (!activity.isDestroyed() && !activity.isFinishing());
        }

        return false;

    }

    public static void showLoadingDialog(Context context, boolean cancelable) {
        if (context != null) {
            // The context must be an Activity. A finishing one gets no dialog.
            if (((Activity) context).isFinishing()) return;
            // Reuses the dialog, shown or hidden, when it wraps the given context, so one dismiss
            // closes it. Otherwise a new dialog is built.
            if (loadingDialog != null && ((ContextThemeWrapper) loadingDialog.getContext()).getBaseContext() == context) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();
                return;
            }
            loadingDialog = new LoadingDialog(context, R.style.transparentdialog, 0);
            loadingDialog.setContentView(R.layout.dialog_loading_main);
            // The transparent style and background leave only the loading layout visible. Touching
            // outside never closes it, while back-press closing follows cancelable.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public static AnimationDrawable getSmallAnimDrawable() {
        if (smallAnimDrawable == null) {
            // Loaded once from application resources and shared, so every caller gets the same
            // drawable instance.
            smallAnimDrawable = (AnimationDrawable) MyApplication.getInstance().getResources().getDrawable(R.drawable.small_loading_anim);
        }
        return smallAnimDrawable;
    }

    public static void playHeartbeatAnimation(final Handler handler, final ImageView imageView, final int handlerFlag) {
        AnimationSet animationSet = new AnimationSet(true);
        // First stage: scale from 1 to 1.3 about the view's centre while alpha drops to 0.4, over
        // 200 ms with acceleration.
        animationSet.addAnimation(new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.addAnimation(new AlphaAnimation(1.0f, 0.4f));
        animationSet.setDuration(200);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // Keeping the enlarged, faded end state lets the second stage start where the first
        // stopped, without a visible jump.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Second stage reverses the first: scale 1.3 back to 1 and alpha 0.4 back to 1
                // over 600 ms, decelerating, so one beat lasts about 800 ms.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                animationSet.addAnimation(new AlphaAnimation(0.4f, 1f));
                animationSet.setDuration(600);
                animationSet.setInterpolator(new DecelerateInterpolator());
                // Not filling after leaves the view with its normal look once the beat ends.
                animationSet.setFillAfter(false);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Signals completion with the caller's flag as the message what; the
                        // caller decides whether to start another beat.
                        handler.sendEmptyMessage(handlerFlag);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imageView.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts only the first stage; the second is started from its end callback.
        imageView.startAnimation(animationSet);
    }
}
