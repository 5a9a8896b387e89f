/*
 * Plays a splash video and then leaves for the next screen. The ad data arrives as the
 * serializable "key_bean" extra. With the data, it plays the downloaded video named by
 * videoAdv.image_id in the conf folder; without it, it plays the bundled splash_video. Finishing
 * the video presses the skip button, so both paths open Splash2Activity with the data, or
 * MainActivity without it, and close this screen.
 */
package com.ixdator.ninecow.module.main.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.widget.CustomVideoView;
import com.ixdator.ninecow.module.main.bean.SplashBean;

import java.io.File;

public class SplashVideoAct extends BaseActivity implements MediaPlayer.OnCompletionListener {

    private CustomVideoView videoView;
    private LinearLayout skipLayout;
    private SplashBean bean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.act_splash_video);
    }

    @Override
    protected void findView() {
        videoView = findViewById(R.id.video_view);
        skipLayout = findViewById(R.id.activity_splash2SkipLayout);
    }

    @Override
    protected void init() {
        // Null when the starting intent carries no such extra, and null selects the bundled video
        // below.
        bean = (SplashBean) getIntent().getSerializableExtra("key_bean");
        videoView.setOnCompletionListener(this);
        if (bean == null) {
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video));
            videoView.start();
        } else {
            // The file is looked up in the same conf folder where the downloads are saved, under
            // the video's image_id.
            File file = new File(FileUtils.getDir("conf"),bean.videoAdv.image_id);
            videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
            videoView.start();
        }
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same bean test that chose the video also chooses the target screen, and only
                // Splash2Activity receives the data.
                if (bean != null) {
                    Intent intent = new Intent(SplashVideoAct.this, Splash2Activity.class);
                    intent.putExtra("key_bean", bean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashVideoAct.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion moves on as skipping does (Splash2Activity needs the ad data).
        skipLayout.performClick();
    }
}
