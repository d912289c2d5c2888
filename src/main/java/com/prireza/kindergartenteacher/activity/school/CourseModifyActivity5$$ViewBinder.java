/*
 * Binds a CourseModifyActivity5: the toolbar, the view flipper, three buttons that all call sayHi,
 * and 25 edit texts gathered into the ContentText1 array. Each button click passes through a
 * debouncing listener and is cast to the parameter type of sayHi before the call. unbind clears
 * the three fields but leaves the button listeners in place.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

public class CourseModifyActivity5$$ViewBinder<T extends CourseModifyActivity5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.course_modify_viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.course_modify_viewflipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.course_last_button, "method 'sayHi'");
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls sayHi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the Button that sayHi takes, failing with the
        // named method if the view is not a Button.
        target.sayHi(finder.castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.course_submit_button, "method 'sayHi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(finder.castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.course_next_button, "method 'sayHi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(finder.castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    // Order matters: the id ContentX_Y lands at index (Y-1)*5 + (X-1), e.g. Content3_2 at index 7;
    // setConentText and getMap in the activity walk the array in blocks of five by this layout.
    target.ContentText1 = ButterKnife.Finder.arrayOf(
        finder.<EditText>findRequiredView(source, R.id.Content1_1, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content2_1, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content3_1, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content4_1, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content5_1, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content1_2, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content2_2, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content3_2, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content4_2, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content5_2, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content1_3, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content2_3, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content3_3, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content4_3, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content5_3, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content1_4, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content2_4, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content3_4, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content4_4, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content5_4, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content1_5, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content2_5, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content3_5, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content4_5, "field 'ContentText1'"), 
        finder.<EditText>findRequiredView(source, R.id.Content5_5, "field 'ContentText1'"));
  }

  @Override
  public void unbind(T target) {
    // The array reference is dropped as a whole; the edit texts inside it are left untouched.
    target.mToolbar = null;
    target.mViewFlipper = null;
    target.ContentText1 = null;
  }
}
