/*
 * Robolectric tests of the search screen and the picture viewer it leads to. open starts SearchAct
 * with a keyword, as the home search box does, and waits until the materials request for that
 * exact keyword reaches the test server. results then waits until a tab shows either its list with
 * some text or its no-result view, and returns that tab's text. tab finds a tab's root view by
 * fragment class and stays null until the fragment and its view exist, which the waits rely on.
 * Tests compare the tab texts, load more pages by pulling up, and drive the viewer with hand-made
 * touch events.
 */
package com.ixdator.ninecow.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.ixdator.ninecow.module.discovery.DiscoveryTest;
import com.ixdator.ninecow.module.home.HomeIndexTest;
import com.ixdator.ninecow.module.main.view.ScanNetPicAct;
import com.ixdator.ninecow.module.main.view.SearchAct;
import com.ixdator.ninecow.module.main.view.SearchDiscoveryFrag;
import com.ixdator.ninecow.module.main.view.SearchGoodsFrag;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Search (SearchAct: goods and material tabs) opened as the home search box opens it, and the picture viewer. */
public class SearchTest extends Host {

    /**
     * Returns the root view of the first fragment of the given class. Returns null until that
     * fragment is added, or while it has no view.
     */
    static View tab(SearchAct search, Class<? extends Fragment> type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** What the tab shows once its list or its no-result view is shown. */
    static String results(SearchAct search, Class<? extends Fragment> type) throws Exception {
        // The tab counts as done when its no-result view is shown, or when its list is shown and
        // the tab has text. An empty list does not count, since its rows may not have arrived yet.
        Host.waitFor(() -> tab(search, type) != null && (tab(search, type).findViewById(R.id.null_layout).isShown()
                || ((View) tab(search, type).findViewById(R.id.recycler_view)).isShown() && Host.text(tab(search, type)).length() > 0));
        // The text is read again after the wait, so it reflects the tab at that moment.
        return Host.text(tab(search, type));
    }

    static SearchAct open(String keywords) throws Exception {
        // Started with nothing but the keyword extra.
        SearchAct search = Host.start(SearchAct.class, new Intent().putExtra("key_keywords", keywords));
        // Both tabs search when the screen starts. Waiting for the materials request with the same
        // k makes sure this keyword's search is under way, not an earlier one.
        Host.waitFor(() -> tab(search, SearchDiscoveryFrag.class) != null && SERVER.lastForm("api/page/search") != null
                && keywords.equals(SERVER.lastForm("api/page/search").get("k")));
        return search;
    }

    @Test
    public void findsGoodsAndMaterialsOfTheKeywordAndOpensAGoodsRow() throws Exception {
        SearchAct search = open("玫瑰");
        String goods = results(search, SearchGoodsFrag.class);
        // The first argument is the failure message, so a failed check prints the tab's whole
        // text.
        assertTrue(goods, goods.contains("玫瑰保湿面霜") && !goods.contains("清透防晒乳"));
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        String materials = results(search, SearchDiscoveryFrag.class);
        assertTrue(materials, materials.contains("玫瑰面霜：干皮的救星") && !materials.contains("红茶"));
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(0);
        // The first row of the goods list, taken from the pull-to-refresh frame's inner
        // RecyclerView.
        View row = tab(search, SearchGoodsFrag.class).<PullToRefreshRecyclerView>findViewById(R.id.recycler_view).getRefreshableView().getChildAt(0);
        // The first goods row is expected to open the goods page for id 1.
        assertEquals("GoodsInfoAct 1", HomeIndexTest.open(row));
        // the user taps the search box and searches a new keyword; no material has it
        EditText box = search.findViewById(R.id.search_et);
        box.setText("坚果");
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        // The new keyword reaches both tabs: the goods tab lists the nut item and the materials
        // tab falls back to the no-result text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // results runs inside waitFor, so each poll first waits until the tab shows something,
        // then checks its text.
        Host.waitFor(() -> results(search, SearchGoodsFrag.class).contains("每日坚果混合装")
                && "暂无相关内容\n".equals(results(search, SearchDiscoveryFrag.class)));
        search.findViewById(R.id.cancel_btn).performClick();
        // Cancel closes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void anEmptySearchListsAllGoodsPageByPage() throws Exception {
        SearchAct search = open("玫瑰");
        results(search, SearchGoodsFrag.class);
        // the first keyword's materials land first, so they can't arrive after the empty search's
        results(search, SearchDiscoveryFrag.class);
        // Any other pending answers land here, before the empty search is sent.
        Host.landAnswers();
        EditText box = search.findViewById(R.id.search_et);
        // An empty keyword is still sent as a search, and it lists every goods item.
        box.setText("");
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PullToRefreshRecyclerView frame = tab(search, SearchGoodsFrag.class).findViewById(R.id.recycler_view);
        RecyclerView list = frame.getRefreshableView();
        // The first page holds 20 goods.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // pull up at the end of the first page: the rest is added below
        int[] told = DiscoveryTest.told(list);
        // Pull-up only loads more from the end of the list. The test scrolls to the last item and
        // waits until the list cannot scroll further down.
        list.scrollToPosition(19);
        Host.waitFor(() -> !list.canScrollVertically(1));
        // A negative drag is a pull-up, which asks for the next page.
        HomeIndexTest.drag(frame, -600);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The second request asks for page 2. 21 items in all means that page held one item.
        assertEquals("2", SERVER.lastForm("api/page/search").get("page"));
        assertEquals(21, told[0]);
        // the materials tab too: 10 of the 12, then the other 2
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        PullToRefreshRecyclerView frame2 = tab(search, SearchDiscoveryFrag.class).findViewById(R.id.recycler_view);
        RecyclerView materials = frame2.getRefreshableView();
        // The materials tab shows 10 items per page, so its 12 items come as 10 and then 2.
        Host.waitFor(() -> materials.getAdapter().getItemCount() == 10 && materials.isShown());
        told = DiscoveryTest.told(materials);
        materials.scrollToPosition(9);
        Host.waitFor(() -> !materials.canScrollVertically(1));
        HomeIndexTest.drag(frame2, -600);
        Host.waitFor(() -> materials.getAdapter().getItemCount() == 12);
        assertEquals(12, told[0]);
    }

    @Test
    public void aKeywordWithNoResultShowsTheNoResultView() throws Exception {
        SearchAct search = open("不存在的东西");
        // Neither tab finds anything, so each shows only the no-result line.
        assertEquals("暂无相关内容\n", results(search, SearchGoodsFrag.class));
        assertEquals("暂无相关内容\n", results(search, SearchDiscoveryFrag.class));
    }

    @Test
    public void aMaterialPictureOpensTheViewerThatSwipesAndClosesOnATap() throws Exception {
        // This keyword finds a material with three pictures.
        SearchAct search = open("玫瑰面霜");
        results(search, SearchDiscoveryFrag.class);
        GridView pictures = tab(search, SearchDiscoveryFrag.class).findViewById(R.id.nest_gv);
        Host.waitFor(() -> pictures.getChildCount() == 3);
        // Taps the second picture, at position 1.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        ScanNetPicAct viewer = (ScanNetPicAct) Host.next();
        // Lets the viewer's posted work run for 100 ms before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All three pictures are passed to the viewer, and the title counts from 1, so position 1
        // reads 2/3.
        assertEquals(3, ((ArrayList<?>) viewer.getIntent().getSerializableExtra("key_bean")).size());
        TextView title = viewer.findViewById(R.id.title_tv);
        assertEquals("2/3", title.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.scan_pic_main_vp);
        // a finger swipes to the left: the next picture
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The touch goes down at 90% of the width. Eight moves 10 ms apart then step 10% left
        // each, reaching 10%, and the finger lifts there: a quick 80% leftward swipe that turns
        // one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // Lets the pager finish settling on the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3/3", title.getText().toString());
        View picture = pager.getChildAt(0);
        // The page on show is the child whose left edge is nearest the scroll offset. A child's
        // index need not match its page position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Math.abs(pager.getChildAt(i).getLeft() - pager.getScrollX()) < Math.abs(picture.getLeft() - pager.getScrollX())) picture = pager.getChildAt(i);
        }
        picture = picture.findViewById(R.id.image);
        t = SystemClock.uptimeMillis();
        // A quick down and up at one point makes a single tap on the picture.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The viewer does not close on the tap itself. It closes only after idling 400 ms.
        assertFalse(viewer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(viewer.isFinishing());
    }
}
