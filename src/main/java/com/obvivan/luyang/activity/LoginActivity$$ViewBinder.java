/*
 * Binds the login screen's views into the activity's fields and routes clicks on three views to
 * the activity's Click method. bind looks up each id in the source, which fails if the view is
 * absent, then casts it into the target field and attaches a click listener; unbind clears only
 * the three fields and leaves the listeners on the views.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone'");
    target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password'");
    target.et_login_password = finder.castView(view, R.id.et_login_password, "field 'et_login_password'");
    view = finder.findRequiredView(source, R.id.tv_common_btn, "field 'tv_common_btn' and method 'Click'");
    target.tv_common_btn = finder.castView(view, R.id.tv_common_btn, "field 'tv_common_btn'");
    // A debouncing listener drops a rapid repeat click, so one tap on the submit view starts one
    // login request rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The forgot-password and register views get a listener but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.et_login_phone = null;
    target.et_login_password = null;
    target.tv_common_btn = null;
  }
}
