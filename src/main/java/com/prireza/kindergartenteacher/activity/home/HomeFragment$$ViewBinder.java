/*
 * Binds HomeFragment's layout views to its fields and click handlers. bind looks up each required
 * view by id in source. It casts three of them into the target's fields and attaches a
 * DebouncingOnClickListener to twelve more, each forwarding the click to one method on target.
 * unbind clears only the three fields, so the click listeners stay attached to their views.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.rollviewpager.RollPagerView;
import com.prireza.kindergartenteacher.R;

/**
 * Generic over T so that subclasses of HomeFragment reuse the same bindings; every field and
 * method name written here must exist on HomeFragment with at least package or protected access,
 * since this class reaches them directly from the same package.
 */
public class HomeFragment$$ViewBinder<T extends com.prireza.kindergartenteacher.activity.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the quoted label only names the member in that error, so a layout without this view fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.home_roll_vp, "field 'mRollView'");
    // castView converts the found View to the declared type of the field being assigned, here
    // RollPagerView.
    target.mRollView = finder.castView(view, R.id.home_roll_vp, "field 'mRollView'");
    view = finder.findRequiredView(source, R.id.visibility_image, "field 'visibility_image'");
    target.visibility_image = finder.castView(view, R.id.visibility_image, "field 'visibility_image'");
    view = finder.findRequiredView(source, R.id.baby_hongdian, "field 'visibility_baby_hongdian'");
    target.visibility_baby_hongdian = finder.castView(view, R.id.baby_hongdian, "field 'visibility_baby_hongdian'");
    view = finder.findRequiredView(source, R.id.home_campus_rl, "method 'gotoCampus'");
    // The debouncing listener drops further clicks until its re-enable step runs on the main
    // thread, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCampus(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_class_rl, "method 'gotClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotClass(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_video_rl, "method 'gotVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotVideo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_sign_rl, "method 'gotoSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSign(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_couse_rl, "method 'gotoCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCourse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_task_rl, "method 'gotoTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTask(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_recipes_rl, "method 'gotoRecipes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecipes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_stort_rl, "method 'gotoStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_childedu_rl, "method 'gotoChildedu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChildedu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_rear_rl, "method 'gotoRear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRear(p0);
      }
    });
    // This id points at an image rather than a row, but it is wired the same way as the row
    // handlers.
    view = finder.findRequiredView(source, R.id.parents_interaction_ig, "method 'interaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interaction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_baby_dynamic_rl, "method 'babyDdynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyDdynamic(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are released; listeners set in bind still reference target through
    // their closures until the views themselves are discarded.
    target.mRollView = null;
    target.visibility_image = null;
    target.visibility_baby_hongdian = null;
  }
}
