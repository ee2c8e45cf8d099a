/*
 * Feeds a ViewPager from a fixed list of fragments, one page per entry.
 */
package com.obvivan.luyang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of mlist.
 */
public class ImgsAdapter extends FragmentPagerAdapter {
	private List<Fragment> mlist;

	public ImgsAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.mlist = list;
	}

	@Override
	public Fragment getItem(int position) {
		// The index must be below mlist.size(), which getCount reports.
		return mlist.get(position);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}
}
