/*
 * Binds the four views of the map search screen into the activity's fields. Each id must be
 * present in the source, and each view is cast to its field's type. No click listeners are
 * attached here; unbind sets all four fields back to null.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class MapSearchActivity$$ViewBinder<T extends MapSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel'");
    target.tv_search_cancel = finder.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'");
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lv_search_list'");
    target.lv_search_list = finder.castView(view, R.id.lv_search_list, "field 'lv_search_list'");
    view = finder.findRequiredView(source, R.id.et_map_search, "field 'et_map_search'");
    target.et_map_search = finder.castView(view, R.id.et_map_search, "field 'et_map_search'");
    // rl_search_top is later the anchor under which the search results popup drops down.
    view = finder.findRequiredView(source, R.id.rl_search_top, "field 'rl_search_top'");
    target.rl_search_top = finder.castView(view, R.id.rl_search_top, "field 'rl_search_top'");
  }

  @Override public void unbind(T target) {
    target.tv_search_cancel = null;
    target.lv_search_list = null;
    target.et_map_search = null;
    target.rl_search_top = null;
  }
}
