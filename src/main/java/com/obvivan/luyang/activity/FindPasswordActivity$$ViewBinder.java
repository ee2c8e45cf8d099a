/*
 * Wires FindPasswordActivity's views: the submit button and the code button are assigned to fields
 * and both get a debounced click listener that forwards to the same OnClick method, which tells
 * them apart by view id. The phone and code inputs are only assigned. unbind nulls all four fields
 * but leaves the listeners on the views.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.tv_common_btn, "field 'tv_common_btn' and method 'OnClick'");
        target.tv_common_btn = finder.castView(view, R.id.tv_common_btn, "field 'tv_common_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_find_code, "field 'tv_find_code' and method 'OnClick'");
        target.tv_find_code = finder.castView(view, R.id.tv_find_code, "field 'tv_find_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The input fields need no listener; the activity reads their text when it validates and
        // posts.
        view = finder.findRequiredView(source, R.id.et_find_phone, "field 'et_find_phone'");
        target.et_find_phone = finder.castView(view, R.id.et_find_phone, "field 'et_find_phone'");
        view = finder.findRequiredView(source, R.id.et_find_code, "field 'et_find_code'");
        target.et_find_code = finder.castView(view, R.id.et_find_code, "field 'et_find_code'");
    }

    @Override
    public void unbind(T target) {
        target.tv_common_btn = null;
        target.tv_find_code = null;
        target.et_find_phone = null;
        target.et_find_code = null;
    }
}
