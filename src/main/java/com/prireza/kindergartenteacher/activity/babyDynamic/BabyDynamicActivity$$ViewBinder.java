/*
 * Binds three views of the baby dynamic screen onto the activity: bind finds each id in the
 * source, casts it and stores it in mToolbar, mTitleText or not_opened, and unbind sets those same
 * three fields back to null.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class BabyDynamicActivity$$ViewBinder<T extends BabyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.weikaifang_tv, "field 'not_opened'");
    target.not_opened = finder.castView(view, R.id.weikaifang_tv, "field 'not_opened'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleText = null;
    target.not_opened = null;
  }
}
