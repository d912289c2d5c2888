/*
 * Binds and releases the view fields of ActivityDetailsActivity through ButterKnife. bind looks up
 * each layout view by its id and stores it in the matching target field. unbind clears those same
 * seven fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class ActivityDetailsActivity$$ViewBinder<T extends ActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted field name labels that failure. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.activitydetails_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.activitydetails_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.activitydetails_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.activitydetails_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.activitydetails_class, "field 'mClassText'");
    target.mClassText = finder.castView(view, R.id.activitydetails_class, "field 'mClassText'");
    view = finder.findRequiredView(source, R.id.activitydetails_start_time, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.activitydetails_start_time, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.activitydetails_end_time, "field 'mEndText'");
    target.mEndText = finder.castView(view, R.id.activitydetails_end_time, "field 'mEndText'");
    view = finder.findRequiredView(source, R.id.basicdetails_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.basicdetails_web, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field lets the views be released once the target no longer needs them,
    // so the target must not use these fields after unbind.
    target.mToolbar = null;
    target.mTitleText = null;
    target.mNameText = null;
    target.mClassText = null;
    target.mStartText = null;
    target.mEndText = null;
    target.mWebView = null;
  }
}
