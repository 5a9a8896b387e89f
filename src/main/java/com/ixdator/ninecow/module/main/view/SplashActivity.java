/*
 * Runs the app's opening screen. It applies the saved language, asks for storage, phone-state and
 * camera permissions, and then posts to api/page/openAds for ad data. On success a background
 * thread saves the video and picture ads into the "conf" folder and hands the data to
 * realGo2NextPage; a failure hands over null. After a two-second pause the root layout fades out
 * and a second layout slides in. A video then plays if more than 24 hours have passed since the
 * last showing. When the video ends, when skip is tapped, or at once if no video plays, the screen
 * opens Splash3Activity if the picture ad file exists, and MainActivity otherwise.
 */
package com.ixdator.ninecow.module.main.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.CommonUtils;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.LanguageUtil;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.CustomVideoView;
import com.ixdator.ninecow.databinding.ActivitySplashBinding;
import com.ixdator.ninecow.module.main.bean.SplashBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the video view's completion and prepared listener; initVideo registers it as both.
 */
public class SplashActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Data-binding handle to activity_splash. rootLayout, rootLayout1 and iv are reached through
     * it, while the video, voice and skip views are looked up by id in findView.
     */
    private ActivitySplashBinding binding;
    /**
     * Holds the entries of needPermissions that are not yet granted. checkPermission fills it in
     * init and the result goes to requestPermissions; an empty list means there is nothing to ask
     * for.
     */
    private List<String> permissions;
    /**
     * Only the starting capacity of the permissions list; it does not limit how many entries can
     * be added.
     */
    private static final int PERMISSION_SIZE = 6;

    private CustomVideoView videoView;
    private ImageView voiceBtn;
    private LinearLayout skipLayout;
    private TranslateAnimation transAnim;
    private TranslateAnimation rootLayoutTransAnim;
    /**
     * Set true when every requested permission is granted or none were needed. Below API 23 it
     * stays false, so realGo2NextPage checks the SDK level instead.
     */
    private boolean isPermissionOK = false;//权限是否赋予
    /**
     * Checked one by one in init; only the ones not yet granted are requested.
     */
    private String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };
    /**
     * Ad data from the latest realGo2NextPage call, or null when the request or a download failed.
     * The video source and the next-screen choice both read it.
     */
    private SplashBean bean;
    /**
     * Player of the running video, set in onPrepared. It is null until then, which is why the
     * voice button checks it before changing the volume.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void setContentView() {
        // -1 means no language has been saved, so the system locale stays. Otherwise the saved
        // locale is applied before the layout is inflated, so the layout's strings come out in
        // that language.
        if (PreferenceUtils.getLanguage() != -1) {
            Resources res = getResources();
            Configuration configuration = res.getConfiguration();
            configuration.locale = LanguageUtil.getLanguage(PreferenceUtils.getLanguage());
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    protected void findView() {
        videoView = findViewById(R.id.video_view);
        voiceBtn = findViewById(R.id.voice_btn);
        skipLayout = findViewById(R.id.activity_splash2SkipLayout);
    }


    @Override
    protected void init() {
        // Must exist before checkPermission runs, because that method adds to it.
        permissions = new ArrayList<>(PERMISSION_SIZE);
        checkPermission(needPermissions);
        // The result arrives in onRequestPermissionsResult under request code 1, and the flow goes
        // on from there. Below API 23 permissions come with the install, so it goes on at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!CommonUtils.isEmpty(permissions)) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            } else {
                isPermissionOK = true;
                go2NextPage();
            }
        } else {
            go2NextPage();
        }

    }

    /**
     * Runs when the video ends. It passes the ad data to Splash3Activity only when a picture ad id
     * is set and its file is in the conf folder; otherwise it opens MainActivity.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        File file = null;
        if (this.bean != null && this.bean.picAdv != null)
            file = new File(FileUtils.getDir("conf"), this.bean.picAdv.image_id);

        if (bean == null || bean.picAdv == null || Util.isEmpty(bean.picAdv.image_id) || file == null || !file.exists()) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, Splash3Activity.class);
            intent.putExtra("key_bean", bean);
            startActivity(intent);
        }
        //进行页面跳转
        overridePendingTransition(0, 0);
        // With both transition animations set to 0 just above, the switch is instant. finish keeps
        // the splash out of the back stack, so pressing back on the next screen does not come
        // here.
        finish();
    }

    /**
     * 逐个检查权限
     *
     * @param permissions 需要检查的权限数组
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void checkPermission(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissions) {
                // Adds to the field, not to the parameter of the same name, hence
                // this.permissions.
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    this.permissions.add(str);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and turns false at the first refusal, and an empty grantResults leaves it
        // true. Example: results {GRANTED, DENIED} give false, which shows the toast and finishes.
        isPermissionOK = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPermissionOK = false;
                break;
            }
        }

        if (isPermissionOK) {
            go2NextPage();
        } else {
            //提示信息
            SToast.showToast(R.string.after_give_permission_retry);
            // Refusing any permission closes the splash; the toast asks the user to grant the
            // permissions and try again.
            finish();
        }
    }


    /**
     * Posts the ad request tagged with this activity. Both outcomes end in realGo2NextPage, which
     * gets the data only when the downloads did not throw.
     */
    private void go2NextPage() {
        NetControllerV171.post("api/page/openAds")
                .tag(this)
                .enqueue(new GsonResponseHandler<BaseResponse<SplashBean>>() {
                    @Override
                    public void onSuccess(int statusCode, final BaseResponse<SplashBean> response) {
                        // The blocking network reads and file writes run on a separate thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String dir = FileUtils.getDir("conf");
                                // With no storage folder (storage not mounted) no ad can be kept,
                                // so the splash goes on without them.
                                if (dir == null) {
                                    realGo2NextPage(null);
                                    return;
                                }
                                // An empty folder path takes this branch. It downloads both ads
                                // straight to their final names and overwrites any existing file,
                                // while the other branch fetches only the ads whose file is
                                // missing.
                                if (Util.isEmpty(dir)) {
                                    new File(dir).mkdirs();
                                    try {
                                        // Each copy reads 8192-byte chunks and stops when read
                                        // returns -1 at end of stream, or 0.
                                        if (!Util.isEmpty(response.getData().videoAdv)) {
                                            // fileInDir throws IOException for a name that
                                            // resolves outside the folder, and the catch below
                                            // turns that into a null hand-over.
                                            File target = fileInDir(dir, response.getData().videoAdv.image_id);
                                            InputStream inputStream = new URL(response.getData().videoAdv.video_url).openConnection().getInputStream();
                                            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target));
                                            byte[] buff = new byte[8192];
                                            int len = 0;
                                            while ((len = inputStream.read(buff)) > 0) {
                                                outputStream.write(buff, 0, len);
                                            }
                                            outputStream.flush();
                                            outputStream.close();
                                            inputStream.close();
                                        }

                                        if (!Util.isEmpty(response.getData().picAdv)) {
                                            File target = fileInDir(dir, response.getData().picAdv.image_id);
                                            InputStream inputStream = new URL(response.getData().picAdv.image_url).openConnection().getInputStream();
                                            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target));
                                            byte[] buff = new byte[8192];
                                            int len = 0;
                                            while ((len = inputStream.read(buff)) > 0) {
                                                outputStream.write(buff, 0, len);
                                            }
                                            outputStream.flush();
                                            outputStream.close();
                                            inputStream.close();
                                        }
                                        // Reached only when both optional downloads finished
                                        // without throwing.
                                        realGo2NextPage(response.getData());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                        realGo2NextPage(null);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        realGo2NextPage(null);
                                    }

                                } else {
                                    try {
                                        // Skipped when a file of that name already exists, so a
                                        // saved ad is reused on later launches instead of being
                                        // fetched again.
                                        if (!Util.isEmpty(response.getData().videoAdv) && !new File(dir, response.getData().videoAdv.image_id).exists()) {
                                            File target = fileInDir(dir, response.getData().videoAdv.image_id);
                                            // Written under a temporary name and renamed once
                                            // whole, so a download cut off midway leaves no file
                                            // under the name checked above.
                                            File part = new File(target.getPath() + ".part");
                                            InputStream inputStream = new URL(response.getData().videoAdv.video_url).openConnection().getInputStream();
                                            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(part));
                                            byte[] buff = new byte[8192];
                                            int len = 0;
                                            while ((len = inputStream.read(buff)) > 0) {
                                                outputStream.write(buff, 0, len);
                                            }
                                            outputStream.flush();
                                            outputStream.close();
                                            inputStream.close();
                                            // If the rename does not take place, target stays
                                            // absent, and the existence check above lets a later
                                            // launch fetch the file again.
                                            part.renameTo(target);
                                        }

                                        if (!Util.isEmpty(response.getData().picAdv) && !new File(dir, response.getData().picAdv.image_id).exists()) {
                                            File target = fileInDir(dir, response.getData().picAdv.image_id);
                                            File part = new File(target.getPath() + ".part");
                                            InputStream inputStream = new URL(response.getData().picAdv.image_url).openConnection().getInputStream();
                                            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(part));
                                            byte[] buff = new byte[8192];
                                            int len = 0;
                                            while ((len = inputStream.read(buff)) > 0) {
                                                outputStream.write(buff, 0, len);
                                            }
                                            outputStream.flush();
                                            outputStream.close();
                                            inputStream.close();
                                            part.renameTo(target);
                                        }
                                        realGo2NextPage(response.getData());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                        realGo2NextPage(null);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        realGo2NextPage(null);
                                    }
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        realGo2NextPage(null);
                    }
                });
    }

    /**
     * Builds dir/name and refuses it unless its canonical path lies inside the folder. Example:
     * for dir /a/conf and name ../x, the canonical path is /a/x, which lacks the prefix /a/conf/,
     * so an IOException is thrown.
     */
    private static File fileInDir(String dir, String name) throws IOException {
        File file = new File(dir, name);
        String basePath = new File(dir, ".").getCanonicalPath();
        // The trailing separator keeps a sibling such as /a/conf2 from passing as being inside
        // /a/conf.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * May be called from the download thread or from the request callback. It only stores the data
     * and starts playAnim, which moves all view work onto the main thread.
     */
    private void realGo2NextPage(SplashBean bean) {
        this.bean = bean;
        // Below API 23 isPermissionOK is never set, so the SDK check is what lets the flow
        // continue there.
        if (isPermissionOK) {
            playAnim(bean);
        } else if (Build.VERSION.SDK_INT < 23) {
            playAnim(bean);
        }
    }

    /**
     * Waits 2000 ms on a background thread, then on the main thread fades rootLayout's alpha from
     * 1 to 0 over 2000 ms with a linear curve, so the alpha is 0.5 halfway. When the fade ends,
     * playAnim2 runs.
     */
    private void playAnim(final SplashBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
                            animator.setDuration(2000);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Reads the animator's current value, and each frame sets it
                                    // as the layout's alpha.
                                    Float value = (Float) animator.getAnimatedValue();
                                    binding.rootLayout.setAlpha(value);
                                }
                            });
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    playAnim2(bean);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            animator.start();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Alpha range of the fade in playAnim, from fully shown to fully clear.
     */
    float startValue = 1;
    float endValue = 0;

    /**
     * Swaps the faded layout for rootLayout1 and slides iv up over 1000 ms, from half its own
     * height below to its laid-out place; fill-after keeps it there. One second after the slide
     * ends, initVideo runs on the main thread.
     */
    private void playAnim2(final SplashBean bean) {
        binding.rootLayout.setVisibility(View.GONE);
        binding.rootLayout1.setVisibility(View.VISIBLE);


        transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0f);
        transAnim.setDuration(1000);
        transAnim.setFillAfter(true);
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initVideo();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.iv.startAnimation(transAnim);

    }

    private void initVideo() {
        // Plays the video only when more than 86,400,000 ms (24 hours) have passed since the
        // stored time; otherwise it goes straight to the next screen. Example: a showing 25 hours
        // ago plays the video, while one 3 hours ago does not.
        if (System.currentTimeMillis() - PreferenceUtils.getCurTime() > 24 * 60 * 60 * 1000) {
            // The time is stamped at the start, so a video left midway still counts as that day's
            // showing.
            PreferenceUtils.setCurTime(System.currentTimeMillis());
            findViewById(R.id.root_layout3).setVisibility(View.VISIBLE);

            // Moves rootLayout1 down by its full height over 1000 ms and hides it when the move
            // ends.
            rootLayoutTransAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 1);
            rootLayoutTransAnim.setDuration(1000);
            rootLayoutTransAnim.setFillAfter(true);
            rootLayoutTransAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.rootLayout1.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.rootLayout1.startAnimation(rootLayoutTransAnim);


            // Registered before playback starts, so the prepared player and the end of the video
            // reach onPrepared and onCompletion.
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);

            // Uses the downloaded video when its id is set. Otherwise it uses the bundled
            // splash_video, which includes the case where the ad request failed.
            if (this.bean != null && !Util.isEmpty(this.bean.videoAdv) && !Util.isEmpty(this.bean.videoAdv.image_id)) {

                File file = new File(FileUtils.getDir("conf"), this.bean.videoAdv.image_id);
                videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));

                videoView.start();
            } else {
                // 本地视频
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video));
                videoView.start();
            }

            voiceBtn.setVisibility(View.VISIBLE);

            voiceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag starts null, so the first tap takes the else branch and mutes. After
                    // that, each tap toggles between "on" and "off".
                    // Before the video is prepared there is no player yet; onPrepared applies the
                    // chosen volume.
                    if (v.getTag() != null && !v.getTag().toString().equals("on")) {
                        voiceBtn.setTag("on");
                        if (mediaPlayer != null) mediaPlayer.setVolume(1, 1);
                        voiceBtn.setImageResource(R.mipmap.music_on_ico);
                    } else {
                        voiceBtn.setTag("off");
                        if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
                        voiceBtn.setImageResource(R.mipmap.music_off_ico);
                    }
                }
            });

            // Skipping picks the next screen by the same rule as onCompletion.
            skipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File file = null;
                    if (bean != null && bean.picAdv != null)
                        file = new File(FileUtils.getDir("conf"), bean.picAdv.image_id);

                    if (bean == null || bean.picAdv == null || Util.isEmpty(bean.picAdv.image_id) || file == null || !file.exists()) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, Splash3Activity.class);
                        intent.putExtra("key_bean", bean);
                        startActivity(intent);
                    }
                    //进行页面跳转
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else {
            // Within 24 hours of the last showing, no video plays and the next-screen choice is
            // made at once.
            File file = null;
            if (this.bean != null && this.bean.picAdv != null)
                file = new File(FileUtils.getDir("conf"), this.bean.picAdv.image_id);

            if (bean == null || bean.picAdv == null || Util.isEmpty(bean.picAdv.image_id) || file == null || !file.exists()) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SplashActivity.this, Splash3Activity.class);
                intent.putExtra("key_bean", bean);
                startActivity(intent);
            }
            //进行页面跳转
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * The empty body makes back do nothing, so back cannot leave the splash midway.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Kept for the voice button's volume changes; a mute chosen before this is applied now.
        this.mediaPlayer = mp;
        if ("off".equals(voiceBtn.getTag())) {
            mp.setVolume(0, 0);
        }
    }
}
