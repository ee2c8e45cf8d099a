/*
 * Binds the feedback layout's text field and remaining-character label into SuggestionActivity and
 * sends taps on tv_right to its Click method. unbind clears the two fields and leaves the listener
 * on tv_right.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_suggestion, "field 'et_suggestion'");
    target.et_suggestion = finder.castView(view, R.id.et_suggestion, "field 'et_suggestion'");
    view = (View) finder.findRequiredView(source, R.id.tv_suggestion_num, "field 'tv_suggestion_num'");
    target.tv_suggestion_num = finder.castView(view, R.id.tv_suggestion_num, "field 'tv_suggestion_num'");
    // tv_right only gets a listener, not a field, since SuggestionActivity uses the tv_right it
    // inherits from its base class.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_suggestion = null;
    target.tv_suggestion_num = null;
  }
}
