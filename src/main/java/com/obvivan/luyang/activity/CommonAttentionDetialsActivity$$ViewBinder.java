/*
 * Binds the two ImageView fields of CommonAttentionDetialsActivity to the views with matching ids
 * found in source, and unbind sets them back to null. findRequiredView fails with the quoted field
 * description if a view is missing, so the layout must contain both ids before bind runs.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class CommonAttentionDetialsActivity$$ViewBinder<T extends CommonAttentionDetialsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_attention_clock, "field 'iv_attention_clock'");
        target.iv_attention_clock = finder.castView(view, R.id.iv_attention_clock, "field 'iv_attention_clock'");
        view = finder.findRequiredView(source, R.id.iv_attend_clock, "field 'iv_attend_clock'");
        target.iv_attend_clock = finder.castView(view, R.id.iv_attend_clock, "field 'iv_attend_clock'");
    }

    @Override
    public void unbind(T target) {
        target.iv_attention_clock = null;
        target.iv_attend_clock = null;
    }
}
