/*
 * Binds ImgsVpActivity's image pager and frame layout fields from the views with those ids in
 * source, failing with the quoted description if either is missing or of the wrong type; unbind
 * sets both fields back to null.
 */
package com.obvivan.luyang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obvivan.luyang.R;

public class ImgsVpActivity$$ViewBinder<T extends ImgsVpActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_imgs, "field 'vp_imgs'");
        target.vp_imgs = finder.castView(view, R.id.vp_imgs, "field 'vp_imgs'");
        view = finder.findRequiredView(source, R.id.fl_imgs, "field 'fl_imgs'");
        target.fl_imgs = finder.castView(view, R.id.fl_imgs, "field 'fl_imgs'");
    }

    @Override
    public void unbind(T target) {
        target.vp_imgs = null;
        target.fl_imgs = null;
    }
}
