/*
 * Connects a RegisterActivity to its registration layout. bind finds each required view in source,
 * stores six of them in the target's fields and attaches debounced click listeners to four, all
 * calling target.Click. unbind nulls the six fields and leaves the listeners in place.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For a view that is both a field and a click source, the one found view is cast into the
        // field and then given the listener, so each id is looked up once.
        view = finder.findRequiredView(source, R.id.tv_register_code, "field 'tv_register_code' and method 'Click'");
        target.tv_register_code = finder.castView(view, R.id.tv_register_code, "field 'tv_register_code'");
        // Debouncing drops rapid repeat taps, so a quick double tap on the code button runs Click
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_btn, "field 'tv_common_btn' and method 'Click'");
        target.tv_common_btn = finder.castView(view, R.id.tv_common_btn, "field 'tv_common_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
        target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
        view = finder.findRequiredView(source, R.id.et_register_code, "field 'et_register_code'");
        target.et_register_code = finder.castView(view, R.id.et_register_code, "field 'et_register_code'");
        view = finder.findRequiredView(source, R.id.tv_register_address, "field 'tv_register_address' and method 'Click'");
        target.tv_register_address = finder.castView(view, R.id.tv_register_address, "field 'tv_register_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_register_passwrod, "field 'et_register_passwrod'");
        target.et_register_passwrod = finder.castView(view, R.id.et_register_passwrod, "field 'et_register_passwrod'");
        // The login link is only a click source, so no field is assigned.
        view = finder.findRequiredView(source, R.id.tv_register_login, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
    }

    /**
     * Only field references are cleared; the views keep their listeners, which still point at the
     * target.
     */
    @Override public void unbind(T target) {
        target.tv_register_code = null;
        target.tv_common_btn = null;
        target.et_register_phone = null;
        target.et_register_code = null;
        target.tv_register_address = null;
        target.et_register_passwrod = null;
    }
}
