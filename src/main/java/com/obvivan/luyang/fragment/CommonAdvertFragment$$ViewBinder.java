/*
 * Connects CommonAdvertFragment's seven view fields to views found by id in the given source and
 * casts each one to its field's type. The fields are the slider, the indicator, the inner list,
 * the pull-to-refresh scroll view, the container layout, the progress bar and the empty text.
 * unbind sets all seven back to null so the fragment lets go of them.
 */
package com.obvivan.luyang.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivan.luyang.R;
import com.obvivan.luyang.view.MeasureListView;

/**
 * The binder writes the fragment's package-private fields directly, which works only because it is
 * in the same package.
 */
public class CommonAdvertFragment$$ViewBinder<T extends CommonAdvertFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id stops binding with an error that names the quoted
    // field. castView reports a view of the wrong type in the same way.
    view = finder.findRequiredView(source, R.id.sl_slider, "field 'sl_slider'");
    target.sl_slider = finder.castView(view, R.id.sl_slider, "field 'sl_slider'");
    view = finder.findRequiredView(source, R.id.pi_indicator, "field 'pi_indicator'");
    target.pi_indicator = finder.castView(view, R.id.pi_indicator, "field 'pi_indicator'");
    view = finder.findRequiredView(source, R.id.lv_common_advert_list, "field 'lv_common_advert_list'");
    target.lv_common_advert_list = finder.castView(view, R.id.lv_common_advert_list, "field 'lv_common_advert_list'");
    view = finder.findRequiredView(source, R.id.sv_common_advert_list, "field 'sv_common_advert_list'");
    target.sv_common_advert_list = finder.castView(view, R.id.sv_common_advert_list, "field 'sv_common_advert_list'");
    view = finder.findRequiredView(source, R.id.rl_common_advert, "field 'rl_common_advert'");
    target.rl_common_advert = finder.castView(view, R.id.rl_common_advert, "field 'rl_common_advert'");
    view = finder.findRequiredView(source, R.id.empty_progress, "field 'empty_progress'");
    target.empty_progress = finder.castView(view, R.id.empty_progress, "field 'empty_progress'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
    target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
  }

  /**
   * Clearing the references after the view is gone stops the fragment from holding on to the old
   * view tree.
   */
  @Override public void unbind(T target) {
    target.sl_slider = null;
    target.pi_indicator = null;
    target.lv_common_advert_list = null;
    target.sv_common_advert_list = null;
    target.rl_common_advert = null;
    target.empty_progress = null;
    target.tv_empty_text = null;
  }
}
