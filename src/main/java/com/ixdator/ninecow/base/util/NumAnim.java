/*
 * Animates a number counting up in a TextView.
 */
package com.ixdator.ninecow.base.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 数字增长动画
 */
public class NumAnim {

    /**
     * Counts the text of tv up from 0 to target over duration ms.
     */
    public static void startAnim(final TextView tv, int target, long duration) {
        // ofInt yields whole numbers only, so target 100 over 1000 ms sets the text about once per
        // frame, ending at 100; a negative target counts down from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tv.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
