/*
 * Shows a grid of goods recommended for one product id. init creates the presenter and immediately
 * requests data with mGoodsId, so setGoodsId must be called before init runs. The presenter
 * answers through loadGoodsRecommandSuccess, which binds the returned list to the grid, and a
 * failure leaves the grid empty.
 */
package com.ixdator.ninecow.module.goods.view;

import android.view.View;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.databinding.FragGoodsRecommandBinding;
import com.ixdator.ninecow.module.goods.adapter.GoodsDetailRecommandAdapter;
import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsRecommandFrag;
import com.ixdator.ninecow.module.goods.presenter.GoodsRecommandPresenter;

public class GoodsRecommandFrag extends BaseFragment implements IGoodsRecommandFrag {

    private FragGoodsRecommandBinding binding;

    GoodsRecommandPresenter goodsRecommandPresenter;
    private String mGoodsId;

    @Override
    protected View getContentView() {
        // The divider and title are hidden only when the binding is first inflated. Later calls
        // return the same root with them still hidden.
        if (binding == null) {
            binding = FragGoodsRecommandBinding.inflate(inflater, null, false);
            binding.lineView.setVisibility(View.GONE);
            binding.titleTv.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {
        goodsRecommandPresenter = new GoodsRecommandPresenter(this,this);
        goodsRecommandPresenter.requestGoodsInfo(mGoodsId);
    }

    public void setGoodsId(String goodsId) {
        this.mGoodsId = goodsId;
    }

    @Override
    public void loadGoodsRecommandSuccess(GoodsRecommandBean goodsRecommandBean) {
        // Each success replaces the adapter, so an earlier list is fully discarded.
        GoodsDetailRecommandAdapter goodsDetailRecommandAdapter = new GoodsDetailRecommandAdapter(goodsRecommandBean.getList().getData());
        binding.recommandGv.setAdapter(goodsDetailRecommandAdapter);
    }

    @Override
    public void loadGoodsRecommandFail() {

    }
}
