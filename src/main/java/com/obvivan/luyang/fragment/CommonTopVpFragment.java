/*
 * Base for a tab bar above a ViewPager. initData only creates top_list and fragment_list, so a
 * subclass must call it before initTopList and initVpFragment fill them. initViewPager must come
 * last, because it reads both lists. It adds one tab per title and attaches a CommonVpAdapter
 * built over both lists. ActiveFragment shows this order and fills the two lists in matching
 * positions.
 */
package com.obvivan.luyang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obvivan.luyang.R;
import com.obvivan.luyang.adapter.CommonVpAdapter;
import com.obvivan.luyang.base.BaseFragment;
import com.obvivan.luyang.bean.CommonTop;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonTopVpFragment extends BaseFragment {


    public List<Fragment> fragment_list;

    public List<CommonTop> top_list;


    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    @Bind(R.id.tl_vp_tab)
    TabLayout tl_vp_tab;


    @Override
    protected View getVIew(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_top_vp_fragment, container, false);
    }

    @Override
    protected void initData() {
        top_list = new ArrayList<>();
        fragment_list = new ArrayList<>();
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * 初始化顶部数据
     */
    public abstract void initTopList();

    /**
     * 添加fragment
     */
    public abstract void initVpFragment();


    /**
     * 添加tab和viewPager
     */
    public void initViewPager() {

        for (int i = 0; i < top_list.size(); i++) {

            // Tabs are added in top_list order, so a title's position must match its page's
            // position in fragment_list.
            tl_vp_tab.addTab(tl_vp_tab.newTab().setText(top_list.get(i).getTitle()));
        }

        // getChildFragmentManager is used because the pages live inside this fragment rather than
        // directly in the activity.
        CommonVpAdapter commonVpAdapter = new CommonVpAdapter(getChildFragmentManager(), fragment_list, top_list);

        mViewPager.setAdapter(commonVpAdapter);
        //绑定ViewPager
        tl_vp_tab.setupWithViewPager(mViewPager);

        tl_vp_tab.setTabsFromPagerAdapter(commonVpAdapter);

        tl_vp_tab.setSelectedTabIndicatorColor(getCl(R.color.red_D80413));

    }

}
