/*
 * Opens MainActivity, moves the home frame to its fourth category tab and checks that category's
 * goods list. It covers the first page of ten rows and a tap on a row, a failed pull-up that adds
 * nothing, a pull-up that appends page 2, and a pull-down that replaces the list with page 1.
 */
package com.ixdator.ninecow.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView;
import com.ixdator.ninecow.module.home.view.HomeCateFrag;
import com.ixdator.ninecow.module.main.view.HomeFrag;
import com.ixdator.ninecow.module.main.view.MainActivity;

import org.junit.Test;

/** A category's goods list (HomeCateFrag) as the home frame's category tab shows it. */
public class HomeCateTest extends Host {

    /**
     * Several category fragments can be attached at once, so only the one marked visible to the
     * user and holding a view counts; null means none is ready yet.
     */
    static HomeCateFrag shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCateFrag && f.getUserVisibleHint() && f.getView() != null) return (HomeCateFrag) f;
        }
        return null;
    }

    @Test
    public void aCategoryTabListsItsGoodsPageByPage() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        HomeIndexTest.page(main, R.id.hot_product_layout);
        Host.waitFor(() -> HomeIndexTest.frag(main, HomeFrag.class).getView().<TabLayout>findViewById(R.id.tablayout).getTabCount() == 4);
        // the user taps the tab "家居" (category 3)
        HomeIndexTest.frag(main, HomeFrag.class).getView().<TabLayout>findViewById(R.id.tablayout).getTabAt(3).select();
        Host.waitFor(() -> shown(main) != null && shown(main).getView().<PullToRefreshListView>findViewById(R.id.list_view).getRefreshableView().getChildCount() > 0);
        PullToRefreshListView frame = shown(main).getView().findViewById(R.id.list_view);
        ListView list = frame.getRefreshableView();
        assertEquals(10, list.getCount());
        // Lines starting with 赚: are removed before comparing, so the check does not depend on
        // that amount.
        assertEquals("纯棉四件套\nA类纯棉 亲肤透气\n￥299.00\n", Host.text(list.getChildAt(0)).replaceAll("赚:.*\n", ""));
        assertEquals("GoodsInfoAct 5", HomeIndexTest.open(list.getChildAt(0)));
        // pull up at the end: the next page is added below, also after a pull-up that failed
        list.setSelection(9);
        Host.waitFor(() -> !list.canScrollVertically(1));
        // With the list at its end and the list endpoint down, the pull-up must end its refresh
        // without adding rows, so the next pull still asks for page 2.
        SERVER.down("api/goods/lists");
        try {
            HomeIndexTest.drag(frame, -600);
            Host.waitFor(() -> !frame.isRefreshing());
        } finally {
            SERVER.down();
        }
        HomeIndexTest.drag(frame, -600);
        // 16 rows means page 2 added six goods below the first ten.
        Host.waitFor(() -> list.getCount() == 16);
        assertEquals("2", SERVER.lastForm("api/goods/lists").get("page"));
        // pull down at the top: page 1 again, in place of the list
        list.setSelection(0);
        Host.waitFor(() -> !list.canScrollVertically(-1));
        HomeIndexTest.drag(frame, 600);
        // Both conditions must hold: the list is back to 10 rows and the last request was for page
        // 1.
        Host.waitFor(() -> list.getCount() == 10 && "1".equals(SERVER.lastForm("api/goods/lists").get("page")));
        assertTrue(Host.text(list).startsWith("纯棉四件套"));
    }
}
