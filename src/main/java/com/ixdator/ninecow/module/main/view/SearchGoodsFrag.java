/*
 * Shows goods search results one page at a time in a pull-to-refresh list. A KeyWordEvent stores
 * the keyword and starts a refresh from the top. A pull down resets to page one and a pull up
 * requests the stored pageIndex, both through the presenter. The presenter answers through
 * onLoadSourceListSuc or onLoadSourceListFail, which end the refresh, choose between the empty
 * layout and the list, and decide whether pulling up stays enabled. The fragment is registered on
 * the default EventBus from onCreate to onDestroy.
 */
package com.ixdator.ninecow.module.main.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.SearchFragBinding;
import com.ixdator.ninecow.module.main.adapter.SearchGoodsAdapter;
import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;
import com.ixdator.ninecow.module.main.event.KeyWordEvent;
import com.ixdator.ninecow.module.main.iview.ISearchGoodsFrag;
import com.ixdator.ninecow.module.main.presenter.SearchGoodsPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsFrag extends BaseFragment implements
        ISearchGoodsFrag, PullToRefreshBase.OnRefreshListener2 {
    private SearchFragBinding binding;
    private SearchGoodsPresenter presenter;
    private SearchGoodsAdapter adapter;
    /**
     * Page number the next request sends. After a successful load it already points at the
     * following page, so a pull up sends it unchanged.
     */
    private int pageIndex = 1;
    /**
     * Stays null until the first KeyWordEvent arrives, so requests made before that send a null
     * keyword.
     */
    private String keywords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pressSearchBtn(KeyWordEvent event) {
        if (!Util.isEmpty(event)) {
            if (binding.recyclerView != null) {
                keywords = event.getKeywords();
                // The mode is set before setRefreshing(true) so that this refresh counts as a pull
                // from the top and restarts at page one.
                binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                binding.recyclerView.setRefreshing(true);
            }
        }
    }

    @Override
    protected void findView() {
    }

    @Override
    protected View getContentView() {
        // init and every callback dereference binding, so this inflation has to run before any of
        // them.
        binding = SearchFragBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        presenter = new SearchGoodsPresenter(this, this);

        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.getRefreshableView().setLayoutManager(
                new LinearLayoutManager(getBaseActivity(),
                        LinearLayoutManager.VERTICAL, false));
        adapter = new SearchGoodsAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnRefreshListener(this);

        // Posting delays the first refresh until the view has been queued for layout; the initial
        // load then follows the same pull-down path as a manual pull.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        presenter.requestSourceList(pageIndex, keywords);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.requestSourceList(pageIndex, keywords);
    }

@Override
public void onLoadSourceListSuc(SearchGoodsBean bean) {
// The spinner is stopped before the bean is checked, so a null result still ends the refresh.
binding.recyclerView.onRefreshComplete();

if(!Util.isEmpty(bean)) {
    // Page one replaces the list contents; an empty first page hides the list and shows nullLayout
    // instead.
    if(pageIndex == 1) {
        if(Util.isEmpty(bean.list1.data)) {
            binding.nullLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }else {
            binding.nullLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.refresh(bean.list1.data);
        }
    }else {
        adapter.loadMore(bean.list1.data);
    }

    // Example with last_page 3: page 1 loads, pageIndex becomes 2 and mode is BOTH; page 2 moves
    // it to 3; after page 3 the check 3 < 3 fails and only pull down remains.
    if(pageIndex < bean.list1.last_page) {
        pageIndex++;
        binding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }else {
        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }
}
}

@Override
public void onLoadSourceListFail() {
    // pageIndex and the mode are left unchanged, so pulling again retries the same page.
    binding.recyclerView.onRefreshComplete();
}

}
