/*
 * Looks up each view the student detail screen needs in the inflated layout and stores it in the
 * matching field of the StudentActivity target, then wires the history button to openHistory. bind
 * must run before the activity touches any of these fields, and unbind reverses the field
 * assignments.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class StudentActivity$$ViewBinder<T extends StudentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to its field's declared type. The quoted text
   * names the field or method, so a missing id or a view of the wrong type fails with a message
   * pointing at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.student_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.student_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.studentt_studentpic_ci, "field 'mStudentPic'");
    target.mStudentPic = finder.castView(view, R.id.studentt_studentpic_ci, "field 'mStudentPic'");
    view = finder.findRequiredView(source, R.id.student_id_tv, "field 'mStudentId'");
    target.mStudentId = finder.castView(view, R.id.student_id_tv, "field 'mStudentId'");
    view = finder.findRequiredView(source, R.id.student_name_tv, "field 'mStudentName'");
    target.mStudentName = finder.castView(view, R.id.student_name_tv, "field 'mStudentName'");
    view = finder.findRequiredView(source, R.id.student_guardian_name, "field 'mGuardianName'");
    target.mGuardianName = finder.castView(view, R.id.student_guardian_name, "field 'mGuardianName'");
    view = finder.findRequiredView(source, R.id.student_guardian_phone, "field 'mGuardianPhone'");
    target.mGuardianPhone = finder.castView(view, R.id.student_guardian_phone, "field 'mGuardianPhone'");
    view = finder.findRequiredView(source, R.id.student_sign_time, "field 'mSignTime'");
    target.mSignTime = finder.castView(view, R.id.student_sign_time, "field 'mSignTime'");
    view = finder.findRequiredView(source, R.id.student_sign_temperature, "field 'mSignTemperature'");
    target.mSignTemperature = finder.castView(view, R.id.student_sign_temperature, "field 'mSignTemperature'");
    view = finder.findRequiredView(source, R.id.student_sign_type, "field 'mSignType'");
    target.mSignType = finder.castView(view, R.id.student_sign_type, "field 'mSignType'");
    view = finder.findRequiredView(source, R.id.student_sign_screenshot, "field 'mmSignScreenshot'");
    target.mmSignScreenshot = finder.castView(view, R.id.student_sign_screenshot, "field 'mmSignScreenshot'");
    // The history button is looked up but never stored, since the activity reaches it only through
    // this click handler.
    view = finder.findRequiredView(source, R.id.student_see_history, "method 'openHistory'");
    // The debouncing listener drops clicks that arrive before the previous one has been fully
    // handled, so a fast double tap runs openHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openHistory(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener stays on the button view and keeps its
   * reference to the target until that view is released.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mScrollView = null;
    target.mStudentPic = null;
    target.mStudentId = null;
    target.mStudentName = null;
    target.mGuardianName = null;
    target.mGuardianPhone = null;
    target.mSignTime = null;
    target.mSignTemperature = null;
    target.mSignType = null;
    target.mmSignScreenshot = null;
  }
}
