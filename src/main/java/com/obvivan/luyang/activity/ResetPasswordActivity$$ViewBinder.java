/*
 * Connects the reset-password layout to a ResetPasswordActivity: bind finds each required view by
 * id, casts it into the matching activity field and sends submit-button taps to Click, and unbind
 * clears those fields. bind needs the layout already in place, because each lookup fails when its
 * id is absent.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the failure message when the id is missing, so it names
    // both the field and the click method that depend on this view.
    view = (View) finder.findRequiredView(source, R.id.tv_common_btn, "field 'tv_common_btn' and method 'Click'");
    target.tv_common_btn = finder.castView(view, R.id.tv_common_btn, "field 'tv_common_btn'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // debounced, so a quick double tap runs Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_user_password, "field 'et_user_password'");
    target.et_user_password = finder.castView(view, R.id.et_user_password, "field 'et_user_password'");
    view = (View) finder.findRequiredView(source, R.id.et_reset_password1, "field 'et_reset_password1'");
    target.et_reset_password1 = finder.castView(view, R.id.et_reset_password1, "field 'et_reset_password1'");
    view = (View) finder.findRequiredView(source, R.id.et_reset_password2, "field 'et_reset_password2'");
    target.et_reset_password2 = finder.castView(view, R.id.et_reset_password2, "field 'et_reset_password2'");
    view = (View) finder.findRequiredView(source, R.id.ll_user_password, "field 'll_user_password'");
    target.ll_user_password = finder.castView(view, R.id.ll_user_password, "field 'll_user_password'");
  }

  @Override public void unbind(T target) {
    target.tv_common_btn = null;
    target.et_user_password = null;
    target.et_reset_password1 = null;
    target.et_reset_password2 = null;
    target.ll_user_password = null;
  }
}
