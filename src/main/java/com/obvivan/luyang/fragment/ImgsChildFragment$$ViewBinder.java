/*
 * Butter Knife view binder for ImgsChildFragment: bind finds the four views in the inflated
 * source, stores them in the fragment's fields and routes image clicks to its Click method. unbind
 * clears the same fields so the fragment no longer holds the views.
 */
package com.obvivan.luyang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class ImgsChildFragment$$ViewBinder<T extends ImgsChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_imgs_img, "field 'iv_imgs_img' and method 'Click'");
    target.iv_imgs_img = finder.castView(view, R.id.iv_imgs_img, "field 'iv_imgs_img'");
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_imgs_title, "field 'tv_imgs_title'");
    target.tv_imgs_title = finder.castView(view, R.id.tv_imgs_title, "field 'tv_imgs_title'");
    view = finder.findRequiredView(source, R.id.tv_imgs_num, "field 'tv_imgs_num'");
    target.tv_imgs_num = finder.castView(view, R.id.tv_imgs_num, "field 'tv_imgs_num'");
    view = finder.findRequiredView(source, R.id.tv_imgs_content, "field 'tv_imgs_content'");
    target.tv_imgs_content = finder.castView(view, R.id.tv_imgs_content, "field 'tv_imgs_content'");
  }

  @Override public void unbind(T target) {
    target.iv_imgs_img = null;
    target.tv_imgs_title = null;
    target.tv_imgs_num = null;
    target.tv_imgs_content = null;
  }
}
