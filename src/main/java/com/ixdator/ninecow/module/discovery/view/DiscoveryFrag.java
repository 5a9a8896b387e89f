/*
 * Shows the discovery list: a pull-to-refresh recycler whose header holds source types and whose
 * rows are paged source items. init wires up the list and the presenter, shows a loading dialog
 * and requests the types and the first page together. pageIndex and stypeId hold the shared paging
 * and filter state. Pull-down resets to page 1 and pull-up asks for the current pageIndex. A
 * successful list reply replaces or appends rows and advances pageIndex while more pages remain.
 */
package com.ixdator.ninecow.module.discovery.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.FragDiscoveryBinding;
import com.ixdator.ninecow.module.discovery.adapter.DiscoveryAdapter;
import com.ixdator.ninecow.module.discovery.bean.SourceCateInfoBean;
import com.ixdator.ninecow.module.discovery.bean.SourceListInfoBean;
import com.ixdator.ninecow.module.discovery.iview.IDiscoveryFrag;
import com.ixdator.ninecow.module.discovery.presenter.DiscoveryPresenter;

import java.util.HashMap;

/**
 * 发现界面
 */
public class DiscoveryFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, IDiscoveryFrag {
    private FragDiscoveryBinding binding;
    private DiscoveryPresenter presenter;
    /**
     * Page to request next; it advances only after a page loads and more pages remain.
     */
    private int pageIndex = 1;
    private DiscoveryAdapter adapter;
    /**
     * Comma-joined type ids sent as stype_id; null until selectTag first runs.
     */
    private String stypeId;

    @Override
    protected View getContentView() {
        binding = FragDiscoveryBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void findView() {

    }

    /**
     * Joins the map's keys with commas in the map's iteration order and ignores the values: keys 3
     * and 5 give "3,5", and an empty map gives "". The mode is reset to pull-down only, so pull-up
     * stays off until a loaded page shows that more pages remain.
     */
    public void selectTag(HashMap<String, String> tagMap) {
        stypeId = "";
        boolean isFirst = true;
        for (String key : tagMap.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                stypeId += ",";
            }
            stypeId += key;
        }
        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.setRefreshing(true);
    }

    @Override
    protected void init() {
        // The fragment is both the context and the callback for the presenter; the adapter also
        // gets the presenter.
        presenter = new DiscoveryPresenter(this, this);
        binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        binding.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DiscoveryAdapter(this, presenter);
        binding.recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.custom_divider_10dp));
        binding.recyclerView.getRefreshableView().addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setOnRefreshListener(this);
        // One dialog covers both requests below, and whichever reply arrives first dismisses it.
        ViewUtils.showLoadingDialog(getBaseActivity(), true);
        presenter.requestSourceCate();
        presenter.requestSourceList(pageIndex, stypeId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        presenter.requestSourceList(pageIndex, stypeId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.requestSourceList(pageIndex, stypeId);
    }

    @Override
    public void onLoadSourceListSuc(SourceListInfoBean bean) {
        ViewUtils.dismissLoadingDialog(getBaseActivity());
        binding.recyclerView.onRefreshComplete();
        if (Util.isEmpty(bean)) {
            return;
        }
        // pageIndex still equals the page that was requested, so page 1 replaces the rows and
        // later pages append.
        if (pageIndex == 1) {
            adapter.refresh(bean.list.list);
        } else {
            adapter.loadMore(bean.list.list);
        }
        // Example: with totalPage 3, loading page 1 moves pageIndex to 2 and enables pull-up;
        // after page 3 loads, 3 < 3 fails and only pull-down remains.
        if (pageIndex < bean.list.totalPage) {
            pageIndex++;
            binding.recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onLoadSourceCateSuc(SourceCateInfoBean bean) {
        adapter.setHeaderData(bean.list);
        ViewUtils.dismissLoadingDialog(getBaseActivity());
    }

    @Override
    public void onLoadSourceCateFail() {
        ViewUtils.dismissLoadingDialog(getBaseActivity());
    }

    @Override
    public void onLoadSourceListFail() {
        ViewUtils.dismissLoadingDialog(getBaseActivity());
        binding.recyclerView.onRefreshComplete();
    }

    @Override
    public void onDealClt(int position) {
        adapter.changeCltState(position);
    }
}
