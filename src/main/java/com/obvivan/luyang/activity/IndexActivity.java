/*
 * Main screen with four bottom tabs (index, map, active, my) hosted in a
 * SavedStatusFragmentTabHost whose fragments go into fl_tab_content. initData calls setup on the
 * host before initTab adds the tabs. Each tab's tag is its top title, so the tab change listener
 * can copy the tag straight into the title bar and compare it with the map title to decide whether
 * to show the search button. Click on that button opens MapSearchActivity only while the title
 * matches the map tab.
 */
package com.obvivan.luyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleFragmentActivity;
import com.obvivan.luyang.bean.Tab;
import com.obvivan.luyang.fragment.ActiveFragment;
import com.obvivan.luyang.fragment.IndexFragment;
import com.obvivan.luyang.fragment.MapFragment;
import com.obvivan.luyang.fragment.MyFragment;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.view.SavedStatusFragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseTitleFragmentActivity {

    @Bind(android.R.id.tabhost)
    SavedStatusFragmentTabHost tabhost;
    @Bind(R.id.fl_tab_content)
    FrameLayout fl_tab_content;
    /**
     * Filled in a fixed order by initTab; the first entry becomes the initially shown tab and its
     * title_top the initial title.
     */
    private List<Tab> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.index_layout);
        initData();
    }


    @Override
    protected void initData() {
        mlist = new ArrayList<Tab>();
        tabhost.setup(this, getSupportFragmentManager(), R.id.fl_tab_content);
        initTab();
    }

    private void initTab() {

        Tab index_tab = new Tab(getSt(R.string.index), getSt(R.string.luyang_live_top), R.drawable.index_selector, IndexFragment.class);
        Tab map_tab = new Tab(getSt(R.string.map), getSt(R.string.map_live_top), R.drawable.map_selector, MapFragment.class);
        Tab active_tab = new Tab(getSt(R.string.active), getSt(R.string.active_plan_top), R.drawable.active_selector, ActiveFragment.class);
        Tab my_tab = new Tab(getSt(R.string.my), getSt(R.string.my_top), R.drawable.my_selector, MyFragment.class);

        mlist.add(index_tab);
        mlist.add(map_tab);
        mlist.add(active_tab);
        mlist.add(my_tab);

        for (Tab tab : mlist) {
            // The tab tag doubles as the title bar text, so the four title_top strings must differ
            // for the tabs to be told apart.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(tab.getTitle_top());
            tabSpec.setIndicator(initIndicator(tab));
            tabhost.addTab(tabSpec, tab.getCls(), null);
        }
        // The change listener is registered after this, so the search button is not set for the
        // first tab; it changes only on the first tab switch.
        tv_middle.setText(tabhost.getCurrentTabTag());
        tv_middle.setVisibility(View.VISIBLE);
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                tv_middle.setText(tabId);
                if (StringUtils.isEqualSt(tabId, getSt(R.string.map_live_top))) {
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setBackgroundResource(R.mipmap.search);
                } else {
                    iv_right.setVisibility(View.GONE);
                }
            }
        });

    }

    private View initIndicator(Tab tab) {
        // Inflated with a null parent, giving each tab its own indicator view that holds its icon
        // and label.
        View view = getLayoutInflater().inflate(R.layout.index_bottom_item, null);
        ImageView iv_index_bottom = (ImageView) view.findViewById(R.id.iv_index_bottom);
        TextView tv_index_bottom = (TextView) view.findViewById(R.id.tv_index_bottom);
        iv_index_bottom.setBackgroundResource(tab.getImgID());
        tv_index_bottom.setText(tab.getTitle());
        return view;
    }

    @OnClick(R.id.iv_right)
    protected void Click(View v) {
        switch (v.getId()) {

            case R.id.iv_right:

                mapClick();
                break;

        }

    }

    private void mapClick() {

        // Checks the current title again, so a click while another tab is shown does nothing.
        if (StringUtils.isEqualSt(getTt(tv_middle), (getSt(R.string.map_live_top)))) {
            startActivity(MapSearchActivity.class, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
