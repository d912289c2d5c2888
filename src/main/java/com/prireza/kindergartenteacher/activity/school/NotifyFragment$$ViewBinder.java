/*
 * Binds NotifyFragment's refresh layout and RecyclerView fields to the views with ids nitify_swipe
 * and nitify_recycle, failing if either view is absent. Unbinding clears both fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class NotifyFragment$$ViewBinder<T extends NotifyFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails if the id is not found, so a layout without these ids stops binding
    // here. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.nitify_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.nitify_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nitify_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.nitify_recycle, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target)
  {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
