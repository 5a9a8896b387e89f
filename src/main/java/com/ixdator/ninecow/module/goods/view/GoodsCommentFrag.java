/*
 * Shows the comment list on the comment tab of the goods detail page. init builds a CommentAdapter
 * over the fragment's list and asks GoodsCommentFragPresenter for the first page, using the goods
 * id set through setGoodsId, so setGoodsId must run before init. The presenter reports back
 * through the IGoodsCommentFrag methods, which feed the items into the adapter; a failure changes
 * nothing.
 */
package com.ixdator.ninecow.module.goods.view;

import android.view.View;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.databinding.FragGoodsCommentBinding;
import com.ixdator.ninecow.module.goods.adapter.CommentAdapter;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentListDataBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsCommentFrag;
import com.ixdator.ninecow.module.goods.presenter.GoodsCommentFragPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品详情页、评价
 */

public class GoodsCommentFrag extends BaseFragment implements IGoodsCommentFrag {

    private FragGoodsCommentBinding binding;

    private GoodsCommentFragPresenter goodsCommentFragPresenter;
    CommentAdapter commentAdapter;
    List<GoodsCommentListDataBean> data = new ArrayList<>();

    private String mGoodsId;

    private int pageIndex = 1;

    @Override
    protected View getContentView() {
        // Inflates only on the first call and reuses the view after that; the comment count and
        // line views are hidden at that first inflation.
        if (binding == null) {
            binding = FragGoodsCommentBinding.inflate(inflater, null, false);

            binding.commentCount.setVisibility(View.GONE);
            binding.commentLine.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {
        commentAdapter = new CommentAdapter(data, getBaseActivity());
        binding.listView.setAdapter(commentAdapter);

        goodsCommentFragPresenter = new GoodsCommentFragPresenter(this, this);
        goodsCommentFragPresenter.requestGoodsCommentInfo(mGoodsId, pageIndex);

    }

    public void setGoodsId(String mGoodsId) {
        this.mGoodsId = mGoodsId;
    }

    @Override
    public void loadGoodsCommentSuccess(GoodsCommentBean bean) {
        // pageIndex starts at 1 and is sent with the request, so the first response goes to
        // addList; any later page would go to loadMore.
        if (pageIndex == 1) {
            commentAdapter.addList(bean.getList().getData());
        } else {
            commentAdapter.loadMore(bean.getList().getData());
        }
    }

    @Override
    public void loadGoodsCommentFail() {

    }
}
