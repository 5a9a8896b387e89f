/*
 * Tests the main screen's discovery tab. This covers its feed with the tag header, paging by
 * pulling up, tag filtering sent as stype_id, and the actions on a card: collect, picture viewer,
 * download, copy and share. Public static helpers open the feed, bring rows into view, drag a
 * finger, wait, and count cards, notified adapter rows and written files, so other tests can reuse
 * them. Results are read from the UI through Host.text and from the form the server last received
 * through SERVER.lastForm.
 */
package com.ixdator.ninecow.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.ShareActivity;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.profile.view.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The discovery tab: its feed with the tag filter and paging, and the actions on a material card.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryTest extends Host {

    /** Opens the main screen's discovery tab and waits for its feed; returns the pull-to-refresh list. */
    public static PullToRefreshRecyclerView openFeed() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.discovery_btn).performClick();
        // This polls, because the tab's pull-to-refresh list is not in place right after the tab
        // is clicked.
        Host.waitFor(() -> main.findViewById(R.id.recycler_view) instanceof PullToRefreshRecyclerView);
        PullToRefreshRecyclerView feed = main.findViewById(R.id.recycler_view);
        // More than one child means the tag header plus at least one card, and no refresh running
        // means the first page has landed.
        Host.waitFor(() -> feed.getRefreshableView().getChildCount() > 1 && !feed.isRefreshing());
        return feed;
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first lets the list bind the row, since findViewHolderForAdapterPosition gives
        // null for a position that is not laid out.
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragged from y0 to y1 over the view, as a user pulls the list. */
    public static void drag(View view, float y0, float y1) throws Exception {
        // Every event shares the down time t; the moves follow 10 ms apart, and the up follows 10
        // ms after the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps: from 400 to 50, step 1 is at 365, step 5 at 225 and step 10 at 50.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** Lets a second pass, so running animations end. */
    public static void settle() throws Exception {
        // The deadline is fixed once, and the test then polls until uptime passes it.
        long end = SystemClock.uptimeMillis() + 1000;
        Host.waitFor(() -> SystemClock.uptimeMillis() > end);
    }

    /** The cards in the feed, the tag header not counted. */
    public static int cards(PullToRefreshRecyclerView feed) {
        // Position 0 of the adapter is the tag header, so it is taken off the count.
        return feed.getRefreshableView().getAdapter().getItemCount() - 1;
    }

    @Test
    public void tagsFilterTheFeedAndPullUpLoadsTheNextPage() throws Exception {
        // The feed is opened logged out.
        PreferenceUtils.cleanUserInfo();
        PullToRefreshRecyclerView feed = openFeed();
        RecyclerView list = feed.getRefreshableView();
        ViewGroup tags = row(list, 0).findViewById(R.id.flow_layout);
        assertEquals("好物推荐\n使用心得\n活动海报\n", Host.text(tags));
        // The first page holds 10 cards.
        assertEquals(10, cards(feed));
        Host.screen((Activity) feed.getContext(), "discovery");

        // the last page: pulling up at the end of the list loads page 2
        int[] told = told(list);
        // Bringing the last card, at position 10, into view puts the pull-up at the end of the
        // list.
        row(list, 10);
        drag(feed, 400, 50);
        Host.waitFor(() -> cards(feed) == 12 && !feed.isRefreshing());
        // 13 is the header plus 12 cards, so the adapter reported every inserted row.
        assertEquals(13, told[0]);
        assertEquals("2", SERVER.lastForm("api/sources/apiLists").get("page"));
        assertEquals("早春护肤三步走。", Host.text(row(list, 12).findViewById(R.id.content_tv)).trim());
        // Page 2 is the last page, so a second pull-up loads nothing and leaves no refresh
        // running.
        drag(feed, 400, 50);
        assertFalse(feed.isRefreshing());

        // two tags: the feed reloads with both
        tags = row(list, 0).findViewById(R.id.flow_layout);
        tags.getChildAt(0).performClick();
        Host.waitFor(() -> !feed.isRefreshing());
        tags.getChildAt(1).performClick();
        // With tags 1 and 2 selected, the feed holds 8 cards, and the ids go comma-joined as 1,2.
        Host.waitFor(() -> !feed.isRefreshing() && cards(feed) == 8);
        assertEquals("1,2", SERVER.lastForm("api/sources/apiLists").get("stype_id"));
        // 9 is the header plus 8 cards, reached through the adapter's notifications.
        assertEquals(9, told[0]);
        // the header bound again, as when the categories answer lands, still shows both tags selected
        list.getAdapter().notifyItemChanged(0);
        settle();
        tags = row(list, 0).findViewById(R.id.flow_layout);
        assertTrue(tags.getChildAt(0).isSelected() && tags.getChildAt(1).isSelected());
        settle();
        Host.screen((Activity) feed.getContext(), "discovery-tags");
        // a second tap takes a tag out
        tags.getChildAt(0).performClick();
        // Only tag 2 is left, which gives 4 cards.
        Host.waitFor(() -> !feed.isRefreshing() && cards(feed) == 4);
        assertEquals("2", SERVER.lastForm("api/sources/apiLists").get("stype_id"));
        assertEquals("红茶的三种冲泡方法。", Host.text(row(list, 1).findViewById(R.id.content_tv)).trim());
        // no tag left: the whole feed again
        tags.getChildAt(1).performClick();
        Host.waitFor(() -> !feed.isRefreshing() && cards(feed) == 10);
        // With no tag selected, the stype_id field is not sent at all.
        assertNull(SERVER.lastForm("api/sources/apiLists").get("stype_id"));
        assertEquals("618 大促海报，转发朋友圈。", Host.text(row(list, 1).findViewById(R.id.content_tv)).trim());
    }

    @Test
    public void cardCollectsShowsPicturesDownloadsCopiesAndShares() throws Exception {
        // Collecting needs a user, so this test logs in first.
        Host.login("13800001101");
        RecyclerView list = openFeed().getRefreshableView();
        TextView clt = row(list, 2).findViewById(R.id.clt_tv);
        // Keeps only the digits of the label, so 收藏(12) gives 12.
        int likes = Integer.parseInt(Host.text(clt).replaceAll("\\D", ""));
        clt.performClick();
        // The label must show one more after collecting; Host.text ends each text with a newline.
        Host.waitFor(() -> Host.text(row(list, 2).findViewById(R.id.clt_tv)).equals("收藏(" + (likes + 1) + ")\n"));
        // The card at position 2 is the material with id 5.
        assertEquals("5", SERVER.lastForm("api/Collection/add").get("obj_id"));
        assertEquals(R.mipmap.clt_h_icon, icon(row(list, 2)));
        row(list, 2).findViewById(R.id.clt_tv).performClick();
        Host.waitFor(() -> Host.text(row(list, 2).findViewById(R.id.clt_tv)).equals("收藏(" + likes + ")\n"));
        // Cancelling sends type 2 for this kind of item.
        assertEquals("2", SERVER.lastForm("api/Collection/cancel").get("type"));
        assertEquals(R.mipmap.clt_icon, icon(row(list, 2)));

        // the second picture opens the viewer at it
        GridView pictures = row(list, 2).findViewById(R.id.nest_gv);
        // The second picture is clicked with position 1 and id 1.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Activity viewer = Host.next();
        // 2/2 means the viewer opened on the second of the card's two pictures.
        assertEquals("2/2", Host.text(viewer.findViewById(R.id.title_tv)).trim());

        int saved = files("download");
        row(list, 2).findViewById(R.id.download_tv).performClick();
        Host.waitFor(() -> "下载完成，请在相册查看".equals(ShadowToast.getTextOfLatestToast()));
        // The card's two pictures are saved as two new files.
        assertEquals(saved + 2, files("download"));

        row(list, 2).findViewById(R.id.copy_tv).performClick();
        assertEquals("文本已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏天必备的清透防晒乳。", clipboard.getText().toString());

        int cached = files("cache_data");
        row(list, 2).findViewById(R.id.share_tv).performClick();
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity sheet = Host.next();
        assertEquals(ShareActivity.class, sheet.getClass());
        assertEquals("微信好友\n朋友圈\n", Host.text(sheet.findViewById(R.id.share_layout)));
        // Sharing saves the card's two pictures into cache_data before the sheet opens.
        assertEquals(cached + 2, files("cache_data"));
    }

    @Test
    public void loggedOutCollectOpensLoginAndACardWithoutPicturesSavesNothing() throws Exception {
        PreferenceUtils.cleanUserInfo();
        RecyclerView list = openFeed().getRefreshableView();
        // The label is kept so it can be compared after the tap.
        String likes = Host.text(row(list, 1).findViewById(R.id.clt_tv));
        row(list, 1).findViewById(R.id.clt_tv).performClick();
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the tap opens login and leaves the count unchanged.
        assertEquals(likes, Host.text(row(list, 1).findViewById(R.id.clt_tv)));

        int saved = files("download");
        View card = row(list, 8);
        assertEquals("五一假期发货安排。", Host.text(card.findViewById(R.id.content_tv)).trim());
        card.findViewById(R.id.download_tv).performClick();
        assertEquals("没有可下载的图片", ShadowToast.getTextOfLatestToast());
        // Waiting a second lets any late write land before the files are counted.
        settle();
        assertEquals(saved, files("download"));
    }

    /** The rows the adapter has told its list of, kept up to date as the list keeps them. */
    public static int[] told(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A one-element array, so the observer can update the count and the caller still sees the
        // new value.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change resets the count to the adapter's size; inserts and removals
                // adjust it by their count, and range changes leave it as it is.
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        return rows;
    }

    /** The resource of a card's collect icon. */
    public static int icon(View card) {
        // Index 1 of getCompoundDrawables is the top drawable, and the shadow gives the resource
        // it was made from.
        return shadowOf(((TextView) card.findViewById(R.id.clt_tv)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** The files the app has written to one of its directories. */
    public static int files(String dir) {
        // Counts the entries that File.list returns for the app directory FileUtils resolves for
        // the name.
        return new File(FileUtils.getDir(dir)).list().length;
    }
}
