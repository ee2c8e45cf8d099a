/*
 * Connects the settings layout's suggestion, about and update rows to SettingActivity.Click, each
 * through its own DebouncingOnClickListener; no views are stored in fields.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, so all three rows must exist in the
    // activity's layout.
    view = (View) finder.findRequiredView(source, R.id.rl_suggestion, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_about, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_update, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Empty because bind stores no views in the target; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
  }
}
