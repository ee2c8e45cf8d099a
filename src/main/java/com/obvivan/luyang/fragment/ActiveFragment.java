/*
 * Hosts two ActiveContentFragment pages in fixed-width tabs, one for recent activities and one for
 * past ones. initData runs the parent setup first so that top_list and fragment_list exist. It
 * then adds the titles, then the pages, and then builds the pager. Both lists get their entries in
 * the same order, so tab 0 goes with the type 0 page and tab 1 with the type 1 page.
 */
package com.obvivan.luyang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.CommonTop;

public class ActiveFragment extends CommonTopVpFragment {

    @Override
    protected void initData() {
        super.initData();
        tl_vp_tab.setTabMode(TabLayout.MODE_FIXED);

        initTopList();
        initVpFragment();
        initViewPager();
    }

    @Override
    public void initTopList() {

        CommonTop recentTop = new CommonTop(getSt(R.string.recent_active), "0");

        CommonTop beforeTop = new CommonTop(getSt(R.string.before_active), "1");

        top_list.add(recentTop);

        top_list.add(beforeTop);

    }

    @Override
    public void initVpFragment() {

        ActiveContentFragment recentFragment = new ActiveContentFragment();

        ActiveContentFragment beforeFragment = new ActiveContentFragment();

        Bundle recentBundle = new Bundle();
        // ActiveContentFragment reads this type key: 0 keeps activities that have not ended, and 1
        // keeps those that have.
        recentBundle.putInt("type", 0);
        recentFragment.setArguments(recentBundle);


        Bundle beforeBundle = new Bundle();
        beforeBundle.putInt("type", 1);
        beforeFragment.setArguments(beforeBundle);

        fragment_list.add(recentFragment);
        fragment_list.add(beforeFragment);
    }

}
