/*
 * Home screen that fills the inherited tab-title and page lists with five sections, then calls
 * initViewPager from CommonTopVpFragment.
 */
package com.obvivan.luyang.fragment;

import android.support.design.widget.TabLayout;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.CommonTop;

/**
 * 项目：Luyang
 * 包名：com.obvivan.luyang.fragment
 * Drcription：首页
 */
public class IndexFragment extends CommonTopVpFragment {


    @Override
    protected void initData() {
        super.initData();
        // Scrollable mode lets the five tab titles keep their width instead of being squeezed into
        // the screen.
        tl_vp_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        initTopList();
        initVpFragment();
        // initViewPager runs last, after both lists hold their five entries.
        initViewPager();
    }


    @Override
    public void initTopList() {
        // The second argument is the tab's position as a string, 0 to 4 in the order the tabs are
        // added.
        CommonTop live_top = new CommonTop(getSt(R.string.live_top), "0");
        CommonTop img_look = new CommonTop(getSt(R.string.img_look), "1");
        CommonTop public_look = new CommonTop(getSt(R.string.public_look), "2");
        CommonTop work_info = new CommonTop(getSt(R.string.work_info), "3");
        CommonTop media_focus = new CommonTop(getSt(R.string.media_focus), "4");
        top_list.add(live_top);
        top_list.add(img_look);
        top_list.add(public_look);
        top_list.add(work_info);
        top_list.add(media_focus);
    }

    @Override
    public void initVpFragment() {
        LiveTopFragment live = new LiveTopFragment();
        PublicLookFragment public_look = new PublicLookFragment();
        ImgLookFragment img_look = new ImgLookFragment();
        WorkInfoFragment work_info = new WorkInfoFragment();
        MediaFragment media_focus = new MediaFragment();
        // Pages are added in the same order as the titles in initTopList, so index i of both lists
        // describes one tab. Keep both orders in step when adding a section.
        fragment_list.add(live);
        fragment_list.add(img_look);
        fragment_list.add(public_look);
        fragment_list.add(work_info);
        fragment_list.add(media_focus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
