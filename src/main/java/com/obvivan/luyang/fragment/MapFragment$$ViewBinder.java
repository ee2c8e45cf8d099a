/*
 * Binds MapFragment's layout views into its fields and wires two click handlers, then clears those
 * fields on unbind. bind finds each required view by id in source through the Finder, casts it to
 * the field's type and stores it on the target, so a missing or mistyped view fails inside bind
 * itself. The follow button and the refresh icon forward clicks to target.Click() and
 * target.refresh().
 */
package com.obvivan.luyang.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.obvivan.luyang.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.tv_map_attention_btn, "field 'tv_map_attention_btn' and method 'Click'");
    target.tv_map_attention_btn = finder.castView(view, R.id.tv_map_attention_btn, "field 'tv_map_attention_btn'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one quick
    // double tap does not trigger two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_title, "field 'tv_project_title'");
    target.tv_project_title = finder.castView(view, R.id.tv_project_title, "field 'tv_project_title'");
    view = finder.findRequiredView(source, R.id.tv_project_address, "field 'tv_project_address'");
    target.tv_project_address = finder.castView(view, R.id.tv_project_address, "field 'tv_project_address'");
    view = finder.findRequiredView(source, R.id.tv_project_phone, "field 'tv_project_phone'");
    target.tv_project_phone = finder.castView(view, R.id.tv_project_phone, "field 'tv_project_phone'");
    view = finder.findRequiredView(source, R.id.tv_project_active, "field 'tv_project_active'");
    target.tv_project_active = finder.castView(view, R.id.tv_project_active, "field 'tv_project_active'");
    view = finder.findRequiredView(source, R.id.tv_project_trans, "field 'tv_project_trans'");
    target.tv_project_trans = finder.castView(view, R.id.tv_project_trans, "field 'tv_project_trans'");
    view = finder.findRequiredView(source, R.id.ll_map_bottom, "field 'll_map_bottom'");
    target.ll_map_bottom = finder.castView(view, R.id.ll_map_bottom, "field 'll_map_bottom'");
    view = finder.findRequiredView(source, R.id.iv_got_to_route, "field 'iv_got_to_route'");
    target.iv_got_to_route = finder.castView(view, R.id.iv_got_to_route, "field 'iv_got_to_route'");
    view = finder.findRequiredView(source, R.id.tl_map_tab, "field 'tl_map_tab'");
    target.tl_map_tab = finder.castView(view, R.id.tl_map_tab, "field 'tl_map_tab'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    // The refresh icon has no field, only its click handler, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_map_refresh, "method 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  /**
   * Nulls each of the ten fields that bind assigned, so the fragment stops referencing the views
   * once its layout is released.
   */
  @Override public void unbind(T target) {
    target.tv_map_attention_btn = null;
    target.tv_project_title = null;
    target.tv_project_address = null;
    target.tv_project_phone = null;
    target.tv_project_active = null;
    target.tv_project_trans = null;
    target.ll_map_bottom = null;
    target.iv_got_to_route = null;
    target.tl_map_tab = null;
    target.map = null;
  }
}
