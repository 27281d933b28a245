/*
 * Connects the registration screen's views to an activity. bind looks up each required view by id
 * in the given source and casts five of them into the target's fields. It also attaches click
 * listeners to four views, and every one of them forwards to the target's single onClick. unbind
 * clears the same five fields, so it only makes sense after bind.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;

public class LoginRegister1$$ViewBinder<T extends LoginRegister1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text names the field or method that needs the view, so the finder's error can say
        // what is missing when the id is absent.
        view = finder.findRequiredView(source, R.id.reg_phone, "field 'regPhone'");
        target.regPhone = finder.castView(view, R.id.reg_phone, "field 'regPhone'");
        // reg_code_btn is the only view that is both stored in a field and given a click listener,
        // so this one lookup serves both.
        view = finder.findRequiredView(source, R.id.reg_code_btn, "field 'regCodeBtn' and method 'onClick'");
        target.regCodeBtn = finder.castView(view, R.id.reg_code_btn, "field 'regCodeBtn'");
        // The debouncing listener drops a click that follows the previous one too closely, so a
        // quick double tap does not run onClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.reg_code, "field 'regCode'");
        target.regCode = finder.castView(view, R.id.reg_code, "field 'regCode'");
        view = finder.findRequiredView(source, R.id.reg_pwd, "field 'regPwd'");
        target.regPwd = finder.castView(view, R.id.reg_pwd, "field 'regPwd'");
        view = finder.findRequiredView(source, R.id.reg_show_pwd, "field 'regShowPwd'");
        target.regShowPwd = finder.castView(view, R.id.reg_show_pwd, "field 'regShowPwd'");
        view = finder.findRequiredView(source, R.id.reg_close, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.reg_submit_btn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.reg_protocol, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners attached in bind stay on the views and still
        // reach the target.
        target.regPhone = null;
        target.regCodeBtn = null;
        target.regCode = null;
        target.regPwd = null;
        target.regShowPwd = null;
    }
}
