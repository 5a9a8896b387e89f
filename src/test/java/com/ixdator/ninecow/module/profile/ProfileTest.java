/*
 * Drives the main screen's profile and messages tabs under Robolectric against the test server
 * reached through Host, and checks what the screen shows against the server's own answers fetched
 * with Host.post. Each test opens the tab through profileTab, which first empties the record of
 * started activities. After that, click and the peek/get calls read only the screens that the
 * test's own clicks asked for. The logged-in test compares the user card with api/user/detail and
 * the share link with api/page/user, then posts a logged-out LoginEvenet. The logged-out test
 * checks where the rows lead, and the messages test fails the first list load and recovers it with
 * a pull.
 */
package com.ixdator.ninecow.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.ixdator.ninecow.module.home.HomeIndexTest;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.msg.view.MsgFrag;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile tab (user card, rows, share, customer service, logout) and the messages tab. */
public class ProfileTest extends Host {
    /**
     * Prefix that click strips from a started page's url, so expectations name only the route
     * after it, for example cart?s=1.
     */
    private static final String PAGE = "https://app.shop.example/html/index.html#/";
    /**
     * Robolectric's shadow of this application records every activity the app starts; the tests
     * read those records through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity profileTab() throws Exception {
        // A fresh MainActivity per call, switched to the profile tab by clicking its button.
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.profile_btn).performClick();
        // Waits until the user card's view exists; the empty loop after it then drains every
        // intent started so far, so later clicks see only their own screens.
        Host.waitFor(() -> main.findViewById(R.id.login_btn) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    private String shown(MainActivity main, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it opened: class name, title and url. */
    private String click(MainActivity main, int id) {
        // Takes the next recorded start, so the click must start its activity at once; if nothing
        // started, next is null and the method throws NullPointerException.
        main.findViewById(id).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Builds, for example, "WebViewAct 订单列表 cart?s=1" from the short class name with
        // everything up to its last dot removed, the title extra, and the url extra without PAGE;
        // a missing extra prints as "null", as in "CltAct null null".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("key_title")
                + " " + String.valueOf(next.getStringExtra("key_url")).replace(PAGE, "");
    }

    @Test
    public void loggedInTheCardShowsTheUserAndEachRowOpensItsPage() throws Exception {
        // Logs in a known mobile so PreferenceUtils holds its token, which the posts below reuse.
        Host.login("13800000001");
        MainActivity main = profileTab();
        // The card's name arrives after the tab shows, so the test polls for it before reading the
        // other fields.
        Host.waitFor(() -> "小林".equals(shown(main, R.id.login_btn)));
        // Fetches the same detail the screen used, so the assertions follow the server's data
        // rather than fixed numbers.
        JsonObject user = new JsonParser().parse(Host.post("api/user/detail", "token=" + PreferenceUtils.getUserID()))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(app.getString(R.string.my_score, user.get("integral").getAsString()), shown(main, R.id.score_tv));
        assertEquals(user.get("account_money").getAsString(), shown(main, R.id.money_tv));
        assertEquals(user.get("total_money").getAsString(), shown(main, R.id.total_money_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.level_iv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.manager_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.become_jx_layout).getVisibility());
        // Badges and count keys pair by index: payment, delivery, received, comment; a count of 0
        // must hide its badge, and a positive one must show its number.
        int[] badges = {R.id.dfk_warm_tv, R.id.dfh_warm_tv, R.id.dsh_warm_tv, R.id.dpj_warm_tv};
        String[] counts = {"order_payment_count", "order_delivery_count", "order_received_count", "order_comment_count"};
        for (int i = 0; i < 4; i++) {
            int count = user.get(counts[i]).getAsInt();
            TextView badge = main.findViewById(badges[i]);
            assertEquals(count > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
            if (count > 0) assertEquals(String.valueOf(count), badge.getText().toString());
        }

        // Each click consumes the one intent it started, so every row is checked on its own.
        assertEquals("WebViewAct 个人中心 mine", click(main, R.id.login_btn));
        // The name click also raises a toast; only its last character is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("B"));
        assertEquals("WebViewAct 我的牛盾 sign", click(main, R.id.score_tv));
        assertEquals("WebViewAct 订单列表 cart?s=1", click(main, R.id.dfk_btn));
        assertEquals("WebViewAct 订单列表 cart?s=4", click(main, R.id.dpj_btn));
        assertEquals("WebViewAct 提现 account/deposit", click(main, R.id.withdraw_btn));
        assertEquals("WebViewAct 我的优惠券 coupon", click(main, R.id.coupon_row));
        assertEquals("WebViewAct 收货地址 address", click(main, R.id.addr_row));
        assertEquals("CltAct null null", click(main, R.id.clt_row));
        assertEquals("WebViewAct 设置 account/walletOption", click(main, R.id.set_btn));
        assertEquals("WebViewAct 关于我们 contactus", click(main, R.id.about_row));
        // the share blocks come from api/page/user, which may still be on its way
        Host.waitFor(() -> {
            // Clicks again on each poll until a start is recorded; peek leaves the intent in place
            // for the get below.
            main.findViewById(R.id.share_row).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // reg_share is the block whose url must reach ShareActivity inside the serialized
        // ShareInfoBean.
        JsonObject page = new JsonParser().parse(Host.post("api/page/user", "token=" + PreferenceUtils.getUserID()))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("reg_share");
        assertEquals(page.get("url").getAsString(), ((ShareInfoBean) share.getSerializableExtra("key_share_info")).getShareUrl());

        // The card is checked straight after the post, with no wait, for its logged-out defaults.
        EventBus.getDefault().post(new LoginEvenet(false));
        assertEquals("注册/登录", shown(main, R.id.login_btn));
        assertEquals("0", shown(main, R.id.money_tv));
        assertEquals(View.GONE, main.findViewById(R.id.level_iv).getVisibility());
    }

    @Test
    public void loggedOutTheRowsAskForLoginAndShareAndServiceStillWork() throws Exception {
        // Clears any saved user so the tab starts logged out.
        PreferenceUtils.cleanUserInfo();
        MainActivity main = profileTab();
        // Logged out, both the card and a protected row lead to the login screen rather than to
        // their pages.
        assertEquals("LoginActivity null null", click(main, R.id.login_btn));
        assertEquals("LoginActivity null null", click(main, R.id.coupon_row));
        // The customer-service row is tried without login; its toast is polled for rather than
        // read at once.
        main.findViewById(R.id.kefu_row).performClick();
        Host.waitFor(() -> "客服暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitFor(() -> {
            // Retries the vip share link until its page data has arrived and a share screen
            // starts.
            main.findViewById(R.id.recommand_nr_tv).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        ShareInfoBean vip = (ShareInfoBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("key_share_info");
        // An empty token fetches the logged-out page data, whose vip_share title must match the
        // started share.
        JsonObject page = new JsonParser().parse(Host.post("api/page/user", "")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(page.getAsJsonObject("vip_share").get("title").getAsString(), vip.getShareTitle());
    }

    /** The pulled list of the messages tab once it is shown, else null. */
    private static PullToRefreshRecyclerView pull(MainActivity main) {
        // Returns the list only for a MsgFrag that is visible, whose view therefore exists.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFrag && ((MsgFrag) f).isVisible()) {
                return (PullToRefreshRecyclerView) ((MsgFrag) f).getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void theMessagesLinkShowsTheUsersMessagesAndARowOpensItsPage() throws Exception {
        Host.login("13800000001");
        MainActivity main = profileTab();
        // the first load fails: the list stays empty until a pull down asks again
        SERVER.down("api/msgs/index");
        try {
            main.findViewById(R.id.msg_tv).performClick();
            Host.waitFor(() -> pull(main) != null);
            // Lets the failing answer land while the route is still down, so the first load really
            // fails.
            Host.landAnswers();
        } finally {
            SERVER.down();
        }
        PullToRefreshRecyclerView pull = pull(main);
        RecyclerView list = pull.getRefreshableView();
        // No rows after the failed load.
        assertEquals(0, list.getChildCount());
        // A 600-pixel drag, done by HomeIndexTest's helper, starts the pull-to-refresh, which
        // loads again now that the server answers.
        HomeIndexTest.drag(pull, 600);
        // Waits both for rows and for the refresh to end, so the count below reads the full
        // answer.
        Host.waitFor(() -> list.getChildCount() > 0 && !pull.isRefreshing());
        // The server holds three messages for this user; the first row is the shipped order.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("订单已发货", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("您的订单2019060112000901已发货。", ((TextView) row.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("2019-06-02 08:00", ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
        row.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("订单已发货", page.getStringExtra("key_title"));
        // The row passes on its url as the server gave it, with http rather than PAGE's https.
        assertEquals("http://app.shop.example/html/index.html#/cart?s=3", page.getStringExtra("key_url"));
    }
}
