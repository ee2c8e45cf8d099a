/*
 * Binds ZoomImgsFragment's pager and exit image with ButterKnife. bind looks up both required
 * views, stores them in the fragment, and gives the exit image a debouncing click listener that
 * calls target.Click. unbind nulls both fields.
 */
package com.obvivan.luyang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class ZoomImgsFragment$$ViewBinder<T extends com.obvivan.luyang.fragment.ZoomImgsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    // The exit image is stored and also clickable, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_exit_img, "field 'iv_exit_img' and method 'Click'");
    target.iv_exit_img = finder.castView(view, R.id.iv_exit_img, "field 'iv_exit_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener stays on the view.
    target.view_pager = null;
    target.iv_exit_img = null;
  }
}
