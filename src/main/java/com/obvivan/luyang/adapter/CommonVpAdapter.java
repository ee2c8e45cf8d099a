/*
 * Feeds a ViewPager from a fixed list of fragments, one page each, and labels each page with the
 * title at the same index in a parallel CommonTop list.
 */
package com.obvivan.luyang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvivan.luyang.bean.CommonTop;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.List;

public class CommonVpAdapter extends FragmentPagerAdapter {
	private List<Fragment> mlist;
	private List<CommonTop> title;
	public CommonVpAdapter(FragmentManager fm, List<Fragment> list,List<CommonTop> title) {
		super(fm);
		this.mlist = list;
		this.title=title;
	}

	@Override
	public Fragment getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public int getCount() {
		// When StringUtils.isEmptyList reports the list empty, the pager gets zero pages.
		return StringUtils.isEmptyList(mlist) ? 0 : mlist.size();
	}

	 @Override
     public CharSequence getPageTitle(int position)
     {
         // title must hold at least as many entries as mlist, or this index runs past its end.
         return title.get(position).getTitle();
     }
}
