/*
 * Binds ChangeInfoActivity's input field and address label, and routes taps on both the address
 * label and the title bar's right view to Click(View). The right view has no field, so unbind
 * clears only the two bound fields.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class ChangeInfoActivity$$ViewBinder<T extends ChangeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_info, "field 'et_change_info'");
    target.et_change_info = finder.castView(view, R.id.et_change_info, "field 'et_change_info'");
    // Click receives the tapped view, so one method can tell the address label from the submit
    // view by id.
    view = finder.findRequiredView(source, R.id.tv_change_info, "field 'tv_change_info' and method 'Click'");
    target.tv_change_info = finder.castView(view, R.id.tv_change_info, "field 'tv_change_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Click(v);
      }
    });
    // tv_right is bound for its click only, and the message reflects that it is not a field.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_change_info = null;
    target.tv_change_info = null;
  }
}
