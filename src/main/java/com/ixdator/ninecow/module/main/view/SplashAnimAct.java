/*
 * Shows act_splash_anim and slides its image over 1000 ms, from half its height above its place to
 * one full height below. No fill-after is set, so the image returns to its laid-out position when
 * the slide ends.
 */
package com.ixdator.ninecow.module.main.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;

public class SplashAnimAct extends BaseActivity {

    private ImageView iv;
    private TranslateAnimation transAnim;

    @Override
    protected void setContentView() {
        setContentView(R.layout.act_splash_anim);
    }

    @Override
    protected void findView() {
        iv = findViewById(R.id.iv);
    }

    @Override
    protected void init() {
        transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, -0.5f
                , Animation.RELATIVE_TO_SELF, 1f);
        transAnim.setDuration(1000);
        iv.startAnimation(transAnim);
    }
}
