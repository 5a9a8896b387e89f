/*
 * Shows a splash image decoded from the "conf" directory file named by the bean's picAdv.image_id,
 * runs a countdown driven by delayed handler messages, then starts Splash3Activity with the same
 * bean and finishes. Skipping cancels the pending messages and jumps ahead, and the back button is
 * ignored.
 */
package com.ixdator.ninecow.module.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.module.main.bean.SplashBean;

import java.io.File;

public class Splash2Activity extends BaseActivity implements View.OnClickListener {
    private ImageView splashIv;
    private LinearLayout skipLayout;
    private TextView countdownTv;
    private SplashBean bean;

    /**
     * With a value of 1, the first handled message already meets cur_sleep <= 1, so the screen
     * leaves after about one second and the counter never decrements.
     */
    private final int sleep_time = 1;
    private int cur_sleep = sleep_time;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace with cur_sleep 3: the screen shows 3; after 1 s it shows 2; after 2 s it shows
            // 1; after 3 s the check passes and it moves on.
            if(cur_sleep <= 1) {
                toMainAct();
            }else {
                cur_sleep--;
                countdownTv.setText(cur_sleep+"");
                handler.sendEmptyMessageDelayed(0, 1000);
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
    }

    @Override
    protected void init() {
        // The extra must be present and must carry picAdv, because the next line dereferences both
        // without a check.
        bean = (SplashBean)getIntent().getSerializableExtra("key_bean");
        splashIv.setImageBitmap(BitmapFactory.decodeFile(new File(FileUtils.getDir("conf"), bean.picAdv.image_id).getAbsolutePath()));
        splashIv.setOnClickListener(this);
        skipLayout.setOnClickListener(this);

        // The skip area is hidden from the start, and nothing in this class makes it visible.
        skipLayout.setVisibility(View.INVISIBLE);
        countdownTv.setText(cur_sleep+"");
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void toMainAct() {
        Intent intent = new Intent(this, Splash3Activity.class);
        // Forwarding the bean lets Splash3Activity decode the same image file.
        intent.putExtra("key_bean", bean);
        startActivity(intent);
        finish();
    }

    private void stopCountdown() {
        if(handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * The empty body swallows back presses, so the splash cannot be left with back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_splash2_splashIv:
                // Tapping the image only detaches its own listener, so later taps do nothing.
                splashIv.setOnClickListener(null);
                break;
            case R.id.activity_splash2SkipLayout:
                // Cancelling the pending message first keeps the countdown from starting
                // Splash3Activity a second time.
                stopCountdown();
                toMainAct();
                break;
        }
    }
}
