/*
 * Binds a SignFragment's recycler view and select-all button from the given source into its
 * fields. Clicks on that button are routed to selectAllStudent through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the two fields and
 * leaves the click listener on the button.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class SignFragment$$ViewBinder<T extends SignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.sign_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.sign_all_select, "field 'mSelectAll' and method 'selectAllStudent'");
    target.mSelectAll = finder.castView(view, R.id.sign_all_select, "field 'mSelectAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectAllStudent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mSelectAll = null;
  }
}
