/*
 * Follows the launch path: the class named by the launcher intent is loaded and built, and the
 * test waits for it to start IndexActivity. It then checks the four bottom-tab labels, the title
 * bar, and that the first home-list item matches the server's data. Finally it checks that the
 * title follows each selected tab.
 */
package com.obvivan.luyang;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.obvivan.luyang.activity.IndexActivity;
import com.obvivan.luyang.bean.Project;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's activity, the version check and the splash, then the home screen. */
public class StartTest extends Jobs {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherEndsOnIndexWithItsTabsAndTheHomeList() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class comes from the launcher intent, so the test starts whichever activity the
        // manifest declares.
        Class<Activity> cls = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        final Activity guide = Robolectric.buildActivity(cls, launch).setup().get();
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        IndexActivity index = next(guide, IndexActivity.class);

        // Robolectric's TabHost keeps the tabs as specs, each with its indicator view.
        ShadowTabHost tabs = shadowOf((TabHost) index.findViewById(android.R.id.tabhost));
        // Parallel arrays: entry i pairs a tab's tag, the titles string, with the label its
        // indicator must show.
        int[] labels = {R.string.index, R.string.map, R.string.active, R.string.my};
        int[] titles = {R.string.luyang_live_top, R.string.map_live_top, R.string.active_plan_top, R.string.my_top};
        for (int i = 0; i < labels.length; i++) {
            View indicator = shadowOf(tabs.getSpecByTag(index.getString(titles[i]))).getIndicatorAsView();
            TextView label = indicator.findViewById(R.id.tv_index_bottom);
            assertEquals(index.getString(labels[i]), label.getText().toString());
        }
        assertEquals(index.getString(R.string.luyang_live_top), text(index, R.id.tv_middle));

        ViewPager pages = index.findViewById(R.id.mViewPager);
        Fragment live = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        final ListView list = live.getView().findViewById(R.id.lv_common_advert_list);
        // The list fills after the server's reply, so the test waits for at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Project first = (Project) list.getAdapter().getItem(0);
        // The first item must carry the title of the server's first entry under key 100039.
        assertEquals(server.lists.get("100039").get(0).get("title").getAsString(), first.getTitle());

        // The title follows the chosen tab.
        for (int i : new int[]{1, 2, 3, 0}) {
            ((TabHost) index.findViewById(android.R.id.tabhost)).setCurrentTab(i);
            // The order 1, 2, 3, 0 visits every tab and returns to the first, so the title is
            // checked after a switch back as well.
            assertEquals(index.getString(titles[i]), text(index, R.id.tv_middle));
        }
    }
}
