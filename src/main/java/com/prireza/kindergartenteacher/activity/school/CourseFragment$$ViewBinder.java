/*
 * Binds the five text views of a CourseFragment, two morning, two afternoon and one outside, by
 * resource id and casts each to its field type; unbind sets all five fields to null.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so every id
    // here must exist in the fragment's inflated layout.
    view = finder.findRequiredView(source, R.id.course_morning, "field 'mMorningText'");
    target.mMorningText = finder.castView(view, R.id.course_morning, "field 'mMorningText'");
    view = finder.findRequiredView(source, R.id.course_morning_two, "field 'mMorningTextTwo'");
    target.mMorningTextTwo = finder.castView(view, R.id.course_morning_two, "field 'mMorningTextTwo'");
    view = finder.findRequiredView(source, R.id.course_afternoon, "field 'mAfternoonText'");
    target.mAfternoonText = finder.castView(view, R.id.course_afternoon, "field 'mAfternoonText'");
    view = finder.findRequiredView(source, R.id.course_afternoon_two, "field 'mAfternoonTextTwo'");
    target.mAfternoonTextTwo = finder.castView(view, R.id.course_afternoon_two, "field 'mAfternoonTextTwo'");
    view = finder.findRequiredView(source, R.id.course_outside_text, "field 'mOutsideText'");
    target.mOutsideText = finder.castView(view, R.id.course_outside_text, "field 'mOutsideText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views once its view is torn down.
    target.mMorningText = null;
    target.mMorningTextTwo = null;
    target.mAfternoonText = null;
    target.mAfternoonTextTwo = null;
    target.mOutsideText = null;
  }
}
