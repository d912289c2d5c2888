/*
 * Binds the notice fragment's range label and content field by id. A tap on the range label goes
 * through a debounced click listener to the fragment's selectRange. Unbind clears both fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class ReleaseNotifyFragment$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.ReleaseNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the required lookup reports if the layout lacks this id, so
    // the layout must contain both views.
    view = finder.findRequiredView(source, R.id.release_notify_range, "field 'mRangeText' and method 'selectRange'");
    target.mRangeText = finder.<TextView>castView(view, R.id.release_notify_range, "field 'mRangeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectRange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_notify_content, "field 'mContentEdit'");
    target.mContentEdit = finder.<EditText>castView(view, R.id.release_notify_content, "field 'mContentEdit'");
  }

  @Override public void unbind(T target) {
    target.mRangeText = null;
    target.mContentEdit = null;
  }
}
