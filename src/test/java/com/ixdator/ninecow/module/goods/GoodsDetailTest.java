/*
 * Drives the goods detail screen under Robolectric against the test server from Host. Each test
 * opens GoodsInfoAct with a goods id and waits until the my-shop icon carries a tag, which marks
 * that the detail has arrived. It then clicks, drags and selects tabs, and checks the views, the
 * intents started and the forms the server last received. Helpers read tab pages from the pager's
 * adapter, tell icons apart by the resource they were created from, and read the centre colour of
 * loaded pictures. Every screen opened through open is kept in opened, so that the After method
 * can finish it.
 */
package com.ixdator.ninecow.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.module.goods.adapter.GoodsDetailBannerPagerAdapter;
import com.ixdator.ninecow.module.goods.bean.GoodsImageBean;
import com.ixdator.ninecow.module.goods.event.RefreshCartNumEvent;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.order.view.OrderAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Goods detail: the screen and its four tabs, the spec sheet and cart, buy now, collect, my shop, share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailTest extends Host {

    /**
     * Every GoodsInfoAct started through open, in start order, which closeScreens finishes after
     * each test; the share sheet returned by next is not added here.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** The screens close, so that the next start destroys them and they hear no more events. */
    @After
    public void closeScreens() throws Exception {
        // answers on their way land here, not in the next test (a signed-out answer would sign it out)
        Host.landAnswers();
        // Finishing comes after landAnswers, so replies still in flight reach screens that exist
        // rather than arriving during the next test.
        for (Activity act : opened) act.finish();
    }

    /** Opens the goods as the app does and waits until the detail is shown. */
    private GoodsInfoAct open(String id) throws Exception {
        // The id travels as a string extra under key_goods_id, the same key the hot-goods and
        // recommendation taps are checked to carry.
        GoodsInfoAct act = start(GoodsInfoAct.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAct.class).putExtra("key_goods_id", id));
        opened.add(act);
        // The tag of niuo_iv is the ready signal: the tests read it as "no" or "yes" once the
        // detail is in, so while it is null the screen is still waiting.
        waitFor(() -> act.findViewById(R.id.niuo_iv).getTag() != null);
        return act;
    }

    /** The view of tab i. */
    private static View page(GoodsInfoAct act, int i) {
        ViewPager pager = act.findViewById(R.id.viewpager);
        // The result is null while tab i's fragment has no view yet, which is why the
        // recommendations wait checks page(act, 3) for null first.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static int icon(Activity act, int id) {
        // Compares the resource id Robolectric recorded when the drawable was made, so clt_icon
        // and clt_h_icon are told apart without reading pixels.
        return shadowOf(((ImageView) act.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String shown(View root, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drawn over the view from y = from to y = to. */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten moves, 20 ms apart, each a further tenth of the way; from 300 to 50 the finger
        // passes 275, 250 and so on down to 50, and the up follows at 220 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, to, 0));
        // Runs the main looper 500 ms ahead, so the work the release sets off is finished before
        // the test reads anything.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The colour in the middle of the picture the view shows, once it shows one. */
    private static int colour(View view) {
        android.graphics.drawable.Drawable picture = ((ImageView) view).getDrawable();
        // Gives 0 while the view holds a placeholder or nothing, so a wait on a given colour keeps
        // waiting until a bitmap is loaded.
        if (!(picture instanceof android.graphics.drawable.BitmapDrawable)) return 0;
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) picture).getBitmap();
        // Only the centre pixel is read; that is the value the tests compare with 0xFF64B5F6 and
        // 0xFFF48FB1.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether the view starts below the title bar that the tabs other than the goods show. */
    private static boolean belowTheBar(GoodsInfoAct act, View view) {
        // Lets pending layout settle for 100 ms before any screen position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View bar = act.findViewById(R.id.top_bar_row);
        int[] barAt = new int[2], at = new int[2];
        bar.getLocationOnScreen(barAt);
        view.getLocationOnScreen(at);
        // Compares top edges on screen; with the bar at y 80 and 48 high, the view must start at y
        // 128 or lower down.
        return at[1] >= barAt[1] + bar.getHeight();
    }

    private static Intent started() {
        // Takes an intent from Robolectric's record of started screens so it is not seen again;
        // with none recorded the result is null and the caller's getComponent throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheGoodsWithItsClip() throws Exception {
        login("13912000001");
        // a clip whose download breaks off is not kept: the next visit fetches it whole
        File clip = new File(FileUtils.getDir("tempdata"), "1");
        clip.delete();
        SERVER.down("clip/goods_1.mp4");
        try {
            // open waits only for the detail, so it returns even though the clip fails.
            open("1");
        } finally {
            // The finally block restores the server even when open throws, so the second open and
            // later tests get the clip.
            SERVER.down();
        }
        assertFalse(clip.exists());
        GoodsInfoAct act = open("1");
        View info = page(act, 0);
        waitFor(() -> text(info).contains("阿青"));
        String shown = text(info);
        // The expected run is the price, the tax, the 12.00 amount, the name, the subtitle and the
        // service line, joined by newlines as text renders them.
        assertTrue(shown, shown.contains("￥99.00\n(含税￥9.00)\n12.00\n玫瑰保湿面霜\n深层补水 温和不刺激\n正品保障 七天无理由\n"));
        assertTrue(shown, shown.contains("晒单评价(3)\n阿青\n很滋润，回购了。\n"));
        assertTrue(shown, shown.contains("清透防晒乳\n79.00\n"));
        TabLayout tabs = act.findViewById(R.id.tablayout);
        // Index 3 is the recommendations page that the tabs test later reads through page(act, 3).
        assertEquals("推荐", tabs.getTabAt(3).getText());
        // the clip is cached and leads the banner: video page + two photos
        assertTrue(clip.length() > 0);
        assertEquals(3, ((ViewPager) info.findViewById(R.id.banner_pager)).getAdapter().getCount());
        info.findViewById(R.id.play_btn).performClick();
        // The player is given the cached file's path rather than a server address, so it plays the
        // copy checked above.
        assertEquals(clip.getAbsolutePath(), shadowOf((VideoView) info.findViewById(R.id.vView)).getVideoURIString());
        // a new user: nothing in the cart, not collected, not in the shop
        assertEquals(View.GONE, act.findViewById(R.id.cart_warm_tv).getVisibility());
        assertEquals(R.mipmap.clt_icon, icon(act, R.id.clt_iv));
        // "no" is the tag when the goods are not in the user's shop; the collect test sees "yes"
        // once they are added.
        assertEquals("no", act.findViewById(R.id.niuo_iv).getTag());
        screen(act, "goods-1");
        // a banner of five photos, swiped page by page to the last and back
        List<GoodsImageBean> photos = new ArrayList<>();
        for (int i = 0; i < 5; i++) photos.add(new GoodsImageBean());
        ViewPager banner = info.findViewById(R.id.banner_pager);
        // The adapter gets null and five empty beans, so only paging is exercised here, not what
        // the photos show.
        banner.setAdapter(new GoodsDetailBannerPagerAdapter(null, act, photos));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With smoothScroll false each setCurrentItem lands at once, so the eight steps run
        // forward to page 4 and back to 0.
        for (int page : new int[] {1, 2, 3, 4, 3, 2, 1, 0}) banner.setCurrentItem(page, false);
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void goodsWithoutCommentsOrTaxHideThemAndHotGoodsOpen() throws Exception {
        // Goods 2 has no comments, no tax and a single banner picture, as the hidden views and the
        // count of 1 show.
        GoodsInfoAct act = open("2");
        View info = page(act, 0);
        assertEquals(View.GONE, info.findViewById(R.id.comment_layout).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tax_price_tv).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.reward_tv).getVisibility());
        assertEquals(1, ((ViewPager) info.findViewById(R.id.banner_pager)).getAdapter().getCount());
        ViewGroup hot = info.findViewById(R.id.recommand_gv);
        // Hot goods come after the detail; reading child 1 before three children exist would race
        // with their arrival.
        waitFor(() -> hot.getChildCount() == 3);
        assertEquals("高山红茶礼盒", shown(hot.getChildAt(1), R.id.goods_name_tv));
        hot.getChildAt(1).findViewById(R.id.root_view).performClick();
        Intent next = started();
        assertEquals(GoodsInfoAct.class.getName(), next.getComponent().getClassName());
        // Goods ids are strings in the intent, so "3" is compared rather than a number.
        assertEquals("3", next.getStringExtra("key_goods_id"));
    }

    @Test
    public void pullingUpAtTheEndShowsTheDetailsPage() throws Exception {
        GoodsInfoAct act = open("1");
        View info = page(act, 0);
        View slide = info.findViewById(R.id.slidedetails);
        // the user scrolls the goods page to its end, then pulls on
        for (int i = 0; i < 20 && shown(info, R.id.goods_info_pull_tv).startsWith("上拉"); i++) drag(slide, 300, 50);
        assertEquals("下拉查看商品信息", shown(info, R.id.goods_info_pull_tv));
        long t = SystemClock.uptimeMillis();
        // False means the outer tab pager does not take the touch while the details page shows, so
        // vertical drags stay with the inner view.
        assertFalse(act.findViewById(R.id.viewpager).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        // The third back-page tab switches which web view is visible; its text is loaded as data
        // with a base URL, hence getLastLoadDataWithBaseURL.
        info.findViewById(R.id.top_tap_layout_3).performClick();
        WebView service = info.findViewById(R.id.goods_info_behid_webview3);
        assertEquals(View.VISIBLE, service.getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.goods_info_behid_webview1).getVisibility());
        assertEquals("<p>七天无理由退换。</p>", shadowOf(service).getLastLoadDataWithBaseURL().data);
        // Dragging down from 50 to 300 brings the front page back along with its pull label.
        drag(slide, 50, 300);
        assertEquals("上拉查看商品详情", shown(info, R.id.goods_info_pull_tv));
    }

    /**
     * The 800 by 1280 dp screen lets goods 2's short page fit, which the canScrollVertically check
     * confirms before the single drag.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void onATallScreenAShortPageOpensItsDetailsWithoutScrolling() throws Exception {
        GoodsInfoAct act = open("2");
        View info = page(act, 0);
        waitFor(() -> ((ViewGroup) info.findViewById(R.id.recommand_gv)).getChildCount() == 3);
        assertFalse(info.findViewById(R.id.slidedetails_front).canScrollVertically(1));
        // Because the front cannot scroll down, one drag from 900 to 100 flips to the back page,
        // where goods 1 needed repeated drags.
        drag(info.findViewById(R.id.slidedetails), 900, 100);
        assertEquals("下拉查看商品信息", shown(info, R.id.goods_info_pull_tv));
    }

    @Test
    public void tabsShowDetailsCommentsAndRecommendations() throws Exception {
        GoodsInfoAct act = open("1");
        TabLayout tabs = act.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        View details = page(act, 1);
        // The details tab sits under the title bar shown on every tab except the goods tab, so its
        // own tab strip must begin below that bar.
        assertTrue(belowTheBar(act, details.findViewById(R.id.top_tap_layout_2)));
        details.findViewById(R.id.top_tap_layout_2).performClick();
        WebView spec = details.findViewById(R.id.webview2);
        assertEquals(View.VISIBLE, spec.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.webview1).getVisibility());
        assertEquals("<p>50ml / 100ml</p>", shadowOf(spec).getLastLoadDataWithBaseURL().data);
        // "more comments" on the goods tab leads to the comments from api/comment/lists
        tabs.getTabAt(0).select();
        page(act, 0).findViewById(R.id.scan_more_comment).performClick();
        // Index 2 is the comments tab; "more comments" turns the outer pager to it.
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        ViewGroup comments = page(act, 2).findViewById(R.id.list_view);
        waitFor(() -> comments.getChildCount() == 3);
        // The comments request sends the opened goods id as form field goods_id.
        assertEquals("1", SERVER.lastForm("api/comment/lists").get("goods_id"));
        View first = comments.getChildAt(0);
        assertTrue(belowTheBar(act, first));
        assertEquals("阿青\n很滋润，回购了。\n50ml  数量1  2019-06-02 10:20\n", text(first));
        assertEquals(5, ((ViewGroup) first.findViewById(R.id.score_layout)).getChildCount());
        // The reviewer's picture loads later; colour stays 0 until a bitmap arrives, so the wait
        // ends only on the expected colour.
        waitFor(() -> colour(first.findViewById(R.id.goods_comment_head_img)) == 0xFF64B5F6);
        assertEquals(1, ((android.widget.GridView) first.findViewById(R.id.nest_gv)).getAdapter().getCount());
        // The second comment has no pictures, so its nested grid is hidden rather than shown
        // empty.
        assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.nest_gv).getVisibility());
        // "more recommendations": the list from api/goods/recommends; a tap opens that goods
        tabs.getTabAt(0).select();
        page(act, 0).findViewById(R.id.scan_more_recommand).performClick();
        // Adapter count and child count differ because a GridView lays out only the rows that fit,
        // so the wait also needs more than two children before child 2 is read.
        waitFor(() -> page(act, 3) != null && ((android.widget.GridView) page(act, 3).findViewById(R.id.recommand_gv)).getCount() == 5
                && ((ViewGroup) page(act, 3).findViewById(R.id.recommand_gv)).getChildCount() > 2);
        ViewGroup recommends = page(act, 3).findViewById(R.id.recommand_gv);
        assertEquals("每日坚果混合装", shown(recommends.getChildAt(2), R.id.goods_name_tv));
        assertTrue(belowTheBar(act, recommends.getChildAt(0)));
        recommends.getChildAt(2).findViewById(R.id.root_view).performClick();
        assertEquals("4", started().getStringExtra("key_goods_id"));
    }

    /**
     * Counts RefreshCartNumEvent posts while this test instance is registered; JUnit makes a new
     * instance for each test, so it starts at 0.
     */
    private int refreshes;

    /**
     * EventBus calls this for each RefreshCartNumEvent posted between the register and unregister
     * calls in the cart test.
     */
    @Subscribe
    public void onRefreshCart(RefreshCartNumEvent event) {
        refreshes++;
    }

    @Test
    public void specSheetShowsTheChosenSkuAndAddsItToTheCart() throws Exception {
        login("13912000005");
        GoodsInfoAct act = open("1");
        // The screen's add button only opens the spec sheet; the sheet's own add_cart_btn sends
        // the request.
        act.findViewById(R.id.add_to_shopping_car).performClick();
        View sheet = act.findViewById(R.id.include_buy_msg);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("玫瑰保湿面霜", shown(sheet, R.id.sku_goods_name_tv));
        assertEquals("赚12.00", shown(sheet, R.id.goods_price_new_tv));
        assertEquals("￥99.00(含税￥9.00)", shown(sheet, R.id.goods_price_tv));
        // The 数量 figure follows the chosen sku (20 for 50ml, 5 for 100ml) and is separate from the
        // count the sheet sends.
        assertEquals("已选:50ml  数量:20", shown(sheet, R.id.sku_msg_tv));
        ViewGroup grid = sheet.findViewById(R.id.grid_view);
        waitFor(() -> grid.getChildCount() == 2);
        // Choosing the second sku changes the sheet's price, tax and summary, and the price on the
        // goods page too.
        grid.getChildAt(1).performClick();
        assertEquals("￥169.00(含税￥15.00)", shown(sheet, R.id.goods_price_tv));
        assertEquals("已选:100ml  数量:5", shown(sheet, R.id.sku_msg_tv));
        waitFor(() -> colour(sheet.findViewById(R.id.goods_act_goods_img)) == 0xFFF48FB1);
        screen(act, "goods-sku");
        assertEquals("￥169.00", shown(page(act, 0), R.id.price_tv));
        // the count stops at 1
        for (int id : new int[] {R.id.reduce_count, R.id.add_count, R.id.add_count, R.id.reduce_count}) sheet.findViewById(id).performClick();
        assertEquals("2", shown(sheet, R.id.goods_count_tv));
        // Registered only around the cart request, so refreshes counts just this one add.
        EventBus.getDefault().register(this);
        sheet.findViewById(R.id.add_cart_btn).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        Map<String, String> form = SERVER.lastForm("api/cart/add");
        // 102 is the sku chosen above; the form sends the goods id, that sku id and the count of
        // 2.
        assertEquals("1/102/2", form.get("goods_id") + "/" + form.get("goods_sku_id") + "/" + form.get("goods_num"));
        assertEquals(1, refreshes);
        // The badge changes only after the refresh, so the wait checks both its text and that it
        // is shown.
        waitFor(() -> "2".equals(shown(act.findViewById(R.id.root_layout), R.id.cart_warm_tv)) && act.findViewById(R.id.cart_warm_tv).isShown());
    }

    @Test
    public void buyNowOrdersTheChosenSkuAndCount() throws Exception {
        login("13912000006");
        GoodsInfoAct act = open("3");
        act.findViewById(R.id.add_to_shopping_car).performClick();
        View sheet = act.findViewById(R.id.include_buy_msg);
        // The weights grid is in the fourth spec row, index 3, of goods 3's sku layout.
        ViewGroup weights = ((ViewGroup) sheet.findViewById(R.id.sku_layout)).getChildAt(3).findViewById(R.id.grid_view);
        waitFor(() -> weights.getChildCount() == 2);
        weights.getChildAt(1).performClick();
        assertEquals("已选:原味 500g  数量:10", shown(sheet, R.id.sku_msg_tv));
        sheet.findViewById(R.id.add_count).performClick();
        // The two adds raise the count from 1 to 3.
        sheet.findViewById(R.id.add_count).performClick();
        // Closing the sheet keeps the choice; buy now still orders sku 302 with a count of 3.
        sheet.findViewById(R.id.dismiss_buy_msg).performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        act.findViewById(R.id.buy_now).performClick();
        Intent order = started();
        assertEquals(OrderAct.class.getName(), order.getComponent().getClassName());
        assertEquals("goods", order.getStringExtra("key_type"));
        // The order payload is a JSON array with one entry, and all three fields are strings.
        assertEquals("[{\"goods_id\":\"3\",\"goods_sku_id\":\"302\",\"goods_num\":\"3\"}]", order.getStringExtra("key_bean"));
    }

    @Test
    public void signedOutTheUserIsSentToLogin() throws Exception {
        // the app keeps its preferences open across tests: sign out as the app does
        PreferenceUtils.cleanUserInfo();
        GoodsInfoAct act = open("4");
        // These three buttons check the login on the device, so each tap starts LoginActivity at
        // once and is read without waiting.
        for (int id : new int[] {R.id.buy_now, R.id.niuo_btn, R.id.go2_cart_btn}) {
            act.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
        // collect and add to cart check nothing here: the server refuses (code -1) and the app asks for login
        act.findViewById(R.id.add_to_shopping_car).performClick();
        for (int id : new int[] {R.id.clt_btn, R.id.add_cart_btn}) {
            act.findViewById(id).performClick();
            // A wait is needed here because the login screen starts only after the server's
            // refusal arrives.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void collectsAndAddsToMyShopAsTheServerSays() throws Exception {
        login("13912000007");
        GoodsInfoAct act = open("5");
        act.findViewById(R.id.clt_btn).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.clt_h_icon, icon(act, R.id.clt_iv));
        act.findViewById(R.id.niuo_btn).performClick();
        waitFor(() -> "已加入我的小店".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.detail_niuo_h_icon, icon(act, R.id.niuo_iv));
        // opened again, both icons come from the server
        act.finish();
        GoodsInfoAct again = open("5");
        assertEquals(R.mipmap.clt_h_icon, icon(again, R.id.clt_iv));
        assertEquals("yes", again.findViewById(R.id.niuo_iv).getTag());
        again.findViewById(R.id.clt_btn).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.clt_icon, icon(again, R.id.clt_iv));
        again.findViewById(R.id.niuo_btn).performClick();
        waitFor(() -> "已移出我的小店".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.detail_niuo_n_icon, icon(again, R.id.niuo_iv));
    }

    @Test
    public void cartButtonOpensTheCartPageAndShareOffersWeChat() throws Exception {
        login("13912000008");
        GoodsInfoAct act = open("1");
        act.findViewById(R.id.go2_cart_btn).performClick();
        Intent cart = started();
        assertEquals("购物车", cart.getStringExtra("key_title"));
        // The cart is a web page whose title and address come as the extras key_title and key_url.
        assertEquals("http://app.mall.example/html/index.html#/myCart", cart.getStringExtra("key_url"));
        act.findViewById(R.id.share_btn).performClick();
        Activity sheet = next();
        assertEquals(ShareActivity.class, sheet.getClass());
        ViewGroup buttons = sheet.findViewById(R.id.share_layout);
        assertEquals("微信好友\n朋友圈\n", text(buttons));
        // The share details travel to the sheet as a serialized ShareInfoBean under
        // key_share_info.
        ShareInfoBean share = (ShareInfoBean) sheet.getIntent().getSerializableExtra("key_share_info");
        assertEquals("玫瑰保湿面霜", share.getShareTitle());
        assertTrue(share.getShareUrl(), share.getShareUrl().contains("goods_id=1"));
        // no WeChat app here: the request goes to the SDK, which has nowhere to send it; the sheet closes once
        // the goods picture is loaded and shared
        buttons.getChildAt(0).performClick();
        waitFor(sheet::isFinishing);
    }
}
