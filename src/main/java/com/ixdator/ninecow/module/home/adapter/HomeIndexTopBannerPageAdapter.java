/*
 * Feeds a banner ViewPager that appears to loop. The constructor pads the list with a copy of the
 * last item in front and of the first item at the end. When a swipe settles on a padded page,
 * onPageScrollStateChanged jumps without animation to the real page it copies. This works only if
 * the adapter is also added to the pager as its page change listener, because onPageSelected
 * records the position being checked.
 */
package com.ixdator.ninecow.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.CustomRoundAngleImageView;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;
import com.ixdator.ninecow.module.home.bean.HomeIndexSubBean;
import com.ixdator.ninecow.module.webview.WebUtil;

import java.util.ArrayList;

/**
 * 1. 数据源最左边有一个${PAGE_SIZE-1}张，最右有一个${1}张
 * 2. 当滚动到最左的时候，马上移动到原始数据的最后一张，给人感觉是无线循环的
 * 3. 当滚动到最右的时候，马上移动到原始数据的第一张
 * 4. 维护life cycle
 */
public class HomeIndexTopBannerPageAdapter extends PagerAdapter implements View.OnClickListener, ViewPager
        .OnPageChangeListener {

    private final int                          originalSize;
    private final ArrayList<HomeIndexSubBean> topBannerList;
    private final ViewPager                    mViewPager;
    private CustomRoundAngleImageView[] mViews;

    /**
     * With items [A, B, C] the pages become [C, A, B, C, A], five in all, while a single item is
     * left unpadded.
     */
    public HomeIndexTopBannerPageAdapter(ViewPager viewPager, ArrayList<HomeIndexSubBean> list) {
        mViewPager = viewPager;
        originalSize = list.size();
        topBannerList = new ArrayList<>(list);
        if (list.size() > 1) {
            topBannerList.add(0, list.get(list.size() - 1));
            topBannerList.add(list.get(0));
        }
        // Holds one cached view per page index. destroyItem removes a view from the container but
        // keeps it here, so revisiting the page reuses it.
        mViews = new CustomRoundAngleImageView[topBannerList.size()];
    }

    @Override
    public int getCount() {
        return topBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //设计每个页面元素
        CustomRoundAngleImageView view = mViews[position];
        if (view == null) {
            view = (CustomRoundAngleImageView) LayoutInflater.from(container.getContext()).inflate(R.layout
                    .round_iv, null, false);
            mViews[position] = view;
        }
        final HomeIndexSubBean bean = topBannerList.get(position);
        GlideUtil.loadImg(bean.getImage_url(), view);

        view.setTag(R.id.iv_tag, bean);
        view.setOnClickListener(this);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the cached view for the page, which is the same view that instantiateItem
        // returned as the object.
        container.removeView(mViews[position]);
    }

    @Override
    public void onClick(View view) {
        HomeIndexSubBean tag       = (HomeIndexSubBean) view.getTag(R.id.iv_tag);
        String        url       = tag.getUrl();
        String        ad_name    = tag.getAd_name();
        GoodsInfoBean goodsInfo = tag.goods_info;

        Context context = view.getContext();
        // Goods info takes priority over the banner's url, so the web page opens only when
        // Util.isEmpty judges goods_info empty.
        if (!Util.isEmpty(goodsInfo)) context.startActivity(new Intent(view.getContext(), GoodsInfoAct.class).putExtra
                ("key_goods_id", goodsInfo.getGoods_id()));
        else context.startActivity(WebUtil.getWebIntent(context, ad_name, url));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int currentPosition;

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //页面切换完成后
        if (state != ViewPager.SCROLL_STATE_IDLE) return;
        // For [C, A, B, C, A], settling on page 0 jumps to page 3, the real C, and settling on
        // page 4 jumps to page 1, the real A.
        if (currentPosition == 0) {
            //如果当前是第0页，则切换到原始数据的最后一个
            mViewPager.setCurrentItem(mViews.length - 2, false);
        } else if (currentPosition == mViews.length - 1) {
            //如果当前是最后一页，则切换到原始数据的第一个
            mViewPager.setCurrentItem(1, false);
        }
    }

    private int getOriginalPosition(int position) {
        // Maps a padded page index to its index in the caller's list. With three items, 0 gives 2,
        // 1 to 3 give 0 to 2, and 4 gives 0.
        return (position == 0) ? originalSize - 1 : (position <= originalSize) ? position - 1 : 0;
    }
}
