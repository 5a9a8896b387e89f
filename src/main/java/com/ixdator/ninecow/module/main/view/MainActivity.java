/*
 * Hosts five tab pages in one container and switches between them when the bottom buttons are
 * clicked. The `fragments` list order fixes each tab's index. `curPosition` holds the index of the
 * visible page, and every switch reads it. A `TabEvent` from the event bus becomes a
 * `performClick` on the matching button, so it goes through the same login checks and background
 * changes as a tap. `change2RedBg` and `change2WhiteBg` repaint the root background and status
 * bar, but only when the given page number matches `HomeFrag`'s current position. Back must be
 * pressed twice within the click window to exit.
 */
package com.ixdator.ninecow.module.main.view;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.ActivityMainBinding;
import com.ixdator.ninecow.module.discovery.view.DiscoveryFrag;
import com.ixdator.ninecow.module.main.event.RefreshWebEvent;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.msg.view.MsgFrag;
import com.ixdator.ninecow.module.profile.view.ProfileFrag;
import com.ixdator.ninecow.module.webview.WebViewFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in `setContentView` and cleared in `onDestroy`, so it is null before the screen is
     * created and after it is destroyed.
     */
    public static MainActivity INSTANCE = null;
    private ActivityMainBinding binding;

    private List<BaseFragment> fragments;
    private FragmentManager fManager;
    private FragmentTransaction fTransaction;
    /**
     * Index into `fragments` of the page now shown. It starts at 0 and only the two-argument
     * `SwitchFragment` changes it.
     */
    private int curPosition;

    @Override
    protected void findView() {

    }

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Registration here is paired with unregistering in `onDestroy`, so `TabEvent`s only
        // arrive while the activity exists.
        EventBus.getDefault().register(this);
        INSTANCE = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(TabEvent tabEvent) {
        if (Util.isEmpty(tabEvent)) {
            return;
        }
        if (tabEvent.getTab() == 0) {
            binding.homeBtn.performClick();
        } else if (tabEvent.getTab() == 1) {
            binding.discoveryBtn.performClick();
        } else if (tabEvent.getTab() == 2) {
            binding.niuoBtn.performClick();
        } else if (tabEvent.getTab() == 3) {
            binding.msgBtn.performClick();
        } else if (tabEvent.getTab() == 4) {
            binding.profileBtn.performClick();
        }
    }

    @Override
    protected void init() {
        // The add order defines the indices that `onClick`, `changeTab` and `change2RedBg` rely
        // on: 0 home, 1 discovery, 2 web view, 3 msg, 4 profile.
        fragments = new ArrayList<>();
        fragments.add(new HomeFrag());
        fragments.add(new DiscoveryFrag());
        fragments.add(new WebViewFrag());
        fragments.add(new MsgFrag());
        fragments.add(new ProfileFrag());

        fManager = getSupportFragmentManager();
        // The first page goes in through `replace`, so `HomeFrag` is already added when later
        // hide/show switches start from index 0.
        SwitchFragment(fragments.get(curPosition));

        binding.homeBtn.setOnClickListener(this);
        binding.discoveryBtn.setOnClickListener(this);
        binding.msgBtn.setOnClickListener(this);
        binding.profileBtn.setOnClickListener(this);
        binding.niuoBtn.setOnClickListener(this);

        // Only paints the red background when `HomeFrag.getCurPos()` is 0.
        change2RedBg(0);
    }


    @Override
    public void onClick(View v) {
        if (v == binding.homeBtn) {
            // The home branch leaves the background alone; `change2RedBg` and `change2WhiteBg` set
            // it according to the home page's position.
            SwitchFragment(fragments.get(curPosition), fragments.get(0));
        } else if (v == binding.discoveryBtn) {
            binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.c_cf000d));
            switch2Light();
            SwitchFragment(fragments.get(curPosition), fragments.get(1));
        } else if (v == binding.niuoBtn) {
            // When `checkLogin` fails, the button of the tab still showing is clicked again so it
            // regains its checked state. `SwitchFragment` then gets from == to and changes
            // nothing.
            if (!checkLogin()) {
                if (curPosition == 0) {
                    binding.homeBtn.performClick();
                } else if (curPosition == 1) {
                    binding.discoveryBtn.performClick();
                } else if (curPosition == 3) {
                    binding.msgBtn.performClick();
                } else if (curPosition == 4) {
                    binding.profileBtn.performClick();
                }
                return;
            }
            binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.c_cf000d));
            switch2Light();
            // The other four buttons are unchecked by hand when the niuo tab is chosen.
            binding.homeBtn.setChecked(false);
            binding.discoveryBtn.setChecked(false);
            binding.msgBtn.setChecked(false);
            binding.profileBtn.setChecked(false);

            SwitchFragment(fragments.get(curPosition), fragments.get(2));
        } else if (v == binding.msgBtn) {
            // Same fallback as the niuo tab: re-click the current tab's button and return without
            // switching.
            if (!checkLogin()) {
                if (curPosition == 0) {
                    binding.homeBtn.performClick();
                } else if (curPosition == 1) {
                    binding.discoveryBtn.performClick();
                } else if (curPosition == 4) {
                    binding.profileBtn.performClick();
                }
                return;
            }
            binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.c_cf000d));
            switch2Light();
            SwitchFragment(fragments.get(curPosition), fragments.get(3));
        } else if (v == binding.profileBtn) {
            binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.c_cf000d));
            switch2Light();
            SwitchFragment(fragments.get(curPosition), fragments.get(4));
        }
    }

    /**
     * For example, if `HomeFrag.getCurPos()` returns 2, `change2RedBg(2)` repaints the root,
     * lightens the status bar and calls `change2Red`, while `change2RedBg(1)` does nothing. The
     * cast assumes index 0 holds a `HomeFrag`.
     */
    public void change2RedBg(int newPageNum) {
        if (fragments != null && fragments.size() > 0) {
            HomeFrag homeFrag = (HomeFrag) fragments.get(0);
            int pageNum = homeFrag.getCurPos();
            if (newPageNum == pageNum) {
                binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.c_cf000d));
                switch2Light();
                homeFrag.change2Red();
            }
        }
    }

    /**
     * Mirror of `change2RedBg`: a white background with dark status bar text, applied only when
     * the page numbers match.
     */
    public void change2WhiteBg(int newPageNum) {
        if (fragments != null && fragments.size() > 0) {
            HomeFrag homeFrag = (HomeFrag) fragments.get(0);
            int pageNum = homeFrag.getCurPos();
            if (newPageNum == pageNum) {
                binding.mainRootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                switch2Dark();
                homeFrag.change2White();
            }
        }
    }

    /**
     * 状态栏字体设为浅色
     */
    private void switch2Light() {
        // Leaving out `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` gives light status bar content, and layout
        // fullscreen lets content draw behind the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 状态栏字体设为深色
     */
    private void switch2Dark() {
        // `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` exists from API 23, so on older devices the status bar
        // flags are left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Pages are hidden and shown rather than replaced, so each keeps its state; a page is added to
     * `container_layout` on its first visit only. `commitAllowingStateLoss` lets the commit go
     * ahead after the state has been saved instead of throwing, at the risk of the change not
     * being restored.
     */
    public void SwitchFragment(BaseFragment from, BaseFragment to) {
        if (from == null || to == null) {
            return;
        }
        if (from != to) {
            fTransaction = fManager.beginTransaction();
            if (!to.isAdded()) {
                fTransaction.hide(from).add(R.id.container_layout, to)
                        .show(to).commitAllowingStateLoss();
            } else if (to.isAdded()) {
                fTransaction.hide(from);
                fTransaction.show(to);
                fTransaction.commitAllowingStateLoss();
            }
            // `indexOf` turns the target back into its tab index, e.g. `ProfileFrag` gives 4.
            curPosition = fragments.indexOf(to);
        } else {
            // Choosing the tab that is already shown does nothing, except for the web view page,
            // which gets a `RefreshWebEvent`.
            if (to instanceof WebViewFrag) {
                EventBus.getDefault().post(new RefreshWebEvent());
            }
        }
    }

    /**
     * Replaces whatever is in the container and leaves `curPosition` untouched. `init` uses it
     * only for the first page.
     */
    public void SwitchFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        fTransaction = fManager.beginTransaction();
        fTransaction.replace(R.id.container_layout, fragment).commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // `firstclickTime` starts at 0, so the first press always shows the toast and records the
        // time. A second press within `CLICK_SPACE_TIME` (2000 ms) calls
        // `ExitAppUtils.destroyAll`.
        if (System.currentTimeMillis() - firstclickTime < CLICK_SPACE_TIME) {
            ExitAppUtils.getInstance().destroyAll();
        } else {
            SToast.showToast(getString(R.string.tap_back_again));
            firstclickTime = System.currentTimeMillis();
        }
    }

    private long firstclickTime = 0;
    private static final int CLICK_SPACE_TIME = 2 * 1000;
}
