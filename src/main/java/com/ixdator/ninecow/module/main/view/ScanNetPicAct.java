/*
 * Shows a swipeable pager of images whose string list and starting index come from the launching
 * intent. The title bar shows the page as "current/total". Tapping an image finishes the screen
 * with an exit transition, and two alpha animations fade the title bar out or in. `onAnimationEnd`
 * then sets the bar's visibility to match whichever animation ended.
 */
package com.ixdator.ninecow.module.main.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.listener.IOnClickListener;
import com.ixdator.ninecow.base.widget.HackyViewPager;
import com.ixdator.ninecow.databinding.ScanPicMainBinding;
import com.ixdator.ninecow.module.main.adapter.ScanNetAdapter;

import java.util.ArrayList;

/**
 * 查看网络大图
 */
public class ScanNetPicAct extends BaseActivity implements ViewPager.OnPageChangeListener, IOnClickListener, Animation.AnimationListener {

    private ScanPicMainBinding binding;

    private HackyViewPager vp;


    private AlphaAnimation showAnim = null;
    private AlphaAnimation hideAnim = null;

    private RelativeLayout topLayout;

    private ArrayList<String> imgList;
    protected int position;

    private ScanNetAdapter<String> adapter = null;

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.scan_pic_main);
    }

    @Override
    protected View getContentView() {
        return binding.getRoot();
    }

    @Override
    protected void findView() {
        vp = binding.scanPicMainVp;
        topLayout = binding.titleBarRootLayout.titleBarRootLayout;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The two animations are told apart by identity, because both report to this one listener.
        if (animation == hideAnim) {
            topLayout.setVisibility(View.GONE);
        } else if (animation == showAnim) {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    protected void init() {
        initTitle("");
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setTextColor(Color.parseColor("#ffffff"));
        binding.titleBarRootLayout.backBtn.setImageResource(R.mipmap.gray_right_arrow_icon);
        binding.titleBarRootLayout.bottomLine.setVisibility(View.INVISIBLE);

        // The extra must hold an `ArrayList` of strings; a missing extra gives null, and then no
        // adapter is built.
        imgList = (ArrayList<String>) getIntent().getSerializableExtra("key_bean");
        position = getIntent().getIntExtra("key_position", 0);

        showAnim = new AlphaAnimation(0f, 1f);
        hideAnim = new AlphaAnimation(1f, 0f);
        showAnim.setDuration(300); //设置持续时间
        hideAnim.setDuration(300);
        showAnim.setInterpolator(new AccelerateInterpolator()); //设置插值器
        hideAnim.setInterpolator(new AccelerateInterpolator());
        // `fillAfter` keeps the final alpha after the animation stops; the visibility change in
        // `onAnimationEnd` then fixes the bar's state.
        showAnim.setFillAfter(true); //设置动画结束后保持结束的状态
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(this);
        showAnim.setAnimationListener(this);

        // For example, position 2 in a list of 5 gives the title "3/5". An empty or missing list
        // leaves the title blank and the pager without an adapter.
        if (imgList != null && imgList.size() > 0) {
            titleTv.setText((position + 1) + "/" + imgList.size());
            adapter = new ScanNetAdapter<>(imgList, true);
        }
        if (adapter != null) {
            adapter.setOnIClickListener(this);
            vp.setAdapter(adapter);
            vp.setCurrentItem(position);
        }
        // The page listener is attached even without an adapter. Pages can only be selected once
        // there is an adapter, so `adapter.getCount()` in `onPageSelected` is reached only with
        // one set.
        vp.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The stored position follows swipes, and the title is rebuilt from it, e.g. page index 0
        // of 4 gives "1/4".
        this.position = position;
        titleTv.setText((position + 1) + "/" + adapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view, String name, int pos) {
        finish();
        // `overridePendingTransition` has to come right after `finish` to replace the default exit
        // animation.
        overridePendingTransition(R.anim.activity_exit_in_anim, R.anim.activity_exit_out_anim);
        // Fades the title bar out if it is showing and back in otherwise.
        if (topLayout.getVisibility() == View.VISIBLE) {
            topLayout.startAnimation(hideAnim);
        } else {
            topLayout.startAnimation(showAnim);
        }
    }
}
