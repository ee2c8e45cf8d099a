/*
 * Binds IndexActivity's tab host, found under the framework's tabhost id, and its tab content
 * frame, and attaches a debounced click listener on iv_right that forwards to Click. This binder
 * does not store iv_right in a field, so unbind clears only the two fields and leaves that
 * listener in place.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;
import com.obvivan.luyang.view.SavedStatusFragmentTabHost;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
        target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
        view = finder.findRequiredView(source, R.id.fl_tab_content, "field 'fl_tab_content'");
        target.fl_tab_content = finder.castView(view, R.id.fl_tab_content, "field 'fl_tab_content'");
        view = finder.findRequiredView(source, R.id.iv_right, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tabhost = null;
        target.fl_tab_content = null;
    }
}
