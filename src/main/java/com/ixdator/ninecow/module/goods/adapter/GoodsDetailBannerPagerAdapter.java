/*
 * Pages a goods banner: an optional video page first, then one page per goods image. checkVideo
 * decides whether the video page exists, and getCount and instantiateItem both shift by one when
 * it does. The video page is built once and reused. It shows a grabbed frame as a thumbnail and
 * has a play button whose tag tracks whether playback has started. Image pages reuse an ImageView
 * cached per image index. Each page object is its own view, so isViewFromObject compares identity
 * and destroyItem only detaches the view.
 */
package com.ixdator.ninecow.module.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.goods.bean.GoodsImageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 轮播对象
 */
public class GoodsDetailBannerPagerAdapter extends PagerAdapter {
    /**
     * One cached ImageView per image index, created on first use; sized to the image list and
     * grown by addList.
     */
    private ImageView[] mViews;
    List<GoodsImageBean> list = new ArrayList<GoodsImageBean>();
    Context context;

    public GoodsDetailBannerPagerAdapter(String videoPath, Context context, List<GoodsImageBean> list) {
        this.videoPath = videoPath;
        this.context = context;
        this.list = list;
        // The cache is sized from list here, so list must not be null.
        mViews = new ImageView[list.size()];
    }

    public void addList(List<GoodsImageBean> list) {
        this.list.addAll(list);
        // keep the view cache as large as the image list
        if (mViews.length < this.list.size()) {
            mViews = Arrays.copyOf(mViews, this.list.size());
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (checkVideo()) {
            // Example: three images plus a video give four pages.
            return list.size() + 1;
        }
        return list.size();
    }

    ImageView videoIv;
    VideoView vView;
    ImageView videoPlayBtn;
    /**
     * The video page view, inflated once on the first instantiateItem while checkVideo holds and
     * reused afterwards.
     */
    private View videoView;
    private String videoPath;

    public boolean checkVideo() {
        // Only a non-empty path that does not start with "http" counts as a video, so an http
        // address shows images only.
        return !Util.isEmpty(videoPath) && !videoPath.startsWith("http");
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached view is added again when its page comes back, so it must leave the pager.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (checkVideo()) {
            // page 0 is the video, images follow
            position--;
            if (videoView == null) {
                videoView = LayoutInflater.from(
                        container.getContext()).inflate(
                        R.layout.video_view, null, false);
                videoIv = videoView.findViewById(R.id.iView);
                videoPlayBtn = videoView.findViewById(R.id.play_btn);
                vView = videoView.findViewById(R.id.vView);
                // A frame read from videoPath becomes the thumbnail shown until playback starts.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                Bitmap bitmap = media.getFrameAtTime();
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                videoIv.setImageBitmap(bitmap);
                vView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        videoIv.setVisibility(View.VISIBLE);
                        videoPlayBtn.setVisibility(View.VISIBLE);
                        // Clearing the tag makes the next button tap set the URI and start from
                        // the beginning again.
                        videoPlayBtn.setTag(null);
                    }
                });
                videoPlayBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null tag means playback has not started since the last
                                // completion; otherwise the tap resumes a paused video.
                                if (v.getTag() == null) {
                                    vView.setVideoURI(Uri.parse(videoPath));
                                    vView.start();
                                    videoIv.setVisibility(View.GONE);
                                    videoPlayBtn.setVisibility(View.GONE);
                                    videoPlayBtn.setTag("play");
                                } else {
                                    videoPlayBtn.setVisibility(View.GONE);
                                    vView.start();
                                }
                            }
                        });
                vView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the video pauses it only while the button is hidden,
                                // which is while it plays, and brings the button back.
                                if (videoPlayBtn.getVisibility() == View.GONE) {
                                    vView.pause();
                                    videoPlayBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
            if (position == -1) {
                container.addView(videoView);
                return videoView;
            }
        }
        // Images use the shifted index, so mViews and list are read by image position, not by page
        // position.
        ImageView iv = mViews[position];
        if (iv == null) {
            iv = (ImageView) LayoutInflater.from(
                    container.getContext()).inflate(R.layout.image_iv,
                    null, false);
            mViews[position] = iv;
        }
        GlideUtil.loadImg(list.get(position).getFile_path(), iv);
        container.addView(iv);
        return iv;
    }

    /**
     * Pauses a playing video by replaying the tap on the video, which also shows the play button
     * again.
     */
    public void resetVideo() {
        if (checkVideo() && vView.isPlaying()) {
            vView.performClick();
        }
    }
}
