/*
 * Copies views out of the activity's layout into the activity's fields and routes clicks on three
 * buttons to its sayHi method; unbind clears those fields again. Every lookup goes through
 * findRequiredView, so a layout missing any listed id makes bind fail rather than leave a field
 * null. The three EditText arrays are built from overlapping id lists, so their elements are the
 * same view objects. The order of ids in each array fixes the index the activity later uses to
 * reach a grid cell.
 */
package com.prireza.kindergartenteacher.activity.school;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenteacher.R;

/**
 * The bound T lets bind and unbind write the activity's protected fields directly, with no
 * reflection.
 */
public class CourseModifyActivity$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.school.CourseModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; only the typed field assignment keeps the view.
    View view;
    // Each lookup throws if the id is absent from source, and the quoted text names the field in
    // that error; the lookup runs before the cast so a missing view and a wrong type are reported
    // separately.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    // castView turns the found View into the field's declared type, here the Toolbar the activity
    // turns into its action bar.
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    // Both layout references must exist even though nothing in the activity reads them; removing
    // either id from the layout would make bind throw.
    view = finder.findRequiredView(source, R.id.item_course_sunday, "field 'item_course_sunday'");
    target.item_course_sunday = finder.castView(view, R.id.item_course_sunday, "field 'item_course_sunday'");
    view = finder.findRequiredView(source, R.id.item_course_saturday, "field 'item_course_saturday'");
    target.item_course_saturday = finder.castView(view, R.id.item_course_saturday, "field 'item_course_saturday'");
    view = finder.findRequiredView(source, R.id.course_modify_viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.course_modify_viewflipper, "field 'mViewFlipper'");
    // The three buttons each get their own listener instance but all call the same sayHi, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.course_last_button, "method 'sayHi'");
    // ButterKnife's debouncing listener drops extra clicks that arrive before the current one has
    // been handled, so one fast double tap does not call sayHi twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is cast to Button because sayHi takes a Button; the doClick and sayHi
        // names only serve the error text if that cast fails.
        target.sayHi(finder.<Button>castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    // Same wiring as the previous button; sayHi's switch on the id makes this one open the
    // confirmation dialog.
    view = finder.findRequiredView(source, R.id.course_submit_button, "method 'sayHi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(finder.<Button>castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    // Same wiring again; in sayHi this id advances the view flipper.
    view = finder.findRequiredView(source, R.id.course_next_button, "method 'sayHi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sayHi(finder.<Button>castParam(p0, "doClick", 0, "sayHi", 0));
      }
    });
    // 30 cells: for each row suffix 1 to 5, the cells with prefix 1 to 6. Cell ContentD_K sits at
    // index (K-1)*6 + (D-1), so Content3_2 lands at 6 + 2 = 8.
    target.ContentText6 = ButterKnife.Finder.arrayOf(
        finder.<EditText>findRequiredView(source, R.id.Content1_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_1, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_2, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_3, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_4, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_5, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_5, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_5, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_5, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_5, "field 'ContentText6'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_5, "field 'ContentText6'"));
    // 35 cells: for each row suffix 1 to 5, the cells with prefix 1 to 7. Cell ContentD_K sits at
    // index (K-1)*7 + (D-1), so Content3_2 lands at 7 + 2 = 9; the activity's fill and read loops
    // depend on this stride of 7.
    target.ContentText = ButterKnife.Finder.arrayOf(
        finder.<EditText>findRequiredView(source, R.id.Content1_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content7_1, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content7_2, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content7_3, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content7_4, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content1_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content2_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content3_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content4_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content5_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content6_5, "field 'ContentText'"),
        finder.<EditText>findRequiredView(source, R.id.Content7_5, "field 'ContentText'"));
    // 25 cells: prefix 1 to 5 for each row suffix, so the stride is 5 and Content3_2 lands at 5 +
    // 2 = 7.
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

  /**
   * Drops the activity's references to the bound views and arrays; fields read after this are
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.item_course_sunday = null;
    target.item_course_saturday = null;
    target.mViewFlipper = null;
    target.ContentText6 = null;
    target.ContentText = null;
    target.ContentText1 = null;
  }
}
