/*
 * Wires the person-info screen's views to a PersonInfoActivity. bind finds each required view in
 * source, casts four of them into the target's image and text fields, and gives five clickable
 * views a debounced listener that forwards to target.Click. unbind later clears only the four
 * field references; the listeners stay on the views.
 */
package com.obvivan.luyang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvivan.luyang.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted description, when the id is absent from
        // source, so a layout missing one of these ids breaks binding here rather than later
        // through a null field.
        view = finder.findRequiredView(source, R.id.tv_person_head, "field 'tv_person_head'");
        // castView turns the found view into the field's declared type: ImageView here, TextView
        // for the other three.
        target.tv_person_head = finder.castView(view, R.id.tv_person_head, "field 'tv_person_head'");
        view = finder.findRequiredView(source, R.id.tv_person_nick, "field 'tv_person_nick'");
        target.tv_person_nick = finder.castView(view, R.id.tv_person_nick, "field 'tv_person_nick'");
        view = finder.findRequiredView(source, R.id.tv_person_phone, "field 'tv_person_phone'");
        target.tv_person_phone = finder.castView(view, R.id.tv_person_phone, "field 'tv_person_phone'");
        view = finder.findRequiredView(source, R.id.tv_person_address, "field 'tv_person_address'");
        target.tv_person_address = finder.castView(view, R.id.tv_person_address, "field 'tv_person_address'");
        // The change-password view is only a click source and no field holds it, so the same local
        // is reused for the next lookup.
        view = finder.findRequiredView(source, R.id.tv_person_change_password, "method 'Click'");
        // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches Click once; Click
        // then tells the five sources apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_person_head, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_person_nick, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_person_phone, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_person_address, "method 'Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.Click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_person_head = null;
        target.tv_person_nick = null;
        target.tv_person_phone = null;
        target.tv_person_address = null;
    }
}
