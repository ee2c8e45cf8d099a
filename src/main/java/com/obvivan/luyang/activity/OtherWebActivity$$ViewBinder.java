/*
 * Connects OtherWebActivity to its comment-page layout. bind looks up the web view, the comment
 * list, the bottom comment bar, the input field and the scroll view by id and stores each in the
 * target's matching field. It also routes taps on the send button to target.Click.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class OtherWebActivity$$ViewBinder<T extends OtherWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_new_detials, "field 'wv_new_detials'");
    target.wv_new_detials = finder.castView(view, R.id.wv_new_detials, "field 'wv_new_detials'");
    view = finder.findRequiredView(source, R.id.lv_new_detials, "field 'lv_new_detials'");
    target.lv_new_detials = finder.castView(view, R.id.lv_new_detials, "field 'lv_new_detials'");
    view = finder.findRequiredView(source, R.id.rl_comment_bottom, "field 'rl_comment_bottom'");
    target.rl_comment_bottom = finder.castView(view, R.id.rl_comment_bottom, "field 'rl_comment_bottom'");
    view = finder.findRequiredView(source, R.id.et_comment_input, "field 'et_comment_input'");
    target.et_comment_input = finder.castView(view, R.id.et_comment_input, "field 'et_comment_input'");
    view = finder.findRequiredView(source, R.id.sv_web_content, "field 'sv_web_content'");
    target.sv_web_content = finder.castView(view, R.id.sv_web_content, "field 'sv_web_content'");
    view = finder.findRequiredView(source, R.id.tv_comment_send, "method 'Click'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the
    // previous one, so a quick double tap calls Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Click(p0);
      }
    });
  }

  /**
   * Clears the five bound view fields; the send button's click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.wv_new_detials = null;
    target.lv_new_detials = null;
    target.rl_comment_bottom = null;
    target.et_comment_input = null;
    target.sv_web_content = null;
  }
}
