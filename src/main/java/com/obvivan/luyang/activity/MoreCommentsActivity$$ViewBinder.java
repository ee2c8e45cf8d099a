/*
 * Binds the pull-to-refresh comment list into the activity's field, failing if the source lacks
 * that id, and clears the field on unbind.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obvivan.luyang.R;

public class MoreCommentsActivity$$ViewBinder<T extends MoreCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pull_common, "field 'lv_pull_common'");
    target.lv_pull_common = finder.castView(view, R.id.lv_pull_common, "field 'lv_pull_common'");
  }

  @Override public void unbind(T target) {
    target.lv_pull_common = null;
  }
}
