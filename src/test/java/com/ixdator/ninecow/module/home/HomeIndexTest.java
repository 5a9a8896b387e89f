package com.ixdator.ninecow.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.module.home.view.HomeIndexFrag;
import com.ixdator.ninecow.module.main.view.HomeFrag;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.profile.view.ProfileFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** The home index page (HomeIndexFrag, HomeIndexOutAdapter) as MainActivity's home tab shows it. */
public class HomeIndexTest extends Host {

    static <T extends Fragment> T frag(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The home index page once the view with the given id shows in it. */
    static View page(MainActivity main, int id) throws Exception {
        // the first screen of a run may take more than one wait on a busy machine
        for (int tries = 3; ; tries--) {
            try {
                Host.waitFor(() -> frag(main, HomeIndexFrag.class) != null && frag(main, HomeIndexFrag.class).getView() != null
                        && frag(main, HomeIndexFrag.class).getView().findViewById(id) != null
                        && frag(main, HomeIndexFrag.class).getView().findViewById(id).isShown());
                return frag(main, HomeIndexFrag.class).getView();
            } catch (AssertionError slow) {
                if (tries == 1) throw slow;
            }
        }
    }

    /** Taps the view; returns the screen the app asked for and its goods id, or its title and web address. */
    public static String open(View v) {
        v.performClick();
        return started();
    }

    /** The screen the app asked for last and its goods id, or its title and web address. */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String name = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
        return i.hasExtra("key_goods_id") ? name + " " + i.getStringExtra("key_goods_id")
                : i.hasExtra("key_url") ? name + " " + i.getStringExtra("key_title") + " " + i.getStringExtra("key_url") : name;
    }

    /** A finger drags the view down (dy > 0) or up by dy pixels and lets go. */
    public static void drag(View v, float dy) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** What a tap on each page of the banner opens. */
    static String taps(ViewPager banner) {
        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) opened.add(open(banner.getChildAt(i)));
        return opened.toString();
    }

    static int seconds(View page) {
        return Integer.parseInt(Host.text(page.findViewById(R.id.hour_tv)).trim()) * 3600
                + Integer.parseInt(Host.text(page.findViewById(R.id.min_tv)).trim()) * 60 + Integer.parseInt(Host.text(page.findViewById(R.id.sec_tv)).trim());
    }

    @Test
    public void showsTheHomePageAndItsTapsOpenGoodsAndPages() throws Exception {
        JsonObject index = new JsonParser().parse(Host.post("api/page/index", "")).getAsJsonObject().getAsJsonObject("data");
        MainActivity main = Host.start(MainActivity.class, new Intent());
        View page = page(main, R.id.hot_product_layout);
        String shown = Host.screen(main, "home-index");
        assertTrue(shown, shown.contains("高山红茶礼盒\n高山茶园 手工采摘\n￥128.00") && shown.contains("限时购") && shown.contains("美妆\n查看全部"));
        Host.waitFor(() -> Host.text(page.findViewById(R.id.ljnr_tv)).equals(index.get("users_count").getAsString() + "\n")
                && Host.text(page.findViewById(R.id.highz_tv)).equals(index.get("users_money").getAsString() + "\n"));
        // top banner: two ads, two dots; it moves on every 3 s, the flash-sale countdown every second;
        // a banner ad with goods opens them, another its page
        ViewPager banner = page.findViewById(R.id.top_banner_pager);
        ViewGroup dots = page.findViewById(R.id.banner_point_layout);
        assertEquals(2, dots.getChildCount());
        assertEquals(1, banner.getCurrentItem());
        int left = seconds(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, banner.getCurrentItem());
        // page 2 of [a1, a0, a1, a0] shows ad 1: its dot is the red one
        assertEquals(R.mipmap.red_point_icon, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.black_point_icon, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertTrue(left - seconds(page) >= 2 && left - seconds(page) <= 3);
        assertEquals("[GoodsInfoAct 3, WebViewAct 618 大促 http://app.shop.example/html/index.html#/activity?id=1]", taps(banner));
        assertEquals("[GoodsInfoAct 2, GoodsInfoAct 5]", taps(page.findViewById(R.id.baopin_banner_pager)));
        assertEquals("WebViewAct 新人专享 http://app.shop.example/html/index.html#/coupon", open(page.findViewById(R.id.nrzft_0_iv)));
        assertEquals("GoodsInfoAct 1", open(((ViewGroup) page.findViewById(R.id.hot_product_layout)).getChildAt(0)));
        RecyclerView cards = page.findViewById(R.id.activity_review);
        // a tap on the top new-goods card (the newest goods)
        View top = cards.findViewHolderForLayoutPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, top.getX() + 20, top.getY() + 20, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, top.getX() + 20, top.getY() + 20, 0));
        assertEquals("GoodsInfoAct 21", started());
        // the card below it, tapped on its edge, opens its own goods
        assertEquals("GoodsInfoAct 20", open(cards.findViewHolderForLayoutPosition(1).itemView));
        View section = ((ViewGroup) page.findViewById(R.id.cate_goods_layout)).getChildAt(0);
        assertEquals("GoodsInfoAct 2", open(section.findViewById(R.id.home_cate_goods_sub_layout2)));
        assertEquals("WebViewAct null http://app.shop.example/html/index.html#/course", open(page.findViewById(R.id.course_iv)));
        assertEquals("WebViewAct 成为牛人 http://app.shop.example/html/index.html#/apply", open(page.findViewById(R.id.cwnr_btn)));
        assertEquals("WebViewAct 分享赚钱 http://app.shop.example/html/index.html#/recommend", open(page.findViewById(R.id.fxzq_btn)));
        assertEquals("WebViewAct 赚钱秘籍 http://app.shop.example/html/index.html#/guide", open(page.findViewById(R.id.zqmj_btn)));
        assertEquals("WebViewAct 活动促销 http://app.shop.example/html/index.html#/activity?id=1", open(main.findViewById(R.id.float_adv_iv)));
        page.findViewById(R.id.lxkf_btn).performClick();
        Host.waitFor(() -> "客服暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // "more" of the second section: the home frame turns to that category's tab
        ((ViewGroup) page.findViewById(R.id.cate_goods_layout)).getChildAt(1).findViewById(R.id.more_goods_btn).performClick();
        Host.waitFor(() -> frag(main, HomeFrag.class).getCurPos() == 2);
        // the app left and opened anew: the old page's banner and countdown stand still
        Host.close(main);
        Host.start(MainActivity.class, new Intent());
        String still = banner.getCurrentItem() + " " + seconds(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(still, banner.getCurrentItem() + " " + seconds(page));
    }

    @Test
    public void myProfileButtonAsksForLoginThenOpensTheProfileTab() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        View page = page(main, R.id.jnzj_btn);
        assertEquals("LoginActivity", open(page.findViewById(R.id.jnzj_btn)));
        Host.login("13800000001");
        page.findViewById(R.id.jnzj_btn).performClick();
        Host.waitFor(() -> frag(main, ProfileFrag.class) != null && frag(main, ProfileFrag.class).isVisible());
    }

    @Test
    public void pullingDownReloadsThePage() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        page(main, R.id.hot_product_layout);
        int users = Integer.parseInt(new JsonParser().parse(Host.post("api/page/index", "")).getAsJsonObject().getAsJsonObject("data").get("users_count").getAsString());
        Host.waitFor(() -> Host.text(page(main, R.id.ljnr_tv).findViewById(R.id.ljnr_tv)).equals(users + "\n"));
        Host.post("api/user/sendsms", "mobile=13900001010");
        Host.post("api/user/mobilelogin", "mobile=13900001010&yzm=" + SERVER.smsCode("13900001010"));
        drag(main.findViewById(R.id.out_recycler_view), 600);
        Host.waitFor(() -> Host.text(page(main, R.id.ljnr_tv).findViewById(R.id.ljnr_tv)).equals((users + 1) + "\n"));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndItsRetryReloads() throws Exception {
        SERVER.down("api/page/index");
        try {
            MainActivity main = Host.start(MainActivity.class, new Intent());
            View page = page(main, R.id.err_layout);
            assertTrue(!page.findViewById(R.id.container_layout).isShown());
            SERVER.down();
            page.findViewById(R.id.item_err_iv).performClick();
            page(main, R.id.hot_product_layout);
        } finally {
            SERVER.down();
        }
    }
}
