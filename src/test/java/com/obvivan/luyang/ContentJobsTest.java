/*
 * Drives the home screen's content under Robolectric against the stub server: news lists that page
 * through pull gestures, an image-set viewer with a zoom dialog, comments on a content page,
 * events, and the user's joined events and followed places. Helpers choose a bottom tab and its
 * TabLayout sub-tab and let the main looper run. They also build touch drags that make the
 * pull-to-refresh lists reload or load more. Expected titles and ids are read back from
 * server.lists, keyed by category id, from server.events and from server.comments, so the checks
 * follow the data the server holds.
 */
package com.obvivan.luyang;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obvivan.luyang.activity.ActiveWebActivity;
import com.obvivan.luyang.activity.ImgsVpActivity;
import com.obvivan.luyang.activity.IndexActivity;
import com.obvivan.luyang.activity.LoginActivity;
import com.obvivan.luyang.activity.MoreCommentsActivity;
import com.obvivan.luyang.activity.MyActiveActivity2;
import com.obvivan.luyang.activity.MyAttentionActivity2;
import com.obvivan.luyang.activity.OtherWebActivity;
import com.obvivan.luyang.bean.Comment;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.manager.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import luyang.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news, pictures, comments and events: the home and event tabs, and 我的. */
public class ContentJobsTest extends Jobs {

    /** Chooses the bottom tab of the home screen; returns the view of its fragment. */
    private static View tab(IndexActivity index, int tab) {
        TabHost host = index.findViewById(android.R.id.tabhost);
        // The fragment switch happens in posted work, so settle must run before the fragment is
        // looked up by the current tab's tag.
        host.setCurrentTab(tab);
        settle();
        return index.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
    }

    /** Chooses the bottom tab and its sub-tab; returns that sub-tab's fragment. */
    private static Fragment subTab(IndexActivity index, int tab, int sub) {
        View top = tab(index, tab);
        ((TabLayout) top.findViewById(R.id.tl_vp_tab)).getTabAt(sub).select();
        settle();
        ViewPager pages = top.findViewById(R.id.mViewPager);
        // getView() is later called on this fragment, so the test relies on the app's adapter
        // returning the instance the pager shows; a new, unattached fragment would have no view.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(sub);
    }

    /** Lets the main looper run a few frames (layout, posted work). */
    private static void settle() {
        // Advances the paused main looper's clock by 200 ms and runs whatever is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A finger drags the list upwards, again until it is at its end and the drag pulls up. */
    private static void pullUp(PullToRefreshBase<?> pull) {
        // At most ten drags, stopping as soon as loading starts. A drag that only scrolls the list
        // down to its end does not trigger a load, so several may be needed.
        for (int k = 0; k < 10 && !pull.isRefreshing(); k++) {
            settle();
            drag(pull, -25);
        }
    }

    /** A finger drags the list down from its top: its old rows go at once, before the reload answers. */
    private static void pullDown(PullToRefreshBase<?> pull, ListView list) {
        settle();
        drag(pull, 25);
        assertTrue(pull.isRefreshing());
        // Only header and footer views may remain, which proves that the adapter was emptied as
        // soon as the refresh began.
        assertEquals("old rows kept", list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
    }

    /** Moves a finger over the list from its middle, step pixels at a time (negative: upwards). */
    private static void drag(PullToRefreshBase<?> pull, int step) {
        // Event 0 is DOWN, events 1 to 20 are MOVE, and event 21 is UP, each 20 ms after the last,
        // at x = 10, with y moving by step each time. With step 25, the finger ends 500 px below
        // the middle.
        long t = SystemClock.uptimeMillis();
        int y = pull.getHeight() / 2;
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 10, y + step * i, 0));
        }
    }

    /** The list (or pull list) of that id under the view, once it shows rows. */
    private static ListView listIn(View root, int id) {
        View v = root.findViewById(id);
        // A PullToRefreshListView wraps its ListView, so that inner list is used; any other view
        // is cast directly.
        final ListView list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        waitFor(() -> list.getAdapter() != null && rows(list) > 0);
        return list;
    }

    /** The list's own rows, without the header and footer views. */
    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // With header or footer views, ListView wraps its adapter in HeaderViewListAdapter;
        // counting the wrapped adapter excludes them.
        return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    /** Logs the known account in on the login screen that the given one opened. */
    private void logInThrough(Activity from) {
        // The given screen must just have started login; the login answer arrives asynchronously,
        // so the helper waits until the application reports it.
        LoginActivity login = next(from, LoginActivity.class);
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_common_btn);
        waitFor(() -> app().isLogin());
    }

    private static String title(ListView list, int position) {
        return ((Project) list.getAdapter().getItem(position)).getTitle();
    }

    private String serverTitle(String fenlei, int i) {
        // server.lists maps a category id to its entries in list order, each a JSON object with at
        // least "title" and "id".
        return server.lists.get(fenlei).get(i).get("title").getAsString();
    }

    /** Taps the row: its content page opens. */
    private OtherWebActivity opensContentPage(IndexActivity index, ListView list, int row, String fenlei) {
        // The row index is used unchanged for the server's list, which assumes the home lists have
        // no header rows; the page must load web_url plus that entry's id.
        shadowOf(list).performItemClick(row);
        OtherWebActivity web = next(index, OtherWebActivity.class);
        WebView page = web.findViewById(R.id.wv_new_detials);
        assertEquals(Urls.web_url + "&id=" + server.lists.get(fenlei).get(row).get("id").getAsString(),
                shadowOf(page).getLastLoadedUrl());
        return web;
    }

    @Test
    public void homeListPagesAndOpensTheContentPage() {
        IndexActivity index = open(IndexActivity.class);
        Fragment live = subTab(index, 0, 0);
        final ListView list = listIn(live.getView(), R.id.lv_common_advert_list);
        // The first page holds ten rows, and its first row matches the server's first entry in
        // category 100039.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(serverTitle("100039", 0), title(list, 0));
        final SliderLayout slider = live.getView().findViewById(R.id.sl_slider);
        waitFor(() -> slider.getCurrentSlider() != null);
        Project slide = (Project) slider.getCurrentSlider().getBundle().getSerializable("project");
        assertEquals(serverTitle("100041", 0), slide.getTitle());
        // The slider shows category 100041, with one indicator child for each entry.
        assertEquals(server.lists.get("100041").size(), slider.getPagerIndicator().getChildCount());

        PullToRefreshBase<?> pull = live.getView().findViewById(R.id.sv_common_advert_list);
        pullDown(pull, list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        pullUp(pull);
        // The next page adds two rows, bringing the list to twelve; a further pull-up finds
        // nothing more and shows the all-loaded toast.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(serverTitle("100039", 11), title(list, 11));
        pullUp(pull);
        waitForToast("数据已全部加载");

        // Opens the last row, index 11, which came from the second page.
        opensContentPage(index, list, 11, "100039");
    }

    @Test
    public void imageSetPagesThroughItsPicturesAndZooms() {
        IndexActivity index = open(IndexActivity.class);
        View tab = subTab(index, 0, 1).getView();
        final ListView list = listIn(tab, R.id.lv_common_advert_list);
        pullDown(tab.findViewById(R.id.sv_common_advert_list), list);
        waitFor(() -> rows(list) > 0);
        assertEquals(serverTitle("100030", 0), title(list, 0));
        shadowOf(list).performItemClick(0);
        ImgsVpActivity imgs = next(index, ImgsVpActivity.class);
        final ViewPager pages = imgs.findViewById(R.id.vp_imgs);
        waitFor(() -> pages.getAdapter() != null);
        // The first set has three pictures. Page index 1 shows "2/3" because the counter is
        // one-based.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        settle();
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        assertEquals(serverTitle("100030", 0), ((TextView) page.findViewById(R.id.tv_imgs_title)).getText().toString());
        assertEquals("古亭春色", ((TextView) page.findViewById(R.id.tv_imgs_content)).getText().toString());
        assertEquals("2/3", ((TextView) page.findViewById(R.id.tv_imgs_num)).getText().toString());

        page.findViewById(R.id.iv_imgs_img).performClick();
        settle();
        // Tapping a picture shows a DialogFragment tagged imgs_dialog whose pager opens on the
        // tapped index; its exit button removes the fragment again.
        DialogFragment zoom = (DialogFragment) imgs.getSupportFragmentManager().findFragmentByTag("imgs_dialog");
        assertTrue(zoom.getDialog().isShowing());
        ViewPager zoomed = zoom.getDialog().findViewById(R.id.view_pager);
        assertEquals(1, zoomed.getCurrentItem());
        zoom.getDialog().findViewById(R.id.iv_exit_img).performClick();
        settle();
        assertNull(imgs.getSupportFragmentManager().findFragmentByTag("imgs_dialog"));

        // a second, different picture opens the zoom view on itself, not where it was closed
        pages.setCurrentItem(0);
        settle();
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.iv_imgs_img).performClick();
        settle();
        zoom = (DialogFragment) imgs.getSupportFragmentManager().findFragmentByTag("imgs_dialog");
        assertEquals(0, ((ViewPager) zoom.getDialog().findViewById(R.id.view_pager)).getCurrentItem());

        // a set the server no longer has opens an empty screen
        server.lists.get("100030").remove(0);
        // The list still shows the removed set, so row 0 opens it by an id the server no longer
        // has; once the replies arrive, the pager is left without an adapter.
        shadowOf(list).performItemClick(0);
        ImgsVpActivity gone = next(index, ImgsVpActivity.class);
        waitForReplies();
        assertNull(((ViewPager) gone.findViewById(R.id.vp_imgs)).getAdapter());
    }

    @Test
    public void noticeWorkAndMediaTabsListTheirOwnCategories() {
        IndexActivity index = open(IndexActivity.class);
        // Sub-tabs 2, 3 and 4 of the home tab list these categories in this order.
        String[] categories = {"100029", "100031", "100045"};
        for (int i = 0; i < 3; i++) {
            View tab = subTab(index, 0, 2 + i).getView();
            final ListView list = listIn(tab, R.id.lv_common_advert_list);
            pullDown(tab.findViewById(R.id.sv_common_advert_list), list);
            waitFor(() -> rows(list) > 0);
            // Each list holds every entry of its category, so the counts match exactly.
            assertEquals(server.lists.get(categories[i]).size(), list.getAdapter().getCount());
            assertEquals(serverTitle(categories[i], 1), title(list, 1));
            opensContentPage(index, list, 1, categories[i]);
        }
    }

    @Test
    public void anEmptyCategoryShowsNoData() {
        // Category 100031 is the one sub-tab 3 lists, so clearing it makes that tab show its empty
        // text.
        server.lists.get("100031").clear();
        final View tab = subTab(open(IndexActivity.class), 0, 3).getView();
        waitFor(() -> "暂无数据".equals(((TextView) tab.findViewById(R.id.tv_empty_text)).getText().toString()));
    }

    @Test
    public void commentsOnAContentPageAreListedSentAndPaged() {
        // Ten comments with ids 100 to 109 are attached to news id 201. In the test, row 1's page
        // toasts that there are none, while row 0's page lists ten.
        for (int i = 0; i < 10; i++) {
            StubServer.Comment c = new StubServer.Comment();
            c.id = String.valueOf(100 + i);
            c.newid = "201";
            c.contents = "旧评论" + i;
            server.comments.add(c);
        }
        IndexActivity index = open(IndexActivity.class);
        ListView news = listIn(subTab(index, 0, 0).getView(), R.id.lv_common_advert_list);
        opensContentPage(index, news, 1, "100039");
        waitForToast("暂无评论");
        OtherWebActivity web = opensContentPage(index, news, 0, "100039");
        final ListView comments = web.findViewById(R.id.lv_new_detials);
        waitFor(() -> rows(comments) == 10);

        // Sending while logged out opens login; after logging in, the same page is used again.
        click(web, R.id.tv_comment_send);
        logInThrough(web);
        click(web, R.id.tv_comment_send);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        String text = new String(new char[55]).replace('\0', '好');
        // Typing 55 characters leaves only 50 in the input and shows the limit toast.
        type(web, R.id.et_comment_input, text);
        assertEquals("评论不能超过50字", ShadowToast.getTextOfLatestToast());
        assertEquals(text.substring(0, 50), text(web, R.id.et_comment_input));
        click(web, R.id.tv_comment_send);
        waitForToast("评论成功！");
        // The new comment appears first, yet the page still shows ten rows, one more comment now
        // being on the server.
        assertEquals(text.substring(0, 50), ((Comment) comments.getItemAtPosition(0)).getContents());
        assertEquals(10, rows(comments));

        ((View) web.findViewById(R.id.tv_footer_item).getParent()).performClick();
        MoreCommentsActivity more = next(web, MoreCommentsActivity.class);
        PullToRefreshListView pull = more.findViewById(R.id.lv_pull_common);
        final ListView all = listIn(pull, R.id.lv_pull_common);
        assertEquals(10, rows(all));
        pullDown(pull, all);
        waitFor(() -> rows(all) == 10);
        String commentUrl = Urls.get_comment;
        // Port 1 on the loopback address does not answer, so the load-more request fails with the
        // network toast. The finally block restores the static URL so later requests, and other
        // tests, reach the server again.
        Urls.get_comment = "http://127.0.0.1:1/index.php?r=default/index/getpinlun";
        try {
            pullUp(pull);
            waitForToast("网络请求错误");
        } finally {
            Urls.get_comment = commentUrl;
        }
        // With the URL restored, the pull-up succeeds and grows the list to 13 rows; the next one
        // finds nothing left.
        pullUp(pull);
        waitFor(() -> rows(all) == 13);
        pullUp(pull);
        waitForToast("评论已全部加载");
    }

    @Test
    public void eventsTabListsRecentAndPastEventsAndJoinsOne() {
        IndexActivity index = open(IndexActivity.class);
        // On bottom tab 2, sub-tab 1 lists past events and sub-tab 0 upcoming ones; the past list
        // is loaded first.
        ListView past = listIn(subTab(index, 2, 1).getView(), R.id.lv_pull_common);
        View events = subTab(index, 2, 0).getView();
        final ListView recent = listIn(events, R.id.lv_pull_common);
        pullDown(events.findViewById(R.id.lv_pull_common), recent);
        waitFor(() -> rows(recent) > 0);
        List<String> ended = new ArrayList<>(), coming = new ArrayList<>();
        for (JsonObject e : server.events)
            (e.get("eTime").getAsLong() * 1000 < System.currentTimeMillis() ? ended : coming).add(e.get("id").getAsString());
        assertEquals(ended.size(), rows(past));
        assertEquals(ended.get(0), ((Project2) past.getItemAtPosition(1)).getId());
        assertEquals(coming.size(), rows(recent));
        assertEquals(coming.get(0), ((Project2) recent.getItemAtPosition(1)).getId());

        shadowOf(past).performItemClick(1);
        ActiveWebActivity over = next(index, ActiveWebActivity.class);
        // A past event's join button reads 已经结束 and is disabled.
        assertEquals("已经结束", text(over, R.id.tv_web_visitor));
        assertFalse(over.findViewById(R.id.tv_web_visitor).isEnabled());

        shadowOf(recent).performItemClick(1);
        ActiveWebActivity web = next(index, ActiveWebActivity.class);
        Project2 event = (Project2) recent.getItemAtPosition(1);
        // The date is eTime in seconds, formatted as year, month and day in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(Long.parseLong(event.getETime()) * 1000)),
                text(web, R.id.tv_web_date));
        assertEquals("庐阳区第一小学", text(web, R.id.tv_web_address));
        assertEquals("点击参加", text(web, R.id.tv_web_visitor));
        click(web, R.id.tv_web_visitor);
        logInThrough(web);
        click(web, R.id.tv_web_visitor);
        waitForToast("参加成功");
        // The server records joins under the key "1", which is also used for the prefilled entries
        // in the next test.
        assertTrue(server.joins.get("1").contains(event.getId()));
    }

    @Test
    public void myEventsAndFollowedPlacesOpenTheirPages() {
        // Puts joined event 803 and followed place 701 under key "1" before the screens load.
        server.joins.put("1", new HashSet<>(Collections.singleton("803")));
        server.follows.put("1", new HashSet<>(Collections.singleton("701")));
        IndexActivity index = open(IndexActivity.class);
        View my = tab(index, 3);
        // While logged out this tap opens login; after logging in, the same tap opens the list of
        // joined events.
        my.findViewById(R.id.rl_user_my_active).performClick();
        logInThrough(index);
        my.findViewById(R.id.rl_user_my_active).performClick();
        MyActiveActivity2 events = next(index, MyActiveActivity2.class);
        // The list is looked up from the window's decor view, which contains the whole activity
        // layout.
        final ListView joined = listIn(events.getWindow().getDecorView(), R.id.lv_pull_common);
        pullDown(events.findViewById(R.id.lv_pull_common), joined);
        waitFor(() -> rows(joined) == 1);
        assertEquals("803", ((Project2) joined.getItemAtPosition(1)).getId());
        shadowOf(joined).performItemClick(1);
        // An event already joined shows 已经参加 on its button.
        assertEquals("已经参加", text(next(events, ActiveWebActivity.class), R.id.tv_web_visitor));

        my.findViewById(R.id.rl_user_my_attention).performClick();
        MyAttentionActivity2 places = next(index, MyAttentionActivity2.class);
        final ListView followed = listIn(places.getWindow().getDecorView(), R.id.lv_pull_common);
        pullDown(places.findViewById(R.id.lv_pull_common), followed);
        waitFor(() -> rows(followed) == 1);
        shadowOf(followed).performItemClick(1);
        OtherWebActivity web = next(places, OtherWebActivity.class);
        assertEquals(Urls.web_url + "&id=701", shadowOf((WebView) web.findViewById(R.id.wv_new_detials)).getLastLoadedUrl());
        // A content page opened from followed places hides its comment bar.
        assertEquals(View.GONE, web.findViewById(R.id.rl_comment_bottom).getVisibility());
    }
}
