package com.obvivan.luyang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.CommonTop;

/**
 * The activity screen with two fixed tabs, recent and past. The tab order must match the fragment
 * order in initVpFragment.
 */
public class ActiveFragment extends CommonTopVpFragment {

    @Override
    protected void initData() {
        // The super call creates top_list and fragment_list, so it must run before anything adds
        // to them.
        super.initData();
        tl_vp_tab.setTabMode(TabLayout.MODE_FIXED);

        // Both lists must be filled before initViewPager builds the adapter from them.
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

        ActiveContentFragment activeContentFragment1 = new ActiveContentFragment();

        ActiveContentFragment activeContentFragment2 = new ActiveContentFragment();

        Bundle bundle1 = new Bundle();
        // Type 0 keeps projects not yet ended. Type 1 keeps ended ones.
        bundle1.putInt("type", 0);
        activeContentFragment1.setArguments(bundle1);


        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        activeContentFragment2.setArguments(bundle2);

        fragment_list.add(activeContentFragment1);
        fragment_list.add(activeContentFragment2);
    }

}
