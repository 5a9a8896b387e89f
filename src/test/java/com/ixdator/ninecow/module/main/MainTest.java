/*
 * Robolectric tests of the main tab screen. Each test opens a screen through open, drives it with
 * clicks, EventBus posts, clipboard text, back presses or network calls, and then checks which
 * page is on show, which toast appeared or which activity was started next. signOut clears the
 * stored user before every test, so each test starts signed out. close lets pending answers land
 * and then tears down every screen the test opened, in lifecycle order. shown and next are the two
 * probes that most assertions go through.
 */
package com.ixdator.ninecow.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.ixdator.ninecow.module.discovery.view.DiscoveryFrag;
import com.ixdator.ninecow.module.goods.event.RefreshCartNumEvent;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.HomeIndexTest;
import com.ixdator.ninecow.module.home.view.HomeCateFrag;
import com.ixdator.ninecow.module.home.view.HomeIndexFrag;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.main.view.HomeFrag;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.main.view.ScanNetPicAct;
import com.ixdator.ninecow.module.main.view.SearchAct;
import com.ixdator.ninecow.module.msg.view.MsgFrag;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.profile.view.ProfileFrag;
import com.ixdator.ninecow.module.webview.WebViewAct;
import com.ixdator.ninecow.module.webview.WebViewFrag;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The tab host, the home frame, the clipboard share code and the routing of server answers. */
public class MainTest extends Host {
    /**
     * The Robolectric application. Its shadow records every started activity, and next and the
     * null checks read that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each controller that open builds, so close can destroy all of them. JUnit makes a
     * fresh instance for every test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as Android would; closed after the test (the tab host listens on EventBus). */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // setup() runs create, start, post-create, resume and visible. The returned screen is
        // therefore resumed, as a screen the user is looking at would be.
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent(app, type)).setup();
        // Recorded before returning, so the screen is still torn down when the test fails right
        // after opening it.
        opened.add(screen);
        return screen;
    }

    @Before
    public void signOut() {
        // Tests that need a user call Host.login themselves after this.
        PreferenceUtils.cleanUserInfo();
    }

    /** The pages' answers still on the way are handled before their screens close. */
    @After
    public void close() throws Exception {
        // Runs before the teardown loop, so callbacks of requests still in flight reach screens
        // that are still alive rather than destroyed ones.
        Host.landAnswers();
        // Walks each screen back down through pause, stop and destroy in Android's order.
        // Destroying the tab host ends its EventBus listening before the next test posts events.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    /** The tab page on show, once the tab host's fragment commits have run. */
    private static Fragment shown(MainActivity main) {
        // Idling the main looper first runs posted work, such as a click handler's queued fragment
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        // Commits that have not run yet would leave the previous page visible, so they are forced
        // before the fragment list is read.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // A page counts only if it sits in the container layout and is not hidden. Pages
            // switched away from can stay added but hidden.
            if (page.getId() == R.id.container_layout && !page.isHidden()) return page;
        }
        // Returns null when no page matches, which makes the callers' instanceof assertions fail.
        return null;
    }

    private Intent next(Class<?> expected) {
        // Pops the next started intent from the shadow's queue, so each call uses up one start. If
        // nothing was started, getComponent on null throws instead of the assertion failing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Compared by class name, because the intent carries only the component's name.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsShowTheirPagesAndTabEventSwitches() throws Exception {
        // Signed in, because the shop and messages tabs refuse a signed-out user, as the next test
        // shows.
        Host.login("13800000001");
        MainActivity main = open(MainActivity.class).get();
        assertTrue(shown(main) instanceof HomeFrag);
        // Buttons and pages are paired by index: button i must show pages[i]. Home is checked on
        // its own, since it is on show from the start.
        int[] buttons = {R.id.discovery_btn, R.id.niuo_btn, R.id.msg_btn, R.id.profile_btn};
        Class<?>[] pages = {DiscoveryFrag.class, WebViewFrag.class, MsgFrag.class, ProfileFrag.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertTrue(pages[i].isInstance(shown(main)));
        }
        // TabEvent indexes run in the tab bar's order with home first: 0 selects home and 1
        // selects discovery.
        EventBus.getDefault().post(new TabEvent(0));
        assertTrue(shown(main) instanceof HomeFrag);
        EventBus.getDefault().post(new TabEvent(1));
        assertTrue(shown(main) instanceof DiscoveryFrag);
    }

    @Test
    public void shopAndMessagesAskForLoginAndTheTabStays() throws Exception {
        MainActivity main = open(MainActivity.class).get();
        // Moves to discovery first, so the test can tell that a refused tab leaves discovery
        // selected rather than falling back to home.
        main.findViewById(R.id.discovery_btn).performClick();
        for (int tab : new int[]{R.id.niuo_btn, R.id.msg_btn}) {
            main.findViewById(tab).performClick();
            // Each refused tap starts the login screen. next consumes that intent so the next loop
            // pass reads its own start.
            next(LoginActivity.class);
            assertTrue(shown(main) instanceof DiscoveryFrag);
            // The discovery button stays checked, so the tab bar does not move to the refused tab.
            assertTrue(((CompoundButton) main.findViewById(R.id.discovery_btn)).isChecked());
        }
        // signed out while the messages show: a tap on them asks for login once, and they stay
        Host.login("13800000001");
        // Once a user is stored, the same tap shows the messages page.
        main.findViewById(R.id.msg_btn).performClick();
        assertTrue(shown(main) instanceof MsgFrag);
        // a pull down on them that the server can't answer ends its spinner
        PullToRefreshRecyclerView pull = shown(main).getView().findViewById(R.id.recycler_view);
        // Earlier answers, including the messages page's first load, land before the endpoint is
        // downed, so only the pull-down meets the failure.
        Host.landAnswers();
        // Only this path fails. The finally restores the server even if the wait times out.
        SERVER.down("api/msgs/index");
        try {
            // A positive 600-pixel drag is a pull-down on the list, which starts a refresh
            // request.
            HomeIndexTest.drag(pull, 600);
            // The failed refresh shows the no-network toast. The test waits for that toast, since
            // the answer arrives asynchronously.
            Host.waitFor(() -> app.getString(R.string.no_wlan_text).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SERVER.down();
        }
        // The failure path must end the refresh spinner as well as show the toast.
        assertFalse(pull.isRefreshing());
        PreferenceUtils.cleanUserInfo();
        // Signed out again while the messages are on show: this tap starts login once, the null
        // check proves there is no second start, and the messages page stays.
        main.findViewById(R.id.msg_btn).performClick();
        next(LoginActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shown(main) instanceof MsgFrag);
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity main = open(MainActivity.class).get();
        // The first press only shows the tap-again toast.
        main.onBackPressed();
        assertEquals(app.getString(R.string.tap_back_again), ShadowToast.getTextOfLatestToast());
        // Sleeping past the two-second window makes the second press count as a first press again:
        // it shows another toast (two in all) and does not finish.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This third press comes within two seconds of the second, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a share code: the text's UTF-8 bytes in standard Base64. Callers place it between two
     * currency signs.
     */
    private static String code(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void copiedShareCodeOpensItsPage() {
        ActivityController<MainActivity> main = open(MainActivity.class);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Other text may surround the code. The decoded text is a kind and an id joined by an
        // ampersand.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "复制这段话￥" + code("goods&1") + "￥打开"));
        // The clipboard is read on resume, so a pause and resume stands in for the user coming
        // back to the app.
        main.pause().resume();
        // goods&1 decodes to the kind goods with id 1, so the goods page opens with id "1".
        assertEquals("1", next(GoodsInfoAct.class).getStringExtra("key_goods_id"));
        // The clipboard is emptied after use, so the same code does not fire again on the next
        // resume.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // shop&7 opens the shop web page. Its URL carries shop_id=7, and the page gets a fixed
        // title.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "￥" + code("shop&7") + "￥"));
        main.pause().resume();
        Intent shop = next(WebViewAct.class);
        assertEquals("http://app.shop-portal.example/html/index.html#/shop?shop_id=7", shop.getStringExtra("key_url"));
        assertEquals("商城", shop.getStringExtra("key_title"));

        // Both texts are ignored. The first decodes to three ampersand-separated parts instead of
        // two. The second has text between two currency signs that is not a code.
        for (String ignored : new String[]{"￥" + code("goods&1&2") + "￥", "￥12.00 到 ￥30.00"}) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ignored));
            main.pause().resume();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /**
     * Parses a raw server answer and returns its data member. It throws if the answer is not an
     * object or if data is not an object.
     */
    private static JsonObject data(String answer) {
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void homeFrameHasATabPerTagAndTheCartBadge() throws Exception {
        Host.login("13800000001");
        // The expected cart count and tag list come straight from the test server, using the
        // signed-in user's token. The assertions therefore follow whatever data the server holds.
        int count = data(Host.post("api/cart/getCartCount", "token=" + PreferenceUtils.getUserID())).get("cart_total_num").getAsInt();
        JsonArray tags = data(Host.post("api/category/index", "")).getAsJsonArray("list");
        MainActivity main = open(MainActivity.class).get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        TextView badge = main.findViewById(R.id.cart_warm_tv);
        // The tags and the count arrive from separate requests, so the test waits on both together
        // before checking either one.
        Host.waitFor(() -> tabs.getTabCount() == tags.size() && badge.getText().toString().equals(String.valueOf(count)));
        assertEquals(View.VISIBLE, badge.getVisibility());
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < tags.size(); i++) {
            assertEquals(tags.get(i).getAsJsonObject().get("name").getAsString(), tabs.getTabAt(i).getText().toString());
            // instantiateItem asks the pager's adapter for page i. The first tag gets the index
            // page and every later tag a category page.
            Object page = pager.getAdapter().instantiateItem(pager, i);
            assertTrue((i == 0 ? HomeIndexFrag.class : HomeCateFrag.class).isInstance(page));
        }

        // a user with an empty cart: the badge hides
        Host.login("13800000003");
        // The refresh event makes the frame ask for the count again. This user's count is zero, so
        // the badge goes.
        EventBus.getDefault().post(new RefreshCartNumEvent());
        Host.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void searchBoxAndTheCartAndPointsButtons() throws Exception {
        MainActivity main = open(MainActivity.class).get();
        EditText search = main.findViewById(R.id.search_tv);
        shadowOf(main).setCurrentFocus(search); // the box the user typed in (Robolectric keeps the activity's focus apart)
        // With an empty box, the search action only shows the prompt toast and starts nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.setText("面霜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword goes to SearchAct under key_keywords.
        assertEquals("面霜", next(SearchAct.class).getStringExtra("key_keywords"));
        // The box is cleared once the search screen is started.
        assertEquals("", search.getText().toString());

        // Signed out, both the cart button and the points button send the user to the login
        // screen.
        main.findViewById(R.id.cart_btn).performClick();
        next(LoginActivity.class);
        main.findViewById(R.id.dp_btn).performClick();
        next(LoginActivity.class);
        Host.login("13800000001");
        main.findViewById(R.id.cart_btn).performClick();
        // Signed in, each button opens its own page of the shop's web site in WebViewAct.
        assertEquals("https://app.shop.example/html/index.html#/myCart", next(WebViewAct.class).getStringExtra("key_url"));
        main.findViewById(R.id.dp_btn).performClick();
        assertEquals("https://app.shop.example/html/index.html#/sign", next(WebViewAct.class).getStringExtra("key_url"));
    }

    @Test
    public void expiredLoginGoesToLoginAndIsCleared() throws Exception {
        // A login flag together with a token the server does not accept.
        PreferenceUtils.setLoginStatus(true);
        PreferenceUtils.setUserID("expired");
        open(MainActivity.class);
        // Opening the main screen sends requests. The answer to the unknown token clears the login
        // flag, and the test waits for that.
        Host.waitFor(() -> !PreferenceUtils.isLogin());
        next(LoginActivity.class);
        // The stored id is reset to the empty string, not null.
        assertEquals("", PreferenceUtils.getUserID());
    }

    /** A handler as the screens write them: it only counts what reached it. */
    static class Answer extends GsonResponseHandler<BaseResponse<Object>> {
        /**
         * Counts onFailure calls. onSuccess does nothing, so this count alone shows which path
         * each answer took.
         */
        int failures;

        @Override
        public void onSuccess(int status, BaseResponse<Object> bean) {
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    @Test
    public void failuresToastTheServersMessageOrGoHome() throws Exception {
        // A screen other than the main one is open, so a later start of MainActivity can be read
        // as the send-home step.
        open(ScanNetPicAct.class);
        Answer answer = new Answer();
        // sendsms with no phone number: the server answers with an error message, which is toasted
        // and also counted as one failure.
        NetControllerV171.post("api/user/sendsms").enqueue(answer);
        Host.waitFor(() -> answer.failures == 1);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // err_option 2 (this server never sends it): the message, then the home screen
        answer.onSuccess(new Response.Builder().request(new Request.Builder().url(SERVER.url()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0,\"msg\":\"活动已结束\",\"err_option\":2}")).build());
        // The hand-built response goes to the handler's Response overload of onSuccess, which
        // reads the JSON code and err_option. The test waits for the second failure and then
        // checks the message toast.
        Host.waitFor(() -> answer.failures == 2);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // err_option 2 also starts the main screen after the toast.
        next(MainActivity.class);

        // Binding port 0 gets a free port from the system. Closing the socket at once leaves
        // nothing listening, so the connection is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // post also accepts a full URL, here one that points at the dead port.
        NetControllerV171.post("http://127.0.0.1:" + port + "/index.php?s=api/page/index").enqueue(answer);
        // an unreachable server: the handler alone hears of it
        Host.waitFor(() -> answer.failures == 3);
        // The latest toast is still the earlier message, so a failed connection shows no toast and
        // only the handler's count changes.
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }
}
