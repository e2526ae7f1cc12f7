/*
 * Binds a PathSelectActivity's views and click handlers from a root view, and releases them in
 * unbind. The constructor looks up each required view by id. It stores three of them in the
 * activity's fields and gives three views debounced click listeners that forward to hd_text,
 * sd_text and onBack. The clicked views are kept in private fields so unbind can detach their
 * listeners. unbind may run only once after construction; a second call throws.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class PathSelectActivity_ViewBinding implements Unbinder {
  private PathSelectActivity target;

  /**
   * Views that received click listeners, kept only so unbind can clear those listeners.
   */
  private View view2131231642;

  private View view2131231125;

  private View view2131231527;

  @UiThread
  public PathSelectActivity_ViewBinding(PathSelectActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathSelectActivity_ViewBinding(final PathSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneBox = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mPhoneBox'", ImageView.class);
    target.mSDBox = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mSDBox'", ImageView.class);
    // The hd_text view is both a bound field and a click source, so it is looked up once, then
    // cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.hd_text, "field 'mLinearLayout' and method 'hd_text'");
    target.mLinearLayout = Utils.castView(view, R.id.hd_text, "field 'mLinearLayout'", LinearLayout.class);
    view2131231125 = view;
    // Butter Knife's debouncing listener drops a click that arrives before a previously accepted
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hd_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_text, "method 'sd_text'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sd_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    view2131231642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PathSelectActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneBox = null;
    target.mSDBox = null;
    target.mLinearLayout = null;

    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
  }
}
