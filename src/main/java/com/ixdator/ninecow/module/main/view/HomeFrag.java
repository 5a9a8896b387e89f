/*
 * Builds the home screen: a header with a search box, a cart badge and two buttons, above a
 * scrollable TabLayout bound to a ViewPager whose pages come from server tags. init wires the
 * listeners, schedules tab spacing and asks HomePresenter for tags; the presenter answers through
 * onLoadTagSuc or onLoadTagFail, which switch between the page container and an error layout with
 * a retry icon. The cart badge is reloaded by getCartNum on resume, on becoming shown or visible,
 * and on a RefreshCartNumEvent. A CategoryEvent jumps to the page whose category id is recorded in
 * tabMap.
 */
package com.ixdator.ninecow.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.adapter.MyFragmentPagerAdapter;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.FragHomeBinding;
import com.ixdator.ninecow.module.goods.event.RefreshCartNumEvent;
import com.ixdator.ninecow.module.home.event.CategoryEvent;
import com.ixdator.ninecow.module.home.view.HomeCateFrag;
import com.ixdator.ninecow.module.home.view.HomeIndexFrag;
import com.ixdator.ninecow.module.main.bean.CarNumBean;
import com.ixdator.ninecow.module.main.bean.HomeTagBean;
import com.ixdator.ninecow.module.main.bean.HomeTagSubBean;
import com.ixdator.ninecow.module.main.iview.IHomeFrag;
import com.ixdator.ninecow.module.main.presenter.HomePresenter;
import com.ixdator.ninecow.module.webview.WebConfig;
import com.ixdator.ninecow.module.webview.WebUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the click listener for its own buttons and the IHomeFrag callback that its
 * presenter reports to.
 */
public class HomeFrag extends BaseFragment implements View.OnClickListener, IHomeFrag {

    /**
     * Assigned only in getContentView; until then it is null.
     */
    private FragHomeBinding binding;

    /**
     * Maps a category id to its page index; it is rebuilt on each successful tag load and is empty
     * before the first one.
     */
    private HashMap<String, Integer> tabMap = new HashMap<>();

    /**
     * Page fragments and their titles, kept in the same order as the tag list.
     */
    private ArrayList<BaseFragment> mFragmentArrays;
    private ArrayList<String> mTabTitles;

    private HomePresenter presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register call in getContentView; without it EventBus would keep a
        // reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getContentView() {
        binding = FragHomeBinding.inflate(inflater, null, false);
        // Registration happens when the view is created, so both @Subscribe methods receive events
        // from then until onDestroy.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartNum(RefreshCartNumEvent event) {
        // The event carries nothing that is used; any non-null event triggers a fresh count
        // request.
        if (event != null)
            getCartNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of these three lifecycle paths reloads the count, so the badge is refreshed
        // whenever the screen comes back into view.
        getCartNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getCartNum();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getCartNum();
        }
    }

    /**
     * Logged-out users make no request, so their badge keeps whatever state it had. On success, a
     * count of 0 hides the badge and sets it to "0"; any other count is shown as text, so 3 shows
     * "3".
     */
    public void getCartNum() {
        if (!PreferenceUtils.isLogin())
            return;
        NetControllerV171.post("api/cart/getCartCount")
                .tag(this)
                .enqueue(new GsonResponseHandler<BaseResponse<CarNumBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<CarNumBean> response) {
                        // Exactly zero hides the badge; every other value, negative numbers
                        // included, is displayed.
                        if (response.getData().cart_total_num == 0) {
                            binding.cartWarmTv.setText("0");
                            binding.cartWarmTv.setVisibility(View.GONE);
                        } else {
                            binding.cartWarmTv.setText(String.valueOf(response.getData().cart_total_num));
                            binding.cartWarmTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * binding is null before getContentView runs, so calls made that early do nothing and nothing
     * crashes.
     */
    public void change2Red() {
        if (binding != null) {
            binding.homeTopBgView.setBackgroundResource(R.mipmap.home_top_bg);
            binding.tablayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));
            binding.tablayout.setSelectedTabIndicatorColor(Color.WHITE);
            binding.cartBtn.setImageResource(R.mipmap.home_cart_white);
            binding.dpBtn.setImageResource(R.mipmap.home_danbao_white);
        }
    }

    /**
     * Undoes change2Red: a plain white header with dark tab text and the non-white icons.
     */
    public void change2White() {
        if (binding != null) {
            binding.homeTopBgView.setBackgroundColor(Color.WHITE);
            binding.tablayout.setTabTextColors(ColorStateList.valueOf(0xff555555));
            binding.tablayout.setSelectedTabIndicatorColor(0xffcf000d);
            binding.cartBtn.setImageResource(R.mipmap.home_cart_icon);
            binding.dpBtn.setImageResource(R.mipmap.dp_icon);

        }
    }

    @Override
    protected void findView() {
        // The cast assumes the header view sits inside a FrameLayout; a different parent would
        // throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.homeTopBgView.getLayoutParams();
        // The header height keeps a 600:750 ratio to the width. Multiplying before dividing limits
        // integer rounding loss: a width of 1080 gives 648000 / 750 = 864.
        layoutParams.height = Util.getWidth() * 600 / 750;
        binding.homeTopBgView.setLayoutParams(layoutParams);
    }

    private void initTableLayout() {
        // The work is posted so that it runs on the main thread after init returns.
        binding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(5, 5);
            }
        });
    }

    /**
     * After a further 100 ms delay, this reads the TabLayout's internal tab strip by reflection.
     * It then gives every tab view that exists at that moment zero padding, a width based on its
     * title length, and left and right margins converted from dip. Tabs added after the delay are
     * not adjusted.
     */
    public void setIndicator(final int leftDip, final int rightDip) {
        binding.tablayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayout = binding.tablayout.getClass();
                Field tabStrip = null;
                try {
                    // getDeclaredField looks only at fields declared on the runtime class itself,
                    // not on its superclasses.
                    tabStrip = tabLayout.getDeclaredField("mTabStrip");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                // The strip field is not public, so access must be enabled before get can read it.
                tabStrip.setAccessible(true);
                LinearLayout llTab = null;
                try {
                    llTab = (LinearLayout) tabStrip.get(binding.tablayout);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Dip values are converted with the system display metrics and then truncated by
                // the int cast; 5 dip at density 3.0 gives 15 px.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    // Padding is cleared so the explicit width and margins alone set each tab's
                    // spacing.
                    child.setPadding(0, 0, 0, 0);
                    // tab width follows the title length, 15dp per character
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(((TextView) ((LinearLayout) child)
                            .getChildAt(1)).getText().toString().length() * 15), LinearLayout.LayoutParams.MATCH_PARENT);
                    // With setIndicator(5, 5), adjacent tabs end up 10 dip apart, 5 from each
                    // side.
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        }, 100);
    }

    @Override
    protected void init() {
        // scrollable tab mode
        binding.tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.itemErrIv.setOnClickListener(this);
        binding.dpBtn.setOnClickListener(this);
        // The presenter must exist before requestServer below and before any retry click.
        presenter = new HomePresenter(this, this);
        binding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchTv.setCursorVisible(true);// 再次点击显示光标
            }
        });
        // 用于搜索模块
        binding.searchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Returning true consumes it, even for
                // empty input; every other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Util.isEmpty(binding.searchTv.getText().toString())) {
                        SToast.showToast("请输入搜索内容");
                        return true;
                    }
                    // The text is captured before the field is cleared, so the keyword passed on
                    // is the one the user typed.
                    String searchText = binding.searchTv.getText().toString();
                    binding.searchTv.setText("");
                    InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can be null if no view has focus; the token is taken from
                    // whatever view currently holds focus.
                    imm.hideSoftInputFromWindow(getBaseActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // SearchAct receives the keyword under the "key_keywords" extra key.
                    startActivity(new Intent(getBaseActivity(), SearchAct.class).putExtra("key_keywords", searchText));
                    return true;
                }
                return false;
            }
        });
        binding.cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart page opens only when checkLogin returns true.
                if (checkLogin())
                    startActivity(WebUtil.getWebIntent(getBaseActivity(), "购物车", WebConfig.GO2_CART));
            }
        });
        initTableLayout();
        // The tag request is the last step of init, so all listeners are set before any result
        // arrives.
        presenter.requestServer();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.dpBtn) {
            if (checkLogin())
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "我的牛盾", WebConfig.MY_SCORE));
        } else if (view == binding.itemErrIv) {
            // Both layouts stay hidden while the retry is in flight; onLoadTagSuc or onLoadTagFail
            // then shows one of them.
            binding.errLayout.setVisibility(View.GONE);
            binding.containerLayout.setVisibility(View.GONE);
            presenter.requestServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(CategoryEvent event) {
        // Before any tags have loaded, tabMap is empty and the event is ignored; an unknown
        // category id is ignored as well.
        if (!Util.isEmpty(event) && tabMap != null && tabMap.containsKey(event.getId())) {
            binding.viewpager.setCurrentItem(tabMap.get(event.getId()));
        }
    }

    @Override
    public void onLoadTagSuc(HomeTagBean homeTagBean) {
        binding.errLayout.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);

        // The page lists are replaced and tabMap cleared on every success, so a retry never leaves
        // pages from an earlier load.
        mFragmentArrays = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        tabMap.clear();
        for (int i = 0; i < homeTagBean.getList().size(); i++) {
            HomeTagSubBean bean = homeTagBean.getList().get(i);
            mTabTitles.add(bean.getName());
            // Category id "0" gets the index page, and every other id gets a category page that
            // also receives its index. For ids ["0", "7"], the pages are HomeIndexFrag and
            // HomeCateFrag("7", 1), and tabMap becomes {"0": 0, "7": 1}.
            if (bean.getCategory_id().equals("0"))
                mFragmentArrays.add(new HomeIndexFrag());
            else
                mFragmentArrays.add(HomeCateFrag.newInstance(bean.getCategory_id(), i));

            // If an id appears twice, the later index overwrites the earlier one, so a
            // CategoryEvent for it opens the last matching page.
            tabMap.put(bean.getCategory_id(), i);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getBaseActivity().getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setCurrentItem(0);     //初始化显示第一个页面
        // This runs after the adapter is set, so TabLayout builds its tabs from the adapter's
        // pages.
        binding.tablayout.setupWithViewPager(binding.viewpager);
    }

    /**
     * Returns -1 when the view has not been created yet; otherwise it returns the ViewPager's
     * current page index.
     */
    public int getCurPos() {
        if (binding != null) {
            return binding.viewpager.getCurrentItem();
        }
        return -1;
    }

    @Override
    public void onLoadTagFail() {
        // This shows the error layout, whose retry icon calls requestServer again through onClick.
        binding.errLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);
    }
}
