/*
 * Wires ActiveWebActivity's web view, bottom bar and three labels to their fields, and routes taps
 * on the visitor label to the activity's Click method. unbind clears all five fields but leaves
 * the click listener on the view.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class ActiveWebActivity$$ViewBinder<T extends ActiveWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_web, "field 'wv_web'");
    target.wv_web = finder.castView(view, R.id.wv_web, "field 'wv_web'");
    view = finder.findRequiredView(source, R.id.ll_web_bottom, "field 'll_web_bottom'");
    target.ll_web_bottom = finder.castView(view, R.id.ll_web_bottom, "field 'll_web_bottom'");
    // The message names both the field and the method, because this one view is required for both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_web_visitor, "field 'tv_web_visitor' and method 'Click'");
    target.tv_web_visitor = finder.castView(view, R.id.tv_web_visitor, "field 'tv_web_visitor'");
    // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession, so
    // one burst of taps sends at most one Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_web_address, "field 'tv_web_address'");
    target.tv_web_address = finder.castView(view, R.id.tv_web_address, "field 'tv_web_address'");
    view = finder.findRequiredView(source, R.id.tv_web_date, "field 'tv_web_date'");
    target.tv_web_date = finder.castView(view, R.id.tv_web_date, "field 'tv_web_date'");
  }

  @Override public void unbind(T target) {
    target.wv_web = null;
    target.ll_web_bottom = null;
    target.tv_web_visitor = null;
    target.tv_web_address = null;
    target.tv_web_date = null;
  }
}
