/*
 * Shows one category's goods as a paged pull-to-refresh list and sets MainActivity's top bar for
 * this tab when the page is visible or scrolled. init sets up the adapter and listeners, then
 * loads page 1 through HomeCatePresenter. Pulling down reloads from page 1, and pulling up appends
 * the next page. pageIndex holds the next page to request, and isRefresh tells the result
 * callbacks whether to replace or append. The list mode is reset after each successful load, so
 * pull-up is offered only while more pages remain.
 */
package com.ixdator.ninecow.module.home.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.FragHomeCateBinding;
import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;
import com.ixdator.ninecow.module.home.adapter.CategoryGoodsAdapter;
import com.ixdator.ninecow.module.home.iview.IHomeCateFrag;
import com.ixdator.ninecow.module.home.presenter.HomeCatePresenter;
import com.ixdator.ninecow.module.main.view.MainActivity;

public class HomeCateFrag extends BaseFragment implements IHomeCateFrag {
    private FragHomeCateBinding   binding;
    private String                category_id;
    private HomeCatePresenter     homeCatePresenter;
    /**
     * Set by each pull before its request. The callbacks read it to choose between replace and
     * append, and to decide whether to roll back pageIndex.
     */
    private boolean               isRefresh = false;
    private int                   pos;
    CategoryGoodsAdapter categoryGoodsAdapter;
    private int     pageSize  = 10;
    /**
     * Next page to request. Each request posts the current value and then increments it, so after
     * the first load it is 2.
     */
    private int     pageIndex = 1;
    /**
     * Starts true and is only ever set to true here, so becoming visible paints this tab's bar
     * red.
     */
    private boolean isRed=true;

    /**
     * Stores the category id to query and the tab position pos, which is passed to MainActivity's
     * background calls.
     */
    public static HomeCateFrag newInstance(String cate_id, int pos) {
        HomeCateFrag f = new HomeCateFrag();
        f.category_id = cate_id;
        f.pos = pos;
        return f;
    }

    @Override
    protected View getContentView() {
        binding = FragHomeCateBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void findView() {
    }

    /**
     * Repaints MainActivity's bar for this tab each time the page becomes visible. It uses only
     * pos and isRed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (isRed){
                MainActivity.INSTANCE.change2RedBg(pos);
            }else {
                MainActivity.INSTANCE.change2WhiteBg(pos);
            }
        }
    }

    @Override
    protected void init() {
        // Pulling stays off until the first page arrives; loadGoodsListSuccess then enables it.
        binding.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        categoryGoodsAdapter = new CategoryGoodsAdapter(getBaseActivity());
        binding.listView.setAdapter(categoryGoodsAdapter);
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // Restarts at page 1. The request posts "1" and leaves pageIndex at 2 for the next
                // pull-up.
                pageIndex = 1;
                homeCatePresenter.requestGoodsList(category_id, pageIndex++ + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up appends the next page; loadGoodsListFail gives the page back if this
                // request fails.
                isRefresh = false;
                homeCatePresenter.requestGoodsList(category_id, pageIndex++ + "");
            }
        });
        // Created after the refresh listener is set, which is harmless because pulling stays
        // disabled until this first request returns.
        homeCatePresenter = new HomeCatePresenter(this, this);
        // The first load posts page 1 with isRefresh false, so the rows are appended to the empty
        // adapter and pageIndex becomes 2.
        homeCatePresenter.requestGoodsList(category_id, pageIndex++ + "");
        binding.listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll callback, in either direction, turns this tab's bar red.
                isRed = true;
                MainActivity.INSTANCE.change2RedBg(pos);
            }
        });

    }


    @Override
    public void loadGoodsListSuccess(GoodsRecommandBean bean) {
        if (isRefresh) {
            // A pull-down replaces the rows; the first load and pull-ups append them.
            categoryGoodsAdapter.refreshList(bean.getList().getData());
        } else {
            categoryGoodsAdapter.addList(bean.getList().getData());
        }
        binding.listView.onRefreshComplete();
        // Equal current and last pages mean there is nothing more to load, so only pull-down
        // remains. For example, page 3 of 5 keeps BOTH, while page 5 of 5 drops pull-up.
        if (bean.getList().getCurrent_page().equals(bean.getList().getLast_page())) {
            binding.listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            binding.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void loadGoodsListFail() {
        // Failure stops the spinner; the rows stay, and a failed pull-up's page is asked for again
        // by the next pull-up.
        binding.listView.onRefreshComplete();
        if (!isRefresh) {
            // Example: a pull-up that posted page 3 left pageIndex at 4; this returns it to 3.
            pageIndex--;
        }
    }
}
