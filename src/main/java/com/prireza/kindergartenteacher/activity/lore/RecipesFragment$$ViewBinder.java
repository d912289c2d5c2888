/*
 * Connects the views of the recipes fragment's layout to that fragment's fields by resource id,
 * and clears them again. bind looks up each id through the finder's required-view lookup. The
 * quoted field description is what identifies the field if the lookup or cast fails. Most views
 * are cast to the field's declared type. unbind resets the same ten fields to null, so the
 * fragment only holds views between a bind and the matching unbind.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenteacher.R;

public class RecipesFragment$$ViewBinder<T extends RecipesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipes_morning, "field 'mMorningText'");
    target.mMorningText = finder.castView(view, R.id.recipes_morning, "field 'mMorningText'");
    view = finder.findRequiredView(source, R.id.recipes_afternoon, "field 'mAfternoonText'");
    target.mAfternoonText = finder.castView(view, R.id.recipes_afternoon, "field 'mAfternoonText'");
    view = finder.findRequiredView(source, R.id.recipes_supper, "field 'mSupperText'");
    target.mSupperText = finder.castView(view, R.id.recipes_supper, "field 'mSupperText'");
    view = finder.findRequiredView(source, R.id.recipes_remarks_text, "field 'mRemarksText'");
    target.mRemarksText = finder.castView(view, R.id.recipes_remarks_text, "field 'mRemarksText'");
    view = finder.findRequiredView(source, R.id.early_linear, "field 'mEarlyLayout'");
    target.mEarlyLayout = finder.castView(view, R.id.early_linear, "field 'mEarlyLayout'");
    view = finder.findRequiredView(source, R.id.snack_linear, "field 'mSnackLayout'");
    target.mSnackLayout = finder.castView(view, R.id.snack_linear, "field 'mSnackLayout'");
    view = finder.findRequiredView(source, R.id.early, "field 'mEarlyText'");
    target.mEarlyText = finder.castView(view, R.id.early, "field 'mEarlyText'");
    view = finder.findRequiredView(source, R.id.snack, "field 'mSnackText'");
    target.mSnackText = finder.castView(view, R.id.snack, "field 'mSnackText'");
    // The two separator lines are stored as plain View fields, so they are assigned directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.early__line, "field 'mEarlyView'");
    target.mEarlyView = view;
    view = finder.findRequiredView(source, R.id.snack_line, "field 'mSnackView'");
    target.mSnackView = view;
  }

  /**
   * Clears every field that bind set, so the target stops referencing views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.mMorningText = null;
    target.mAfternoonText = null;
    target.mSupperText = null;
    target.mRemarksText = null;
    target.mEarlyLayout = null;
    target.mSnackLayout = null;
    target.mEarlyText = null;
    target.mSnackText = null;
    target.mEarlyView = null;
    target.mSnackView = null;
  }
}
