/*
 * Connects a CenterFragment to its inflated views: bind looks up each view by id, stores the
 * nickname, phone and portrait views in the fragment's fields, and wires two views' clicks to
 * fragment methods, while unbind drops the field references. Each quoted description names the
 * member in the error raised when a required view is missing.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.widget.CircularImage;

public class CenterFragment$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.home.CenterFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center_nick, "field 'mNick'");
        target.mNick = finder.castView(view, R.id.center_nick, "field 'mNick'");
        view = finder.findRequiredView(source, R.id.center_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.center_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.center_topimage, "field 'mTopImage'");
        target.mTopImage = finder.castView(view, R.id.center_topimage, "field 'mTopImage'");
        // Clicks on center_about and center_setting are forwarded to gotoAbout and gotoSetting;
        // DebouncingOnClickListener suppresses rapid repeated clicks.
        view = finder.findRequiredView(source, R.id.center_about, "method 'gotoAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAbout(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.center_setting, "method 'gotoSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSetting(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listeners set in bind stay on their views.
        target.mNick = null;
        target.mPhone = null;
        target.mTopImage = null;
    }
}
