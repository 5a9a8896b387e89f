/*
 * Result list for the material search tab. The keyword arrives in a `KeyWordEvent` and the list is
 * loaded page by page through `SearchDiscoveryPresenter`. A pull down, or the refreshing state set
 * after a search, requests page 1. A pull up requests `pageIndex`, which each successful load
 * moves forward until `last_page`. The presenter reports back through `onLoadSourceListSuc` or
 * `onLoadSourceListFail`, and both stop the refresh indicator.
 */
package com.ixdator.ninecow.module.main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.SearchFragBinding;
import com.ixdator.ninecow.module.main.adapter.SearchDiscoveryAdapter;
import com.ixdator.ninecow.module.main.bean.SearchDiscoveryBean;
import com.ixdator.ninecow.module.main.event.KeyWordEvent;
import com.ixdator.ninecow.module.main.iview.ISearchDiscoveryFrag;
import com.ixdator.ninecow.module.main.presenter.SearchDiscoveryPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDiscoveryFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, ISearchDiscoveryFrag {
    private SearchFragBinding binding;

    private SearchDiscoveryPresenter presenter;

    private SearchDiscoveryAdapter adapter;

    /**
     * The next page to request: 1 means the first page, and it is raised only after a successful
     * load that is not the last page.
     */
    private int pageIndex = 1;
    private String keywords;


    @Override
    protected void findView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in `onCreate` and unregistered in `onDestroy`, so searches are received for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pressSearchBtn(KeyWordEvent keyWordEvent) {
        if (Util.isEmpty(keyWordEvent)) {
            return;
        }
        if (binding.recyclerView == null) {
            return;
        }
        keywords = keyWordEvent.getKeywords();

        // Resets to pull-from-start mode and shows the list refreshing from the top. The
        // first-page request itself is made in `onPullDownToRefresh`, which resets `pageIndex`.
        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.recyclerView.setRefreshing(true);
    }


    @Override
    protected View getContentView() {
        binding = SearchFragBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        presenter = new SearchDiscoveryPresenter(this, this);
        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new SearchDiscoveryAdapter(this, presenter);
        binding.recyclerView.setAdapter(adapter);
        DividerItemDecoration dec = new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL);
        dec.setDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.custom_divider_10dp));
        binding.recyclerView.getRefreshableView().addItemDecoration(dec);
        binding.recyclerView.setOnRefreshListener(this);
        // Posted so the refreshing state is set once the list view is attached.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull down always starts again from page 1, so the first-page branch in
        // `onLoadSourceListSuc` replaces the list instead of appending.
        pageIndex = 1;
        presenter.requestSourceList(pageIndex, keywords);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No increment here: `pageIndex` was already moved forward by the previous successful
        // load.
        presenter.requestSourceList(pageIndex, keywords);
    }

    @Override
    public void onLoadSourceListSuc(SearchDiscoveryBean bean) {
        // The indicator is stopped before the null check, so an empty response does not leave the
        // list spinning.
        binding.recyclerView.onRefreshComplete();
        if (Util.isEmpty(bean)) {
            return;
        }
        // Page 1 either swaps in the new data or, if it is empty, shows the empty layout. Later
        // pages are appended.
        if (pageIndex == 1) {
            if (Util.isEmpty(bean.list2.data)) {
                binding.nullLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.nullLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                adapter.refresh(bean.list2.data);
            }
        } else {
            adapter.loadMore(bean.list2.data);
        }
        // For example, with `last_page` 3, loading page 1 moves `pageIndex` to 2 and enables pull
        // up. After page 3, 3 < 3 is false, so only pull down remains and `pageIndex` stays 3.
        if (pageIndex < bean.list2.last_page) {
            pageIndex++;
            binding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onLoadSourceListFail() {
        // Only the indicator is stopped. `pageIndex` is unchanged, so the next pull asks for the
        // same page again.
        binding.recyclerView.onRefreshComplete();
    }

    @Override
    public void onDealClt(int pos) {
        adapter.changeCltState(pos);
    }

}
