/*
 * Shows the user's collected goods in a pull-to-refresh list, one server page at a time, through
 * CltGoodsPresenter. pageIndex names the page a pull up will request, and a pull down resets it to
 * 1. Each successful load replaces or extends the list and allows pulling up only while pages
 * remain. A failure just ends the refresh.
 */
package com.ixdator.ninecow.module.profile.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.SearchFragBinding;
import com.ixdator.ninecow.module.main.adapter.SearchGoodsAdapter;
import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;
import com.ixdator.ninecow.module.profile.iview.ICltGoodsFrag;
import com.ixdator.ninecow.module.profile.presenter.CltGoodsPresenter;

/**
 * 商品收藏
 */
public class CltGoodsFrag extends BaseFragment implements ICltGoodsFrag, PullToRefreshBase.OnRefreshListener2 {

    private CltGoodsPresenter presenter;
    /**
     * Advances only after a successful page with more to come, so a failed pull up can be
     * repeated.
     */
    private int pageIndex = 1;


    private SearchFragBinding binding;
    private SearchGoodsAdapter adapter;

    @Override
    protected void findView() {
    }

    @Override
    protected void init() {
        // The fragment serves as both the request tag and the view callback.
        presenter = new CltGoodsPresenter(this, this);

        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new SearchGoodsAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnRefreshListener(this);

        // Posted to start the first refresh once the view is attached; init relies on the binding
        // created in getContentView.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    protected View getContentView() {
        binding = SearchFragBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        presenter.requestSourceList(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.requestSourceList(pageIndex);
    }

    //请求商品收藏列表成功
    @Override
    public void onLoadSourceListSuc(SearchGoodsBean data) {
        binding.recyclerView.onRefreshComplete();

        // If the data is reported empty, nothing else changes, including pageIndex.
        if (!Util.isEmpty(data)) {
            if (pageIndex == 1) {

                // Goods come from list1, while the materials screen reads list2.
                if (Util.isEmpty(data.list1.data)) {
                    binding.nullLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.nullTv.setText("暂无收藏商品");
                } else {
                    binding.nullLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.refresh(data.list1.data);
                }
            } else {
                adapter.loadMore(data.list1.data);
            }

            // Example: with last_page 1, the first load keeps pageIndex at 1 and leaves only pull
            // down.
            if (pageIndex < data.list1.last_page) {
                pageIndex++;
                binding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onLoadSourceListFail() {
        binding.recyclerView.onRefreshComplete();
    }
}
