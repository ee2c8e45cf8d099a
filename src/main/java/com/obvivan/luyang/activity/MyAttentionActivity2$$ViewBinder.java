/*
 * Binds MyAttentionActivity2's pull-to-refresh list: bind finds the lv_pull_common view in the
 * source and casts it into the target's field, and unbind sets that field back to null.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class MyAttentionActivity2$$ViewBinder<T extends MyAttentionActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pull_common, "field 'lv_pull_common'");
    target.lv_pull_common = finder.castView(view, R.id.lv_pull_common, "field 'lv_pull_common'");
  }

  @Override public void unbind(T target) {
    target.lv_pull_common = null;
  }
}
