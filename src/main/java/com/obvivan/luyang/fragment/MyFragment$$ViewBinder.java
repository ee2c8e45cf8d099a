/*
 * Binds MyFragment's views with ButterKnife. bind looks up each required view in source and stores
 * seven of them in the fragment's fields. It attaches a debouncing click listener to five ids, and
 * every listener forwards to target.Click, which switches on the view id. tv_common_btn is both
 * stored and clickable. ll_user_info, rl_user_my_active, rl_user_my_attention and
 * rl_user_my_settingvg are only given listeners and are never stored. unbind nulls the seven
 * fields but leaves the listeners on the views.
 */
package com.obvivan.luyang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

/**
 * T is bounded by MyFragment, so subclasses bind through the same code and reach its
 * package-visible fields and Click.
 */
public class MyFragment$$ViewBinder<T extends com.obvivan.luyang.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its message uses the given
    // description. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_user_login, "field 'iv_user_login'");
    target.iv_user_login = finder.castView(view, R.id.iv_user_login, "field 'iv_user_login'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone'");
    target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_user_login_register, "field 'tv_user_login_register'");
    target.tv_user_login_register = finder.castView(view, R.id.tv_user_login_register, "field 'tv_user_login_register'");
    view = finder.findRequiredView(source, R.id.rl_user_login_info, "field 'rl_user_login_info'");
    target.rl_user_login_info = finder.castView(view, R.id.rl_user_login_info, "field 'rl_user_login_info'");
    view = finder.findRequiredView(source, R.id.rl_user_unlogin_info, "field 'rl_user_unlogin_info'");
    target.rl_user_unlogin_info = finder.castView(view, R.id.rl_user_unlogin_info, "field 'rl_user_unlogin_info'");
    // The view is both stored and clickable, so the same lookup is reused for the listener below.
    view = finder.findRequiredView(source, R.id.tv_common_btn, "field 'tv_common_btn' and method 'Click'");
    target.tv_common_btn = finder.castView(view, R.id.tv_common_btn, "field 'tv_common_btn'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run Click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    // This view is only clickable, so it is looked up for its listener and not kept.
    view = finder.findRequiredView(source, R.id.ll_user_info, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_my_active, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_my_attention, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_my_settingvg, "method 'Click'");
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

  /**
   * Only the stored fields are released; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.iv_user_login = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_login_register = null;
    target.rl_user_login_info = null;
    target.rl_user_unlogin_info = null;
    target.tv_common_btn = null;
  }
}
