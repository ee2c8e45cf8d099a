/*
 * Drives the home screen's map tab and checks it against the data `server` holds: category tabs
 * filter the markers, a tapped marker fills the bottom panel, following asks for a login, a fix
 * moves the camera, and the route and search screens work from a chosen place. Each test starts
 * with openMap, which sets the permission and the provider before IndexActivity is built. mapTab
 * and map look the fragment and its MapView up again on every call. shown() gives the phone a fix
 * and zooms out over DISTRICT before it reads marker titles, sorted so they can be compared with
 * places(), which reads the server's lists directly.
 */
package com.obvivan.luyang;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obvivan.luyang.activity.ActiveWebActivity;
import com.obvivan.luyang.activity.IndexActivity;
import com.obvivan.luyang.activity.LoginActivity;
import com.obvivan.luyang.activity.MapSearchActivity;
import com.obvivan.luyang.activity.MyAttentionActivity2;
import com.obvivan.luyang.activity.RouteActivity;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.uitls.StringUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 地图 tab of the home screen: places by category, their panel, following, location, route and search. */
public class MapJobsTest extends Jobs {
    /** Over the district: at zoom 11 every place is on the screen. */
    private static final LatLng DISTRICT = new LatLng(31.885, 117.27);

    /**
     * Set by openMap; mapTab, map, tabs and the tests all read it, so openMap must run first.
     */
    private IndexActivity index;
    /**
     * Kept so fix() and a test can change the provider or send positions after the activity is up.
     */
    private LocationManager locations;

    /** Opens the home screen on its 地图 tab, with the location permission and the network provider on or off. */
    private void openMap(boolean provider) {
        // The permission and the provider state are set before open(), so the activity finds them
        // as soon as it is created; openMap(false) leaves the network provider off, the case where
        // the camera falls back to the first place.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, provider);
        index = open(IndexActivity.class);
        // Tab 1 is the map tab, as in StartTest's tab order; idling runs the work the tab switch
        // posts to the main looper, so the fragment's view exists when the test looks for it.
        tabs().setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TabHost tabs() {
        return index.findViewById(android.R.id.tabhost);
    }

    private View mapTab() {
        // The fragment is found by the map_live_top string as its tag, on every call, so no stale
        // reference is kept; findFragmentByTag gives null if no such fragment is added, and
        // getView then throws.
        Fragment f = index.getSupportFragmentManager().findFragmentByTag(index.getString(R.string.map_live_top));
        return f.getView();
    }

    private AMap map() {
        return ((MapView) mapTab().findViewById(R.id.map)).getMap();
    }

    /** The phone's network position becomes the given one. */
    private void fix(LatLng at) {
        // The position goes out on the network provider, the one openMap can enable; idling 500 ms
        // lets the listener callbacks posted by simulateLocation run before the test reads the
        // map.
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(at.latitude);
        l.setLongitude(at.longitude);
        shadowOf(locations).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The titles of the place markers, the map zoomed out over the district. The phone has a fix first:
     * the SDK's getMapScreenMarkers() stops at a marker without a position (the location marker before a fix).
     */
    private List<String> shown() {
        fix(DISTRICT);
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(DISTRICT, 11));
        List<String> titles = new ArrayList<>();
        // A marker with no object is skipped: aFixMovesTheLocationMarker… finds the location
        // marker as the one marker whose object is null, so only place markers are counted.
        for (Marker m : map().getMapScreenMarkers())
            if (m.getObject() != null)
                titles.add(m.getTitle());
        // Sorting makes the list equal to places() whatever order the map holds its markers in.
        Collections.sort(titles);
        return titles;
    }

    /** The titles of the server's places of a category. */
    private List<String> places(String fenlei) {
        List<String> titles = new ArrayList<>();
        // Reads the server's own data rather than the app's, so a test can change the server's
        // list and see whether the app asks again or keeps its copy.
        for (JsonObject o : server.lists.get(fenlei))
            titles.add(o.get("title").getAsString());
        Collections.sort(titles);
        return titles;
    }

    private void tap(View v, float x, float y) {
        // Both events share the down time t; the up comes 50 ms later, a short press, and idling
        // 500 ms runs the click handling the map posts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Zooms in on the place's marker and taps it; returns the marker. */
    private Marker tapPlace(String title) {
        // Markers appear only after the server's reply, so this polls; each poll of shown() fixes
        // the phone and zooms out again.
        waitFor(() -> shown().contains(title));
        for (Marker m : map().getMapScreenMarkers())
            if (title.equals(m.getTitle())) {
                // At zoom 16 the markers around this one spread apart, so the tap lands on it
                // alone; the projection must be read after this move, since screen points change
                // with the camera.
                map().moveCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 16));
                Point p = map().getProjection().toScreenLocation(m.getPosition());
                tap(mapTab().findViewById(R.id.map), p.x, p.y - 5);  // the icon stands above its point
                return m;
            }
        throw new AssertionError("no marker " + title);
    }

    /**
     * True when both coordinates differ by less than 1e-4 degrees, about 11 m of latitude; e.g.
     * 31.885 against 31.88505 differs by 5e-5 and counts as near. This absorbs rounding in
     * projection and coordinate conversion.
     */
    private static boolean near(LatLng expected, LatLng actual) {
        return Math.abs(expected.latitude - actual.latitude) < 1e-4 && Math.abs(expected.longitude - actual.longitude) < 1e-4;
    }

    @Test
    public void categoriesShowTheirPlacesFromServerOrCache() {
        openMap(true);
        TabLayout categories = mapTab().findViewById(R.id.tl_map_tab);
        // Seven category tabs, the first two with the labels checked below.
        assertEquals(7, categories.getTabCount());
        assertEquals("全部", categories.getTabAt(0).getText());
        assertEquals("教育", categories.getTabAt(1).getText());
        // The first tab is selected at start, and its markers must match the server list under key
        // 100032.
        waitFor(() -> shown().equals(places("100032")));

        categories.getTabAt(1).select();
        waitFor(() -> shown().equals(places("100033")));
        // Traced: with three places under 100033, the server then keeps two, but reselecting tab 1
        // still shows three, so the app reuses its cached list; the refresh button then fetches
        // again, and shown() drops to the server's two.
        List<String> before = places("100033");
        server.lists.get("100033").remove(0);
        categories.getTabAt(0).select();
        categories.getTabAt(1).select();
        assertEquals(before, shown());

        click(index, R.id.iv_map_refresh);
        waitFor(() -> shown().equals(places("100033")));
    }

    @Test
    public void tappingAPlaceShowsItsPanelAndTappingTheMapHidesIt() {
        openMap(true);
        // The first of the server's places, whose fields must appear unchanged in the panel.
        JsonObject place = server.places.get(0);
        tapPlace(place.get("title").getAsString());
        View panel = mapTab().findViewById(R.id.ll_map_bottom);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(place.get("title").getAsString(), text(index, R.id.tv_project_title));
        assertEquals(place.get("address").getAsString(), text(index, R.id.tv_project_address));
        assertEquals(place.get("tell").getAsString(), text(index, R.id.tv_project_phone));
        assertEquals(place.get("jiaotong").getAsString(), text(index, R.id.tv_project_trans));
        assertEquals("少儿书法公益课", text(index, R.id.tv_project_active));

        // A tap at (5, 5) is in a corner, away from the marker centred at zoom 16, so it hits the
        // bare map and hides the panel.
        tap(mapTab().findViewById(R.id.map), 5, 5);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void followAsksForLoginThenFollowsAndListsThePlace() {
        openMap(true);
        // A place further down the list, so the followed-place list later shows this one and not
        // the first place.
        String title = server.places.get(2).get("title").getAsString();
        tapPlace(title);
        // Logged out, the follow button opens LoginActivity instead of following; after the login
        // the same button follows.
        click(index, R.id.tv_map_attention_btn);
        LoginActivity login = next(index, LoginActivity.class);
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.tv_common_btn);
        // The login reply comes from another thread, so the test polls the application's login
        // state.
        waitFor(() -> app().isLogin());

        click(index, R.id.tv_map_attention_btn);
        waitForToast("关注成功");
        assertEquals("已经关注", text(index, R.id.tv_map_attention_btn));
        // Once followed, the button shows its new text and is disabled, so the place cannot be
        // followed twice.
        assertFalse(index.findViewById(R.id.tv_map_attention_btn).isEnabled());

        // Tab 3 is 我的, where the followed-place list is opened.
        tabs().setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(index, R.id.rl_user_my_attention);
        MyAttentionActivity2 mine = next(index, MyAttentionActivity2.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_pull_common)).getRefreshableView();
        // The test waits for more than two rows and reads the followed place at position 1, so the
        // count includes rows other than the places themselves.
        waitFor(() -> list.getCount() > 2);
        assertEquals(title, ((Project2) list.getItemAtPosition(1)).getTitle());
    }

    @Test
    public void aFixMovesTheLocationMarkerAndCameraElseTheCameraGoesToTheFirstPlace() {
        // With the network provider off there is no fix, so the camera must go to the first place
        // of the list keyed 100032.
        openMap(false);
        JsonObject first = server.lists.get("100032").get(0);
        // The zuobiao string holds longitude then latitude, split on the comma; bd_decrypt is
        // given latitude first, from index 1, and its result is what the camera must reach.
        String[] lngLat = first.get("zuobiao").getAsString().split(",");
        LatLng place = StringUtils.bd_decrypt(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        waitFor(() -> near(place, map().getCameraPosition().target));
        // The provider comes on only after the fallback is checked; the category switch after it
        // shows the camera still follows a later fix.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ((TabLayout) mapTab().findViewById(R.id.tl_map_tab)).getTabAt(1).select();
        LatLng here = new LatLng(31.87, 117.28);
        fix(here);
        assertTrue(near(here, map().getCameraPosition().target));
        List<Marker> me = new ArrayList<>();  // the location marker
        for (Marker m : map().getMapScreenMarkers())
            if (m.getObject() == null)
                me.add(m);
        // Exactly one marker has no object, and it sits at the fix.
        assertEquals(1, me.size());
        assertTrue(near(here, me.get(0).getPosition()));
    }

    @Test
    public void theEventLineOpensTheEvent() {
        openMap(true);
        JsonObject place = server.places.get(0);
        tapPlace(place.get("title").getAsString());
        click(index, R.id.tv_project_active);
        ActiveWebActivity web = next(index, ActiveWebActivity.class);
        // The web screen must load a URL ending in the event's query, and its address line shows
        // the place's title.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl().endsWith("&col=huodong&id=801"));
        assertEquals(place.get("title").getAsString(), text(web, R.id.tv_web_address));
    }

    @Test
    public void routeShowsThePlaceAndTheLineFromTheFix() {
        openMap(true);
        Marker place = tapPlace(server.places.get(0).get("title").getAsString());
        click(index, R.id.iv_got_to_route);
        RouteActivity route = next(index, RouteActivity.class);
        MapView view = route.findViewById(R.id.mv_route);
        List<Marker> markers = view.getMap().getMapScreenMarkers();
        // Before any fix the route map holds a single marker, at the tapped place.
        assertEquals(1, markers.size());
        assertTrue(near(place.getPosition(), markers.get(0).getPosition()));

        LatLng here = new LatLng(31.90, 117.25);
        fix(here);
        // Both points are projected on the route map itself, after the fix, since the line is
        // drawn from the fix to the place.
        Point a = view.getMap().getProjection().toScreenLocation(here);
        Point b = view.getMap().getProjection().toScreenLocation(place.getPosition());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Worked example: with the fix at (100, 200) and the place at (300, 50) on screen, the
        // recorded canvas must contain "Path [Point(100.0,200.0,MOVE_TO),
        // Point(300.0,50.0,LINE_TO)]".
        view.draw(canvas);
        // the map draws its overlays as a path: the line from the fix to the place
        assertTrue(shadowOf(canvas).getDescription().contains(String.format(
                "Path [Point(%d.0,%d.0,MOVE_TO), Point(%d.0,%d.0,LINE_TO)]", a.x, a.y, b.x, b.y)));

    }

    @Test
    public void searchShowsAPlaceAloneAndKeepsItsHistory() {
        openMap(true);
        // The search icon shows only while the map tab is current, as the last lines check on tab
        // 0.
        assertEquals(View.VISIBLE, index.findViewById(R.id.iv_right).getVisibility());
        click(index, R.id.iv_right);
        MapSearchActivity search = next(index, MapSearchActivity.class);
        type(search, R.id.et_map_search, "养老");
        // Results come from the server after typing, in a popup that appears later, so the test
        // polls until it is showing.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView results = popup.getContentView().findViewById(R.id.lv_et_search);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < results.getCount(); i++)
            found.add(((Project) results.getItemAtPosition(i)).getTitle());
        assertEquals(Arrays.asList("逍遥津居家养老服务站", "杏林养老中心"), found);
        // Picking the second result closes the search screen and leaves that place as the map's
        // only marker, with its panel open.
        shadowOf(results).performItemClick(1);
        assertTrue(search.isFinishing());
        assertEquals(Collections.singletonList("杏林养老中心"), shown());
        assertEquals("杏林养老中心", text(index, R.id.tv_project_title));
        assertEquals(View.VISIBLE, mapTab().findViewById(R.id.ll_map_bottom).getVisibility());

        click(index, R.id.iv_right);
        MapSearchActivity again = next(index, MapSearchActivity.class);
        ListView history = again.findViewById(R.id.lv_search_list);
        // The picked title is now the first history entry.
        assertEquals("杏林养老中心", history.getItemAtPosition(0));
        ((View) again.findViewById(R.id.tv_footer_item).getParent()).performClick();  // 清楚历史数据
        // Clearing the history leaves the footer as the only row; opening the search screen again
        // still shows one row, so the clearing was stored, not just shown.
        assertEquals(1, history.getCount());  // only the footer is left
        click(index, R.id.iv_right);
        assertEquals(1, ((ListView) next(index, MapSearchActivity.class).findViewById(R.id.lv_search_list)).getCount());

        tabs().setCurrentTab(0);
        assertEquals(View.GONE, index.findViewById(R.id.iv_right).getVisibility());
    }

    @Test
    public void leavingTheMapTabKeepsItsMapMarkersAndCategory() {
        openMap(true);
        TabLayout categories = mapTab().findViewById(R.id.tl_map_tab);
        categories.getTabAt(1).select();
        waitFor(() -> shown().equals(places("100033")));
        // The view is kept, so assertSame later proves leaving the tab did not rebuild the map.
        View before = mapTab().findViewById(R.id.map);
        tabs().setCurrentTab(0);
        tabs().setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, mapTab().findViewById(R.id.map));
        // Position 1 is the category chosen before leaving, still selected on return.
        assertEquals(1, ((TabLayout) mapTab().findViewById(R.id.tl_map_tab)).getSelectedTabPosition());
        assertEquals(places("100033"), shown());
    }
}
