/*
 * Wires the activity-release form fragment to its layout. It looks up the image grid, the text
 * inputs and three pickers by resource id and casts each into the fragment's fields. For the
 * range, start-time and end-time views, it also installs click listeners that forward to the
 * fragment's picker methods. Every lookup is required, so a missing id fails during bind and names
 * the field. Unbind clears the fields.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class ReleaseActivityFragment$$ViewBinder<T extends ReleaseActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_activity_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.release_activity_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.release_activity_title, "field 'mTitleEdit'");
    target.mTitleEdit = finder.castView(view, R.id.release_activity_title, "field 'mTitleEdit'");
    view = finder.findRequiredView(source, R.id.release_activity_name, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.release_activity_name, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.release_activity_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.release_activity_phone, "field 'mPhoneEdit'");
    // This view is both stored and made clickable; the debouncing listener ignores repeat clicks
    // that arrive in quick succession, so one tap opens one picker.
    view = finder.findRequiredView(source, R.id.release_activity_range, "field 'mRangeText' and method 'select_class_range'");
    target.mRangeText = finder.castView(view, R.id.release_activity_range, "field 'mRangeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.select_class_range(p0);
      }
    });
    // Same pattern: tapping the start label opens the fragment's start-date picker.
    view = finder.findRequiredView(source, R.id.release_activity_start_time, "field 'mStartTimeTextt' and method 'selectStarttime'");
    target.mStartTimeTextt = finder.castView(view, R.id.release_activity_start_time, "field 'mStartTimeTextt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectStarttime(p0);
      }
    });
    // Tapping the end label calls selectEndTime, which itself refuses to open before a start date
    // exists.
    view = finder.findRequiredView(source, R.id.release_activity_end_time, "field 'mEndTimeTextt' and method 'selectEndTime'");
    target.mEndTimeTextt = finder.castView(view, R.id.release_activity_end_time, "field 'mEndTimeTextt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectEndTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_activity_content, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.release_activity_content, "field 'mContentEdit'");
  }

  /**
   * Only field references are cleared; click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleEdit = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mRangeText = null;
    target.mStartTimeTextt = null;
    target.mEndTimeTextt = null;
    target.mContentEdit = null;
  }
}
