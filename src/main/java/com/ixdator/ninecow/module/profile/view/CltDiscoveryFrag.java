/*
 * Shows the user's collected materials in a pull-to-refresh list and pages through them with
 * CltDiscoveryPresenter. Pulling down reloads page 1, and pulling up requests pageIndex.
 * onLoadSourceListSuc replaces or appends the items and allows pulling up only while more pages
 * remain. The adapter is also given the presenter, whose collect toggle reports back through
 * onDealClt.
 */
package com.ixdator.ninecow.module.profile.view;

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
import com.ixdator.ninecow.module.profile.iview.ICltDiscoveryFrag;
import com.ixdator.ninecow.module.profile.presenter.CltDiscoveryPresenter;

/**
 * 素材收藏
 */
public class CltDiscoveryFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener2
        , ICltDiscoveryFrag {

    private SearchDiscoveryAdapter adapter;
    /**
     * The page a pull up requests: reset to 1 by a pull down, and advanced only after a successful
     * load with pages left.
     */
    private int pageIndex = 1;

    private SearchFragBinding binding;
    private CltDiscoveryPresenter presenter;

    @Override
    protected void findView() {
    }

    @Override
    protected View getContentView() {
        // init dereferences this binding, so the content view must be created before init runs.
        binding = SearchFragBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        presenter = new CltDiscoveryPresenter(this, this);

        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.getRefreshableView().setLayoutManager(
                new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new SearchDiscoveryAdapter(this, presenter);
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getBaseActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getBaseActivity(),
                R.drawable.custom_divider_10dp));
        binding.recyclerView.getRefreshableView().addItemDecoration(itemDecoration);
        binding.recyclerView.setOnRefreshListener(this);

        // Posted so the first refresh starts once the view is attached rather than during init.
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
        presenter.requestSourceList(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.requestSourceList(pageIndex);
    }

    //请求素材收藏列表成功
    @Override
    public void onLoadSourceListSuc(SearchDiscoveryBean data) {
        binding.recyclerView.onRefreshComplete();

        // When the data is reported empty, only the indicator stops; pageIndex and the list stay
        // unchanged.
        if (!Util.isEmpty(data)) {

            // Page 1 either replaces the list or shows the empty notice; later pages are appended.
            if (pageIndex == 1) {
                if (Util.isEmpty(data.list2.data)) {
                    binding.nullLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.nullTv.setText("暂无收藏素材");
                } else {
                    binding.nullLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.refresh(data.list2.data);
                }
            } else {
                adapter.loadMore(data.list2.data);
            }

            // Example: with last_page 3, loading page 1 sets pageIndex to 2 and allows pulling up;
            // after page 3 loads, 3 < 3 fails and only pull down remains.
            if (pageIndex < data.list2.last_page) {
                pageIndex++;

                binding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    @Override
    public void onLoadSourceListFail() {
        // pageIndex is left untouched, so the next pull up retries the same page.
        binding.recyclerView.onRefreshComplete();
    }

    //收藏状态修改成功
    @Override
    public void onDealClt(int position) {
        // Reached only after the server accepted the change, using the position that was given to
        // dealClt.
        adapter.changeCltState(position);
    }
}
