/*
 * Connects the three @Bind fields of MyFriendsCircleActivity to their layout views. bind looks up
 * each id in the source, casts the view and assigns the field; unbind sets the same fields back to
 * null.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class MyFriendsCircleActivity$$ViewBinder<T extends MyFriendsCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is missing, so a layout
    // without any of these three views cannot bind.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.shuju, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.shuju, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.bodyLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.bodyLayout, "field 'mRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTextView = null;
    target.mRelativeLayout = null;
  }
}
