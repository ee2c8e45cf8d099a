/*
 * Binds MyAttentionActivity's plain list: bind finds the lv_my_attention view in the source and
 * casts it into the target's field, and unbind sets that field back to null.
 */
package com.obvivan.luyang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_attention, "field 'lv_my_attention'");
    target.lv_my_attention = finder.castView(view, R.id.lv_my_attention, "field 'lv_my_attention'");
  }

  @Override public void unbind(T target) {
    target.lv_my_attention = null;
  }
}
