/*
 * Connects ActiveContentFragment's list, progress bar and empty-text fields to their views. bind
 * looks up each id in the given source, casts the view to the field's type and assigns it. unbind
 * clears the three fields so the fragment no longer holds those views.
 */
package com.obvivan.luyang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obvivan.luyang.R;

/**
 * The binder writes the fragment's package-private fields directly, which works only because it is
 * in the same package.
 */
public class ActiveContentFragment$$ViewBinder<T extends ActiveContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.lv_pull_common, "field 'lv_pull_common'");
    target.lv_pull_common = finder.castView(view, R.id.lv_pull_common, "field 'lv_pull_common'");
    view = finder.findRequiredView(source, R.id.empty_progress, "field 'empty_progress'");
    target.empty_progress = finder.castView(view, R.id.empty_progress, "field 'empty_progress'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
    target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
  }

  @Override public void unbind(T target) {
    target.lv_pull_common = null;
    target.empty_progress = null;
    target.tv_empty_text = null;
  }
}
