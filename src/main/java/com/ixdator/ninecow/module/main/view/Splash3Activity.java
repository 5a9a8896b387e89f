/*
 * Second splash stage on the same layout. It shows the same file image and zooms it from 1.0 to
 * 1.1 over 2 s while an open button slides up into place over 1 s. When the slide ends, message
 * 291 is posted 2 s later. Its handler zooms the image from 1.1 to 1.5 and fades the layout to 0.3
 * over 1 s, and the end of that zoom opens MainActivity. The open button, the skip area and the
 * zoom end all go through toMainAct, which isFinishing guards.
 */
package com.ixdator.ninecow.module.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.module.main.bean.SplashBean;

import java.io.File;

public class Splash3Activity extends BaseActivity implements View.OnClickListener {
    private ImageView splashIv;
    private LinearLayout skipLayout;
    private TextView countdownTv;
    private ImageView openIv;
    private SplashBean bean;

    /**
     * Used only for the countdown text; handleMessage reacts to nothing but what 291, so the
     * what-0 message sent in init changes nothing.
     */
    private final int sleep_time = 2;
    private int cur_sleep = sleep_time;
    private TranslateAnimation openIvAnim;
    private ScaleAnimation splashIvAnim;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zoom and fade out the splash, then open the main screen
            if(msg.what == 291) {
                // Starting at 1.1, where the first zoom's fillAfter left the image, keeps the
                // closing zoom from jumping back to 1.0 first.
                splashIvAnim = new ScaleAnimation(1.1f, 1.5f
                        , 1.1f, 1.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f);
                splashIvAnim.setDuration(1000);
                // fillAfter holds the enlarged final frame while toMainAct finishes the activity.
                splashIvAnim.setFillAfter(true);
                splashIvAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toMainAct();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Same 1000 ms as the zoom, so the fade to 0.3 and the zoom end together just as
                // MainActivity opens.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillAfter(true);
                findViewById(R.id.activity_splash2_layout).startAnimation(alphaAnimation);
                splashIv.startAnimation(splashIvAnim);
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash2);
    }

    @Override
    protected void findView() {
        splashIv = findViewById(R.id.activity_splash2_splashIv);
        skipLayout = findViewById(R.id.activity_splash2SkipLayout);
        countdownTv = findViewById(R.id.activity_splash2_secondTv);
        openIv = findViewById(R.id.open_iv);
    }

    @Override
    protected void init() {
        bean = (SplashBean) getIntent().getSerializableExtra("key_bean");
        // Tapping the open button goes straight to the main screen and skips the remaining
        // animations.
        openIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainAct();
            }
        });
        splashIv.setImageBitmap(BitmapFactory.decodeFile(new File(FileUtils.getDir("conf"), bean.picAdv.image_id).getAbsolutePath()));
        splashIv.setOnClickListener(this);
        skipLayout.setOnClickListener(this);

        skipLayout.setVisibility(View.INVISIBLE);
        countdownTv.setText(cur_sleep + "");
        handler.sendEmptyMessageDelayed(0, 1000);
        // Y moves from 5.0 to 0.0 of the button's own height while X stays put, so the button
        // rises from five heights below into its place.
        openIvAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF
                , 5.0f, Animation.RELATIVE_TO_SELF
                , 0.0f);
        openIvAnim.setDuration(1000);
        openIvAnim.setFillAfter(true);
        openIvAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Timeline: slide 0 to 1 s, pause until 3 s, closing zoom and fade until about 4
                // s, then MainActivity.
                handler.sendEmptyMessageDelayed(291, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The button is made visible before its slide starts so that the rise is actually drawn.
        openIv.setVisibility(View.VISIBLE);

        splashIvAnim = new ScaleAnimation(1.0f, 1.1f
                , 1.0f, 1.1f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        splashIvAnim.setDuration(2000);
        splashIvAnim.setFillAfter(true);

        splashIv.startAnimation(splashIvAnim);
        openIv.startAnimation(openIvAnim);
    }

    private void toMainAct() {
        // The open button, the skip and the end of the closing zoom all lead here; only the
        // first opens the main screen.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Passing 0, 0 suppresses the window transition, so the faded splash is replaced directly.
        overridePendingTransition(0, 0);
        finish();
    }

    private void stopCountdown() {
        if (handler != null) {
            // Only what-0 messages are removed; a pending 291 can still run the closing animation,
            // and its call to toMainAct then returns early because the activity is finishing.
            handler.removeMessages(0);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_splash2_splashIv:
                // Tapping the image only detaches its own listener, so the image reacts to a
                // single tap at most.
                splashIv.setOnClickListener(null);
                break;
            case R.id.activity_splash2SkipLayout:
                stopCountdown();
                toMainAct();
                break;
        }
    }
}
