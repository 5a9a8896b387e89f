/*
 * Shows the home page as one pull-to-refresh list fed by HomeIndexPresenter, with a floating
 * activity ad and a top bar colour tied to scroll position. init builds the ad's slide animations,
 * the adapter (given the presenter and two asset fonts) and the listeners, then shows a loading
 * dialog and makes the first request. Pulling down repeats that request. Each result ends the
 * refresh, decides from activity_ad whether the floating ad shows, and passes the data or the
 * failure to the adapter. isRed keeps the last colour chosen by scrolling, so the bar is restored
 * when the page becomes visible again.
 */
package com.ixdator.ninecow.module.home.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.FragHomeOutBinding;
import com.ixdator.ninecow.module.home.adapter.HomeIndexOutAdapter;
import com.ixdator.ninecow.module.home.bean.HomeIndexBean;
import com.ixdator.ninecow.module.home.iview.IHomeIndexFrag;
import com.ixdator.ninecow.module.home.presenter.HomeIndexPresenter;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.webview.WebUtil;

public class HomeIndexFrag extends BaseFragment implements IHomeIndexFrag, PullToRefreshBase.OnRefreshListener{

    private FragHomeOutBinding outBinding;
    private HomeIndexPresenter presenter;
    private HomeIndexOutAdapter outAdapter;
    /**
     * Horizontal slides measured in the ad's own width. hide moves the ad half its width to the
     * right, and show moves it back; both keep their end position.
     */
    private TranslateAnimation  showAnim, hideAnim;
    /**
     * True only while the latest result had an open activity ad. It gates the scroll animations.
     */
    private boolean isShowFloatAd;
    /**
     * Set from activity_ad.url on each load with an open ad, and opened when the ad is tapped.
     */
    private String  floatAdUrl;
    /**
     * Last bar colour chosen by scrolling, reapplied in setUserVisibleHint.
     */
    private boolean isRed = true;

    @Override
    protected View getContentView() {
        outBinding = FragHomeOutBinding.inflate(inflater, null, false);

        return outBinding.getRoot();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void init() {
        showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        );
        showAnim.setDuration(300);
        showAnim.setFillAfter(true);
        hideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);

        hideAnim.setDuration(300);
        hideAnim.setFillAfter(true);

        presenter = new HomeIndexPresenter(this,this);

        outBinding.outRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // Besides the context, the adapter gets the presenter and two fonts, loaded from assets on
        // every init.
        outBinding.outRecyclerView.setAdapter(outAdapter=new HomeIndexOutAdapter(getBaseActivity(),presenter,
                Typeface.createFromAsset(getBaseActivity().getAssets(),
                        "fonts/Agency FB.ttf"), Typeface.createFromAsset(getBaseActivity().getAssets(),
                "fonts/mini.ttf")));
        outBinding.outRecyclerView.setOnRefreshListener(this);
        outBinding.floatAdvIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens floatAdUrl in a web page with a fixed title; the url comes from the latest
                // open ad.
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "活动促销", floatAdUrl));
            }
        });
        // The presenter dismisses this dialog on either outcome of the request.
        ViewUtils.showLoadingDialog(getBaseActivity(), true);
        presenter.requestServer();
        outBinding.outRecyclerView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            //当滚动状态发生改变时回调该方法
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isShowFloatAd) {//如果没有开通浮动Ad就不用管了~~
                    // A touch drag slides the ad half out and a return to idle slides it back; a
                    // fling changes nothing.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        outBinding.floatAdvIv.startAnimation(hideAnim);
                    } else if (scrollState == SCROLL_STATE_IDLE) {
                        outBinding.floatAdvIv.startAnimation(showAnim);
                    }
                }
            }

            //list在滑动过程中回调的方法
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the list has no children yet, the current colour stays.
                View topChildView = view.getChildAt(0);
                if(topChildView != null){
                    // Red only while item 0 is the first visible row and its top is at or above
                    // the list top. For example, item 0 with top -10 gives red, while item 1 first
                    // gives white.
                    if (firstVisibleItem == 0 && topChildView.getTop() <= 0) {
                        isRed = true;
                        MainActivity.INSTANCE.change2RedBg(0);
                    } else {
                        isRed = false;
                        MainActivity.INSTANCE.change2WhiteBg(0);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restores tab 0's bar colour from isRed each time the page becomes visible.
        if (isVisibleToUser){
            if (isRed){
                MainActivity.INSTANCE.change2RedBg(0);
            }else {
                MainActivity.INSTANCE.change2WhiteBg(0);
            }
        }
    }

    @Override
    public void onLoadHomeIndexData(HomeIndexBean data) {
        outBinding.outRecyclerView.onRefreshComplete();
        // Only is_open equal to 1 shows the ad; null data or a missing activity_ad hides it.
        if (data != null && data.activity_ad != null && data.activity_ad.is_open == 1) {
            isShowFloatAd = true;
            floatAdUrl = data.activity_ad.url;
            outBinding.floatAdvIv.setVisibility(View.VISIBLE);
        } else {
            // A closed ad also leaves the screen, so its old url can't be opened.
            isShowFloatAd = false;
            outBinding.floatAdvIv.setVisibility(View.GONE);
        }
        // The data is passed on even when it is null.
        outAdapter.refresh(data);
    }

    @Override
    public void onLoadHomeIndexDataFail() {
        outBinding.outRecyclerView.onRefreshComplete();
        // Ends the spinner and reports the failure to the adapter; the floating ad is left as it
        // was.
        outAdapter.loadErr();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new adapter, whose loops start with it.
        outAdapter.stopLoops();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Repeats the first load's request, but without showing the loading dialog.
        presenter.requestServer();

    }
}
