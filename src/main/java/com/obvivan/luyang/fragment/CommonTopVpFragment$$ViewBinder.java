/*
 * bind looks up the pager and the tab bar by id in the given source, casts them and stores them on
 * the fragment. unbind sets both to null so the fragment stops referencing them.
 */
package com.obvivan.luyang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

/**
 * Binds the pager and the tab bar; both views are required.
 */
public class CommonTopVpFragment$$ViewBinder<T extends CommonTopVpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when a lookup or a cast fails.
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_vp_tab, "field 'tl_vp_tab'");
    target.tl_vp_tab = finder.castView(view, R.id.tl_vp_tab, "field 'tl_vp_tab'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tl_vp_tab = null;
  }
}
