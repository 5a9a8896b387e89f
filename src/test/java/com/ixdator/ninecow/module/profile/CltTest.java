/*
 * Tests the collections screen, reached through the collection row on MainActivity's profile tab.
 * Each test first collects goods and materials for its own account through api/Collection/add. It
 * then opens the screen and switches between its two ViewPager tabs, checking rows, paging, the
 * empty texts and taps on a card. tab returns a page only after its pull-to-refresh list has
 * settled, either with rows or with its empty layout.
 */
package com.ixdator.ninecow.module.profile;

import static com.ixdator.ninecow.module.discovery.DiscoveryTest.drag;
import static com.ixdator.ninecow.module.discovery.DiscoveryTest.files;
import static com.ixdator.ninecow.module.discovery.DiscoveryTest.icon;
import static com.ixdator.ninecow.module.discovery.DiscoveryTest.row;
import static com.ixdator.ninecow.module.discovery.DiscoveryTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.profile.view.CltAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The collections screen, opened from the profile tab's collection row: its goods and material tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CltTest extends Host {

    /** Opens the profile tab, taps its collection row and starts the screen it asks for. */
    static Activity openCollections() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.profile_btn).performClick();
        // clt_row may be absent until the profile tab is built, so the wait checks for null before
        // isShown.
        Host.waitFor(() -> main.findViewById(R.id.clt_row) != null && main.findViewById(R.id.clt_row).isShown());
        main.findViewById(R.id.clt_row).performClick();
        Activity clt = Host.next();
        // The row must open CltAct, the activity Host.next returns.
        assertEquals(CltAct.class, clt.getClass());
        return clt;
    }

    /** The page of a tab (0 goods, 1 material), after tapping the tab and its first page arriving. */
    static View tab(Activity clt, int index) throws Exception {
        ((ViewGroup) ((TabLayout) clt.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(index).performClick();
        // The tab strip is the TabLayout's first child, with one child per tab in order; after the
        // tap the pager must show the same index.
        ViewPager pager = clt.findViewById(R.id.viewpager);
        Host.waitFor(() -> pager.getCurrentItem() == index);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        PullToRefreshRecyclerView list = page.findViewById(R.id.recycler_view);
        // A page is ready once its list stops refreshing and either has rows or shows null_layout,
        // the empty state.
        Host.waitFor(() -> !list.isRefreshing() && (list.getRefreshableView().getChildCount() > 0 || page.findViewById(R.id.null_layout).isShown()));
        return page;
    }

    static void collect(String type, String id) throws Exception {
        // In these tests type 1 is goods and type 2 is material; the token ties the collection to
        // the signed-in user.
        Host.post("api/Collection/add", "type=" + type + "&obj_id=" + id + "&token=" + PreferenceUtils.getUserID());
    }

    @Test
    public void goodsAndMaterialTabsPageOpenDetailAndUncollect() throws Exception {
        Host.login("13800001201");
        collect("1", "4");
        collect("1", "2");
        // Twelve materials need two pages, since the first holds ten.
        for (int id = 1; id <= 12; id++) collect("2", String.valueOf(id));
        Activity clt = openCollections();
        RecyclerView goods = ((PullToRefreshRecyclerView) tab(clt, 0).findViewById(R.id.recycler_view)).getRefreshableView();
        // Goods are listed newest first: 4 then 2 were collected, so row 0 opens GoodsInfoAct with
        // key_goods_id 2.
        assertEquals(2, goods.getAdapter().getItemCount());
        settle();
        Host.screen(clt, "collections-goods");
        row(goods, 0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("key_goods_id"));

        PullToRefreshRecyclerView materials = tab(clt, 1).findViewById(R.id.recycler_view);
        RecyclerView list = materials.getRefreshableView();
        assertEquals(10, list.getAdapter().getItemCount());
        settle();
        Host.screen(clt, "collections-materials");
        row(list, 9);
        // Pulling the list loads the next page; the wait ends at twelve items with refreshing
        // done, and the last lists request asked for page 2.
        drag(materials, 400, 50);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12 && !materials.isRefreshing());
        assertEquals("2", SERVER.lastForm("api/Collection/lists").get("page"));

        // un-collecting flips the card in place
        View card = row(list, 11);
        assertEquals("新人专享券上线啦。", Host.text(card.findViewById(R.id.content_tv)).trim());
        String likes = Host.text(card.findViewById(R.id.clt_tv));
        card.findViewById(R.id.clt_tv).performClick();
        // The wait rereads row 11 on each check until its count text differs from before the tap.
        Host.waitFor(() -> !Host.text(row(list, 11).findViewById(R.id.clt_tv)).equals(likes));
        assertEquals("1", SERVER.lastForm("api/Collection/cancel").get("obj_id"));
        // The icon turns back to clt_icon and the list still holds twelve items, so the card stays
        // in place.
        assertEquals(R.mipmap.clt_icon, icon(row(list, 11)));
        assertEquals(12, list.getAdapter().getItemCount());

        // the card's picture and download work here too
        GridView pictures = row(list, 11).findViewById(R.id.nest_gv);
        // Tapping the first picture opens a viewer titled 1/1.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertEquals("1/1", Host.text(Host.next().findViewById(R.id.title_tv)).trim());
        // Download adds one file under download, counted before and after, and toasts when done.
        int saved = files("download");
        row(list, 11).findViewById(R.id.download_tv).performClick();
        Host.waitFor(() -> "下载完成，请在相册查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved + 1, files("download"));
    }

    @Test
    public void nothingCollectedShowsTheEmptyTexts() throws Exception {
        Host.login("13800001202");
        Activity clt = openCollections();
        // Each empty tab shows only its empty text.
        assertEquals("暂无收藏商品\n", Host.text(tab(clt, 0)));
        assertEquals("暂无收藏素材\n", Host.text(tab(clt, 1)));
        settle();
        Host.screen(clt, "collections-empty");
    }
}
