/*
 * Shows the signed-in user's profile page: avatar, nickname, VIP level icon, score and message
 * counts, balance, per-status order badges and, for users whose type is not 1, a manager income
 * panel. ProfilePresenter loads the page config once in init. It loads user info on resume, on
 * unhide and on each login event, and reports back through onLoadUserSuc and onLoadUserPage. A
 * logout event restores the signed-out defaults. Taps go through onClick, which mostly checks
 * login and opens a WebConfig page, shares the stored share info, or starts a Lorrolor chat.
 */
package com.ixdator.ninecow.module.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.MyDataCleanManager;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.databinding.FragProfileBinding;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.profile.bean.UserInfoBean;
import com.ixdator.ninecow.module.profile.bean.UserPageBean;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.iview.IProfileFrag;
import com.ixdator.ninecow.module.profile.presenter.ProfilePresenter;
import com.ixdator.ninecow.module.webview.WebConfig;
import com.ixdator.ninecow.module.webview.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFrag extends BaseFragment implements IProfileFrag, View.OnClickListener {
    private FragProfileBinding binding;
    private ProfilePresenter presenter;
    /**
     * Page config from onLoadUserPage; until it arrives it is null, so both share taps do nothing.
     */
    UserPageBean upBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so login events are received even while the
        // fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected View getContentView() {
        binding = FragProfileBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // onResume, onHiddenChanged and updateLoginState all dereference presenter, so init must
        // have run before them.
        presenter = new ProfilePresenter(this, this);
        // The page config is fetched once here; user info waits for a resume, an unhide or a login
        // event.
        presenter.getUserPage();
        // While signed out, the login button goes to onClick, which opens LoginActivity;
        // onLoadUserSuc later replaces this listener.
        binding.loginBtn.setOnClickListener(this);
        // Score and message counts read "0" until user info loads.
        binding.scoreTv.setText(getString(R.string.my_score, "0"));
        binding.msgTv.setText(getString(R.string.my_message, "0"));
        binding.scoreTv.setOnClickListener(this);
        binding.msgTv.setOnClickListener(this);
        binding.allOrderBtn.setOnClickListener(this);
        binding.dfkBtn.setOnClickListener(this);
        binding.dfhBtn.setOnClickListener(this);
        binding.dshBtn.setOnClickListener(this);
        binding.dpjBtn.setOnClickListener(this);
        binding.thhBtn.setOnClickListener(this);
        binding.becomeJxLayout.setOnClickListener(this);
        binding.moneyDetailBtn.setOnClickListener(this);
        binding.withdrawBtn.setOnClickListener(this);
        binding.couponRow.setOnClickListener(this);
        binding.addrRow.setOnClickListener(this);
        binding.cltRow.setOnClickListener(this);
        binding.accountRow.setOnClickListener(this);
        binding.shareRow.setOnClickListener(this);
        binding.aboutRow.setOnClickListener(this);
        binding.setBtn.setOnClickListener(this);
        binding.recommandNrTv.setOnClickListener(this);
        binding.kefuRow.setOnClickListener(this);
        binding.myRecommandTv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume, only when logged in, lets values changed on other screens
        // show when this page returns.
        if (PreferenceUtils.isLogin()) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not trigger onResume, so becoming visible again also
        // refreshes user info.
        if (!hidden && PreferenceUtils.isLogin()) {
            presenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoginState(LoginEvenet event) {
        if (Util.isEmpty(event)) {
            return;
        }
        // A login reloads user info. A logout resets every view that onLoadUserSuc sets: the level
        // icon is hidden, counts and balance go to "0", the default avatar returns, and the type-1
        // layout is shown.
        if (event.isLogin()) {
            presenter.getUserInfo();
        } else {
            binding.levelIv.setVisibility(View.GONE);
            binding.scoreTv.setText(getString(R.string.my_score, "0"));
            binding.msgTv.setText(getString(R.string.my_message, "0"));
            binding.avatarIv.setImageResource(R.mipmap.ic_launcher);
            // Restoring this listener makes the login button open LoginActivity again, and the
            // avatar stops opening the user center.
            binding.loginBtn.setOnClickListener(this);
            binding.avatarIv.setOnClickListener(null);
            binding.loginBtn.setText("注册/登录");
            binding.moneyTv.setText("0");
            binding.becomeJxLayout.setVisibility(View.VISIBLE);
            binding.setLine.setVisibility(View.VISIBLE);
            binding.setBtn.setVisibility(View.VISIBLE);
            binding.managerLayout.setVisibility(View.GONE);
            binding.orangeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadUserSuc(UserInfoBean bean) {
        // Once loaded, both the name button and the avatar open the user center instead of
        // LoginActivity.
        binding.loginBtn.setOnClickListener(go2UserCenterListener);
        binding.avatarIv.setOnClickListener(go2UserCenterListener);
        // user_type 1 gets the become layout. Any other type gets the manager and income panels
        // filled from total, sales and work money, with the last two prefixed by ￥.
        if (bean.user_type == 1) {
            binding.becomeJxLayout.setVisibility(View.VISIBLE);
            binding.setLine.setVisibility(View.VISIBLE);
            binding.setBtn.setVisibility(View.VISIBLE);
            binding.managerLayout.setVisibility(View.GONE);
            binding.orangeLayout.setVisibility(View.GONE);
        } else {
            binding.becomeJxLayout.setVisibility(View.GONE);
            binding.setLine.setVisibility(View.VISIBLE);
            binding.setBtn.setVisibility(View.VISIBLE);
            binding.managerLayout.setVisibility(View.VISIBLE);
            binding.orangeLayout.setVisibility(View.VISIBLE);
            binding.totalMoneyTv.setText(bean.total_money);
            binding.salesMoneyTv.setText("￥" + bean.sales_money);
            binding.workMoneyTv.setText("￥" + bean.work_money);
        }
        // level indexes LEVEL_RES, capped at 9: level 3 shows vip_3_icon and level 12 shows
        // vip_9_icon. A level of 0 or below hides the icon, so slot 0 is never read.
        if (bean.level > 0) {
            binding.levelIv.setVisibility(View.VISIBLE);
            if(bean.level<=9) {
                binding.levelIv.setImageResource(LEVEL_RES[bean.level]);
            }else {
                binding.levelIv.setImageResource(LEVEL_RES[9]);
            }
        } else {
            binding.levelIv.setVisibility(View.GONE);
        }
        GlideUtil.loadImg(bean.avatarUrl, binding.avatarIv);
        binding.loginBtn.setText(bean.nickName);
        binding.scoreTv.setText(getString(R.string.my_score, bean.integral));
        binding.msgTv.setText(getString(R.string.my_message, bean.msgs_num));
        binding.moneyTv.setText(bean.account_money);
        // Each order badge shows its count only when it is above zero; for example, 2 unpaid
        // orders show "2" on dfkWarmTv, and 0 hides the badge.
        if (bean.order_payment_count > 0) {
            binding.dfkWarmTv.setVisibility(View.VISIBLE);
            binding.dfkWarmTv.setText(String.valueOf(bean.order_payment_count));
        } else {
            binding.dfkWarmTv.setVisibility(View.GONE);
        }
        if (bean.order_delivery_count > 0) {
            binding.dfhWarmTv.setVisibility(View.VISIBLE);
            binding.dfhWarmTv.setText(String.valueOf(bean.order_delivery_count));
        } else {
            binding.dfhWarmTv.setVisibility(View.GONE);
        }
        if (bean.order_received_count > 0) {
            binding.dshWarmTv.setVisibility(View.VISIBLE);
            binding.dshWarmTv.setText(String.valueOf(bean.order_received_count));
        } else {
            binding.dshWarmTv.setVisibility(View.GONE);
        }
        if (bean.order_comment_count > 0) {
            binding.dpjWarmTv.setVisibility(View.VISIBLE);
            binding.dpjWarmTv.setText(String.valueOf(bean.order_comment_count));
        } else {
            binding.dpjWarmTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadUserPage(UserPageBean data) {
        // Only stored here; the share and recommend taps read it later.
        upBean = data;
    }

    /**
     * Set on the login button and the avatar by onLoadUserSuc. It toasts the total cache size,
     * swallowing any exception from measuring it, then opens the user center web page.
     */
    private View.OnClickListener go2UserCenterListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                SToast.showToast(MyDataCleanManager.getTotalCacheSize(getBaseActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(WebUtil.getWebIntent(getBaseActivity(), "个人中心", WebConfig.USER_CENTER_URL));
        }
    };

    @Override
    public void onLoadUserFail() {

    }

    /**
     * Dispatches by view identity. Most branches act only when checkLogin() returns true, but
     * recommandNrTv and kefuRow skip that check. loginBtn reaches here only while this fragment is
     * its listener, that is, before user info loads or after a logout.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.loginBtn) {
            startActivity(new Intent(getBaseActivity(), LoginActivity.class));
        } else if (v == binding.scoreTv) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "我的牛盾", WebConfig.MY_SCORE));
            }
        } else if (v == binding.msgTv) {
            if (checkLogin()) {
                // Messages switch the host to tab 3 through a TabEvent instead of opening a page.
                EventBus.getDefault().post(new TabEvent(3));
            }
        } else if (v == binding.allOrderBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST));
            }
        } else if (v == binding.dfkBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST_DFK));
            }
        } else if (v == binding.dfhBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST_DFH));
            }
        } else if (v == binding.dshBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST_DSH));
            }
        } else if (v == binding.dpjBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST_DPJ));
            }
        } else if (v == binding.thhBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "订单列表", WebConfig.ORDER_LIST_THH));
            }
        } else if (v == binding.becomeJxLayout) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "成为牛人", WebConfig.BECOME_JX_URL));
            }
        } else if (v == binding.moneyDetailBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "明细", WebConfig.MONEY_DETAIL_URL));
            }
        } else if (v == binding.withdrawBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "提现", WebConfig.WITHDRAW_URL));
            }
        } else if (v == binding.couponRow) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "我的优惠券", WebConfig.COUPON_URL));
            }
        } else if (v == binding.addrRow) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "收货地址", WebConfig.ADDR_URL));
            }
        } else if (v == binding.cltRow) {
            if (checkLogin()) {
                // cltRow is the only row that opens a native activity rather than a web page.
                startActivity(new Intent(getBaseActivity(), CltAct.class));
            }
        } else if (v == binding.accountRow) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "账号设置", WebConfig.ACCOUNT_URL));
            }
        } else if (v == binding.shareRow) {
            // Sharing needs login plus reg_share from the page config; otherwise the tap is
            // silently ignored.
            if (checkLogin() && null != upBean && null != upBean.reg_share) {
                ShareInfoBean bean = new ShareInfoBean(upBean.reg_share.title, upBean.reg_share.intro, upBean.reg_share.url, upBean.reg_share.photo);
                // The share sheet offers friend and circles targets, both fed the same title,
                // intro, url and photo.
                new ShareBuilder(getBaseActivity())
                        .setShareInfo(bean)
                        .addListener(new FriendWebShareImpl())
                        .addListener(new CirclesWebShareImpl())
                        .show();
            }
        } else if (v == binding.aboutRow) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "关于我们", WebConfig.ABOUT_URL));
            }
        } else if (v == binding.setBtn) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "设置", WebConfig.ORANGE_SET));
            }
        } else if (v == binding.recommandNrTv) {
            // Uses the same share sheet with vip_share and works without login once the page
            // config has loaded.
            if (null != upBean && null != upBean.vip_share) {
                ShareInfoBean bean = new ShareInfoBean(upBean.vip_share.title, upBean.vip_share.intro, upBean.vip_share.url, upBean.vip_share.photo);
                new ShareBuilder(getBaseActivity())
                        .setShareInfo(bean)
                        .addListener(new FriendWebShareImpl())
                        .addListener(new CirclesWebShareImpl())
                        .show();
            }
        } else if (v == binding.myRecommandTv) {
            if (checkLogin()) {
                startActivity(WebUtil.getWebIntent(getBaseActivity(), "我的推荐", WebConfig.MY_RECOMMEND));
            }
        } else if (v == binding.kefuRow) {
            // The customer-service chat opens through Lorrolor without any login check.
            ChatParamsBody chatParamsBody = new ChatParamsBody();
            chatParamsBody.templateId = "YOUR_LORROLOR_TEMPLATE_ID"; //客服模板id
            Lorrolor.getInstance().startChat(getBaseActivity(), chatParamsBody);
        }
    }
    /**
     * Indexed directly by level; slot 0 holds -1 and is unused because levels below 1 hide the
     * icon.
     */
    private final int[] LEVEL_RES = {-1,
            R.mipmap.vip_1_icon,
            R.mipmap.vip_2_icon,
            R.mipmap.vip_3_icon,
            R.mipmap.vip_4_icon,
            R.mipmap.vip_5_icon,
            R.mipmap.vip_6_icon,
            R.mipmap.vip_7_icon,
            R.mipmap.vip_8_icon,
            R.mipmap.vip_9_icon};
}
