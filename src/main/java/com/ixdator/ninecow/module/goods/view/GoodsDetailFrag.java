/*
 * Shows the goods detail, the spec introduction and the after-service text as HTML in three web
 * views, switched by three top tabs. init wires all three tab layouts to one listener and tries to
 * load the pages; setGoodsInfoBean stores the goods data and tries again. Loading happens only
 * when both the view binding and the goods data exist, so those two calls may come in either
 * order. mBehindClickIndex records the selected tab, and each tab handler sets text colours,
 * underline views and web view visibility for that choice.
 */
package com.ixdator.ninecow.module.goods.view;

import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.FragGoodsDetailBinding;
import com.ixdator.ninecow.module.goods.bean.GoodsInfoBean;

/**
 * @Description 商品详情页、商品详情
 */

public class GoodsDetailFrag extends BaseFragment {

    private FragGoodsDetailBinding binding;

    private String mGoodsId;
    private GoodsInfoBean goodsInfoBean;


    @Override
    protected View getContentView() {
        if (binding == null) {
            binding = FragGoodsDetailBinding.inflate(inflater, null, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {
        binding.topTapLayout1.setOnClickListener(onBehindTapClick);
        binding.topTapLayout2.setOnClickListener(onBehindTapClick);
        binding.topTapLayout3.setOnClickListener(onBehindTapClick);

        loadWebview();
    }

    //导航栏
    private int mBehindClickIndex = 1;

    /**
     * One listener serves all three tab layouts and dispatches by comparing the clicked view with
     * each binding field; any other view is ignored.
     */
    private View.OnClickListener onBehindTapClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == binding.topTapLayout1) {
                onBehindTap1Click();
            } else if (view == binding.topTapLayout2) {
                onBehindTap2Click();
            } else if (view == binding.topTapLayout3) {
                onBehindTap3Click();
            }
        }
    };

    private void onBehindTap1Click() {
        // Returns early when the tab is already selected. Otherwise tab 1 gets the highlight
        // colour and shows its underline and web view, while the other two tabs are greyed and
        // their views hidden.
        if (mBehindClickIndex == 1) return;
        mBehindClickIndex = 1;

        binding.topTap1.setTextColor(Util.getColor(R.color.c_cf000d));
        binding.topTap2.setTextColor(Util.getColor(R.color.c_555555));
        binding.topTap3.setTextColor(Util.getColor(R.color.c_555555));

        binding.topTapBelowBg1.setVisibility(View.VISIBLE);
        binding.topTapBelowBg2.setVisibility(View.GONE);
        binding.topTapBelowBg3.setVisibility(View.GONE);

        binding.webview1.setVisibility(View.VISIBLE);
        binding.webview2.setVisibility(View.GONE);
        binding.webview3.setVisibility(View.GONE);
    }

    private void onBehindTap2Click() {
        if (mBehindClickIndex == 2) return;
        mBehindClickIndex = 2;

        binding.topTap1.setTextColor(Util.getColor(R.color.c_555555));
        binding.topTap2.setTextColor(Util.getColor(R.color.c_cf000d));
        binding.topTap3.setTextColor(Util.getColor(R.color.c_555555));

        binding.topTapBelowBg1.setVisibility(View.GONE);
        binding.topTapBelowBg2.setVisibility(View.VISIBLE);
        binding.topTapBelowBg3.setVisibility(View.GONE);

        binding.webview1.setVisibility(View.GONE);
        binding.webview2.setVisibility(View.VISIBLE);
        binding.webview3.setVisibility(View.GONE);
    }

    private void onBehindTap3Click() {
        if (mBehindClickIndex == 3) return;
        mBehindClickIndex = 3;

        binding.topTap1.setTextColor(Util.getColor(R.color.c_555555));
        binding.topTap2.setTextColor(Util.getColor(R.color.c_555555));
        binding.topTap3.setTextColor(Util.getColor(R.color.c_cf000d));

        binding.topTapBelowBg1.setVisibility(View.GONE);
        binding.topTapBelowBg2.setVisibility(View.GONE);
        binding.topTapBelowBg3.setVisibility(View.VISIBLE);

        binding.webview1.setVisibility(View.GONE);
        binding.webview2.setVisibility(View.GONE);
        binding.webview3.setVisibility(View.VISIBLE);
    }

    public void setGoodsId(String mGoodsId) {
        this.mGoodsId = mGoodsId;
    }

    public void setGoodsInfoBean(GoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;

        loadWebview();
    }

    /**
     * Returns unless both the binding and the goods data are present. If setGoodsInfoBean comes
     * before the view exists, init loads the pages later; if it comes after, it loads them itself.
     * Each web view gets its HTML string with a null base URL, so relative links in that HTML have
     * no base to resolve against.
     */
    private void loadWebview() {
        if (Util.isEmpty(binding) || Util.isEmpty(goodsInfoBean)) return;

        binding.webview1.loadDataWithBaseURL(null, goodsInfoBean.getDetail().getContent(), "text/html", "UTF-8", null);
        binding.webview2.loadDataWithBaseURL(null, goodsInfoBean.getDetail().getSpec_intro(), "text/html", "UTF-8", null);
        binding.webview3.loadDataWithBaseURL(null, goodsInfoBean.getDetail().getAfter_service(), "text/html", "UTF-8", null);
    }
}
