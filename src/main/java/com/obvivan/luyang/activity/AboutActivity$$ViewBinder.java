/*
 * Binds the About screen's version label to its target field, and clears the field again on
 * unbind.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so the field is never left
    // unset after bind.
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tv_about_version'");
    target.tv_about_version = finder.castView(view, R.id.tv_about_version, "field 'tv_about_version'");
  }

  @Override public void unbind(T target) {
    target.tv_about_version = null;
  }
}
