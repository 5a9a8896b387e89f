/*
 * Renders one product's detail screen. The front page holds price, tax price, reward, texts, an
 * image/video banner with dot indicators, comments and recommended goods. The behind page holds
 * three HTML web views switched by tabs, and a SlideDetailsLayout slides between the two pages.
 * init wires the listeners, then setGoodsInfoBean fills every view, and setSkuMsg and setmSkuCount
 * later update the price and the spec row. Scroll and slide changes go to the host GoodsInfoAct
 * through notifyTableLayout, and actions aimed at other screens go out as EventBus events.
 */
package com.ixdator.ninecow.module.goods.view;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.multiplepage.SlideDetailsLayout;
import com.ixdator.ninecow.databinding.FragGoodsInfoBinding;
import com.ixdator.ninecow.module.goods.adapter.CommentAdapter;
import com.ixdator.ninecow.module.goods.adapter.GoodsDetailBannerPagerAdapter;
import com.ixdator.ninecow.module.goods.adapter.GoodsDetailRecommandAdapter;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentListBean;
import com.ixdator.ninecow.module.goods.bean.GoodsInfoBean;
import com.ixdator.ninecow.module.goods.event.ChangeTabEvent;
import com.ixdator.ninecow.module.goods.event.ShowSkuEvent;
import com.ixdator.ninecow.module.goods.event.ViewPagerEvent;
import com.ixdator.ninecow.module.goods.iview.IGoodsInfoFrag;
import com.ixdator.ninecow.module.goods.presenter.GoodsInfoFragPresenter;

import org.greenrobot.eventbus.EventBus;

public class GoodsInfoFrag extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener, IGoodsInfoFrag, View.OnScrollChangeListener {

    private FragGoodsInfoBinding binding;
    private SlideDetailsLayout slideLayout;

    GoodsInfoFragPresenter goodsInfoFragPresenter;
    private String mGoodsId;
    /**
     * Quantity appended to the spec text by refreshSkuMsg. It starts at 1 until setmSkuCount
     * replaces it.
     */
    private int mSkuCount = 1;
    private String skuMsg;
    /**
     * Which behind tab, 1 to 3, is showing. Starting at 1 treats tab 1 as already selected, so a
     * first tap on it does nothing.
     */
    private int mBehindClickIndex = 1;
    CommentAdapter commentAdapter;
    GoodsInfoAct goodsInfoAct;
    GoodsDetailBannerPagerAdapter goodsDetailBannerPagerAdapter;
    /**
     * Last vertical offset of the front scroll view. It is replayed to the activity when the slide
     * layout leaves the OPEN state.
     */
    private int scrollY;
    private GoodsInfoBean goodsInfoBean;

    @Override
    protected View getContentView() {
        // Inflated only once and then reused, so a recreated fragment view returns the same root
        // and widgets.
        if (binding == null)
            binding = FragGoodsInfoBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    @Override
    protected void findView() {
        slideLayout = binding.slidedetails;
    }

    @Override
    protected void init() {
        goodsInfoFragPresenter = new GoodsInfoFragPresenter(this,this);

        slideLayout.setOnSlideDetailsListener(this);
        // The spec row and both "see more" links share one listener that dispatches by view id.
        binding.goodsInfoHead.ruleRow.setOnClickListener(onClickListener);
        // The three behind tabs share one listener that dispatches by object identity.
        binding.slidedetailsBehind.topTapLayout1.setOnClickListener(onBehindTapClick);
        binding.slidedetailsBehind.topTapLayout2.setOnClickListener(onBehindTapClick);
        binding.slidedetailsBehind.topTapLayout3.setOnClickListener(onBehindTapClick);
        binding.slidedetailsFront.setOnScrollChangeListener(this);
        binding.goodsInfoHead.scanMoreComment.setOnClickListener(onClickListener);
        binding.goodsInfoHead.scanMoreRecommand.setOnClickListener(onClickListener);
    }

    /**
     * Fills both pages from the bean and dereferences binding, so it must run after the view
     * exists. Calling it again rebuilds the banner adapter and its dots from scratch.
     */
    public void setGoodsInfoBean(GoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;

        binding.goodsInfoHead.priceTv.setText("￥"+goodsInfoBean.getDetail().getGoods_min_price());
        // The tax label shows only when goods_tax_price is non-empty. Otherwise it is set to GONE
        // so text left from an earlier bean is hidden.
        if (!Util.isEmpty(goodsInfoBean.getDetail().goods_tax_price)) {
            binding.goodsInfoHead.taxPriceTv.setVisibility(View.VISIBLE);
            binding.goodsInfoHead.taxPriceTv.setText("(含税￥"+goodsInfoBean.getDetail().goods_tax_price+")");
        }else {
            binding.goodsInfoHead.taxPriceTv.setVisibility(View.GONE);
        }
        if (!Util.isEmpty(goodsInfoBean.getDetail().getGoods_profit_price())) {
            binding.goodsInfoHead.rewardTv.setVisibility(View.VISIBLE);
            binding.goodsInfoHead.rewardTv.setText(goodsInfoBean.getDetail().getGoods_profit_price());
        }else
            binding.goodsInfoHead.rewardTv.setVisibility(View.GONE);
        binding.goodsInfoHead.goodsDescTv.setText(goodsInfoBean.getDetail().getGoods_name());
        binding.goodsInfoHead.goodsDescDetailTv.setText(goodsInfoBean.getDetail().getIntro());
        binding.goodsInfoHead.goodsDescDetail2Tv.setText(goodsInfoBean.getDetail().getGoods_tips());
        binding.goodsInfoHead.buyVipBtn.setText(goodsInfoBean.getDetail().getGoods_vip_tips());

        //Banner广告轮播
        goodsDetailBannerPagerAdapter = new GoodsDetailBannerPagerAdapter(goodsInfoBean.getDetail().getVideo_url(),getBaseActivity(), goodsInfoBean.getDetail().getImage());
        binding.goodsInfoHead.bannerPager.setAdapter(goodsDetailBannerPagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        binding.goodsInfoHead.bannerPager.setOffscreenPageLimit(3);
        // Drops dots from an earlier call before the loop below adds new ones, so dot i stays
        // matched to page i.
        binding.goodsInfoHead.bannerPointLayout.removeAllViews();
        binding.goodsInfoHead.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any page but the first makes the adapter reset its video. Returning to
                // page 0 leaves it alone.
                if (position!=0)
                    goodsDetailBannerPagerAdapter.resetVideo();
                // Repaints every dot. With 4 pages and position 2, dot 2 turns red and dots 0, 1
                // and 3 turn black. This relies on one ImageView child per adapter page.
                for (int i = 0; i < goodsDetailBannerPagerAdapter.getCount(); i++) {
                    ImageView imageView = (ImageView) binding.goodsInfoHead.bannerPointLayout.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.mipmap.red_point_icon);
                    } else {
                        imageView.setImageResource(R.mipmap.black_point_icon);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Adds one 5dp dot per page with a 5dp left margin. Dot 0 starts red to match the page the
        // pager opens on.
        for (int i = 0; i < goodsDetailBannerPagerAdapter.getCount(); i++) {
            ImageView pointIv = new ImageView(getBaseActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(5), Util.dip2px(5));
            params.leftMargin = Util.dip2px(5);
            pointIv.setLayoutParams(params);
            if (i == 0)
                pointIv.setImageResource(R.mipmap.red_point_icon);
            else
                pointIv.setImageResource(R.mipmap.black_point_icon);
            binding.goodsInfoHead.bannerPointLayout.addView(pointIv);
        }

        // Each web view gets one HTML field: content, spec intro and after-service text. Only the
        // one matching mBehindClickIndex is visible.
        binding.slidedetailsBehind.goodsInfoBehidWebview1.loadDataWithBaseURL(null,goodsInfoBean.getDetail().getContent(), "text/html", "UTF-8",null);
        binding.slidedetailsBehind.goodsInfoBehidWebview2.loadDataWithBaseURL(null,goodsInfoBean.getDetail().getSpec_intro(), "text/html", "UTF-8",null);
        binding.slidedetailsBehind.goodsInfoBehidWebview3.loadDataWithBaseURL(null,goodsInfoBean.getDetail().getAfter_service(), "text/html", "UTF-8",null);


        // The comment header shows only for a positive count, so a count of 5 displays "(5)" after
        // the label. Zero hides the whole section.
        if (goodsInfoBean.getComment_count()>0) {
            binding.goodsInfoHead.commentLayout.setVisibility(View.VISIBLE);
            binding.goodsInfoHead.commentCount.setText("晒单评价(" + goodsInfoBean.getComment_count() + ")");
        }else {
            binding.goodsInfoHead.commentLayout.setVisibility(View.GONE);
        }

        // Recommended goods come straight from the bean's hot goods list, not from a separate
        // request.
        GoodsDetailRecommandAdapter goodsDetailRecommandAdapter = new GoodsDetailRecommandAdapter(goodsInfoBean.getHot_goods());
        binding.goodsInfoHead.recommandGv.setAdapter(goodsDetailRecommandAdapter);

        // Wraps the embedded comment list in the same bean shape the presenter callback receives.
        // Reusing loadGoodsCommentSuccess fills the list and scrolls the front page to the top.
        loadGoodsCommentSuccess(new GoodsCommentBean(new GoodsCommentListBean(goodsInfoBean.getComment_data())));
    }

    private View.OnClickListener onBehindTapClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.slidedetailsBehind.topTapLayout1)
                onBehindTap1Click();
            else if (v == binding.slidedetailsBehind.topTapLayout2)
                onBehindTap2Click();
            else if (v == binding.slidedetailsBehind.topTapLayout3)
                onBehindTap3Click();
        }
    };

    /**
     * Each tab method returns early when its tab is already current. Otherwise it colours its
     * title red and the other two grey, then shows its underline and web view and hides the other
     * two.
     */
    private void onBehindTap1Click() {
        if (mBehindClickIndex == 1)
            return;
        mBehindClickIndex = 1;
        binding.slidedetailsBehind.topTap1.setTextColor(Util.getColor(R.color.c_cf000d));
        binding.slidedetailsBehind.topTap2.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTap3.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTapBelowBg1.setVisibility(View.VISIBLE);
        binding.slidedetailsBehind.topTapBelowBg2.setVisibility(View.GONE);
        binding.slidedetailsBehind.topTapBelowBg3.setVisibility(View.GONE);

        binding.slidedetailsBehind.goodsInfoBehidWebview1.setVisibility(View.VISIBLE);
        binding.slidedetailsBehind.goodsInfoBehidWebview2.setVisibility(View.GONE);
        binding.slidedetailsBehind.goodsInfoBehidWebview3.setVisibility(View.GONE);
    }
    private void onBehindTap2Click() {
        if (mBehindClickIndex == 2)
            return;
        mBehindClickIndex = 2;
        binding.slidedetailsBehind.topTap1.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTap2.setTextColor(Util.getColor(R.color.c_cf000d));
        binding.slidedetailsBehind.topTap3.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTapBelowBg1.setVisibility(View.GONE);
        binding.slidedetailsBehind.topTapBelowBg2.setVisibility(View.VISIBLE);
        binding.slidedetailsBehind.topTapBelowBg3.setVisibility(View.GONE);

        binding.slidedetailsBehind.goodsInfoBehidWebview1.setVisibility(View.GONE);
        binding.slidedetailsBehind.goodsInfoBehidWebview2.setVisibility(View.VISIBLE);
        binding.slidedetailsBehind.goodsInfoBehidWebview3.setVisibility(View.GONE);

    }
    private void onBehindTap3Click() {
        if (mBehindClickIndex == 3)
            return;
        mBehindClickIndex = 3;
        binding.slidedetailsBehind.topTap1.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTap2.setTextColor(Util.getColor(R.color.c_555555));
        binding.slidedetailsBehind.topTap3.setTextColor(Util.getColor(R.color.c_cf000d));
        binding.slidedetailsBehind.topTapBelowBg1.setVisibility(View.GONE);
        binding.slidedetailsBehind.topTapBelowBg2.setVisibility(View.GONE);
        binding.slidedetailsBehind.topTapBelowBg3.setVisibility(View.VISIBLE);

        binding.slidedetailsBehind.goodsInfoBehidWebview1.setVisibility(View.GONE);
        binding.slidedetailsBehind.goodsInfoBehidWebview2.setVisibility(View.GONE);
        binding.slidedetailsBehind.goodsInfoBehidWebview3.setVisibility(View.VISIBLE);


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The spec row posts ShowSkuEvent(true), "more comments" posts ChangeTabEvent(2), and
            // "more recommended" posts ChangeTabEvent(3).
            if (v.getId() == binding.goodsInfoHead.ruleRow.getId())
                EventBus.getDefault().post(new ShowSkuEvent(true));
            else if (v.getId() == binding.goodsInfoHead.scanMoreComment.getId()) {
                EventBus.getDefault().post(new ChangeTabEvent(2));
            } else if (v.getId() == binding.goodsInfoHead.scanMoreRecommand.getId()) {
                EventBus.getDefault().post(new ChangeTabEvent(3));
            }
        }
    };

    public void setGoodsId(String goodsId) {
        this.mGoodsId = goodsId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("aaaaaa","onDestroyView----");
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Uses the same lazy cast to GoodsInfoAct as onScrollChange.
        if (goodsInfoAct == null)
            goodsInfoAct = (GoodsInfoAct) getBaseActivity();
        if (SlideDetailsLayout.Status.OPEN == status) {
            EventBus.getDefault().post(new ViewPagerEvent(false));
            binding.goodsInfoHead.goodsInfoPullTv.setText("下拉查看商品信息");
            goodsInfoAct.notifyTableLayout(0);
        } else {
            goodsInfoAct.notifyTableLayout(scrollY);
            EventBus.getDefault().post(new ViewPagerEvent(true));
            binding.goodsInfoHead.goodsInfoPullTv.setText("上拉查看商品详情");
        }
    }

    /**
     * Replaces the displayed price and tax price with those of the chosen spec, using the same
     * empty-tax rule as setGoodsInfoBean. It then rebuilds the spec line.
     */
    public void setSkuMsg(String skuMsg,String goods_price,String goods_tax_price) {
        this.skuMsg = skuMsg;
        binding.goodsInfoHead.priceTv.setText("￥"+goods_price);
        if (!Util.isEmpty(goods_tax_price)) {
            binding.goodsInfoHead.taxPriceTv.setVisibility(View.VISIBLE);
            binding.goodsInfoHead.taxPriceTv.setText("(含税￥"+goods_tax_price+")");
        }else {
            binding.goodsInfoHead.taxPriceTv.setVisibility(View.GONE);
        }
        refreshSkuMsg();
    }
    public void setmSkuCount(int mSkuCount) {
        this.mSkuCount = mSkuCount;
        refreshSkuMsg();
    }
    private void refreshSkuMsg() {
        // Joins the spec text with the quantity, so "Red" with a count of 2 becomes "Red,    数量:
        // 2". If no spec text has been set yet, string concatenation inserts "null".
        String msg = skuMsg+",    数量: "+mSkuCount;
        // When the view has not been built yet, the values are only stored and the text is not
        // updated.
        if (!Util.isEmpty(binding))
            binding.goodsInfoHead.ruleTv.setText(msg);
    }

    @Override
    public void loadGoodsCommentSuccess(GoodsCommentBean goodsCommentBean) {
        // Builds a fresh adapter on each call, passing true as a flag whose meaning is defined in
        // CommentAdapter.
        commentAdapter = new CommentAdapter(goodsCommentBean.getList().getData(),getBaseActivity(),true);
        binding.goodsInfoHead.listView.setAdapter(commentAdapter);
        // Resets the front page to the top once the list has been replaced.
        binding.slidedetailsFront.scrollTo(0,0);
    }

    @Override
    public void loadGoodsCommentFail() {
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The host is resolved on the first scroll or slide. The cast requires the activity to be a
        // GoodsInfoAct, otherwise it throws ClassCastException.
        if (goodsInfoAct == null)
            goodsInfoAct = (GoodsInfoAct) getBaseActivity();
        // Saved so onStatucChanged can restore the offset after sliding back from the behind page.
        this.scrollY = scrollY;
        goodsInfoAct.notifyTableLayout(scrollY);
    }
}
