/*
 * Connects PathSelectActivity to its layout: the constructor finds each required view by id,
 * assigns the activity's fields and attaches click listeners that forward to the activity's
 * handlers. unbind undoes all of this. The one-argument constructor searches from the window's
 * decor view, so it needs the content view to be set already.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class PathSelectActivity_ViewBinding implements Unbinder {
  private PathSelectActivity target;

  private View viewSdText;

  private View viewHdText;

  private View viewBack;

  @UiThread
  public PathSelectActivity_ViewBinding(PathSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathSelectActivity_ViewBinding(final PathSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneBox = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mPhoneBox'", ImageView.class);
    target.mSDBox = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mSDBox'", ImageView.class);
    // The hd_text view is both the mLinearLayout field and a click target, so it is found once,
    // cast and kept in viewHdText for later listener removal.
    view = Utils.findRequiredView(source, R.id.hd_text, "field 'mLinearLayout' and method 'hd_text'");
    target.mLinearLayout = Utils.castView(view, R.id.hd_text, "field 'mLinearLayout'", LinearLayout.class);
    viewHdText = view;
    view.setOnClickListener(new PathSelectActivityHdTextListener(this, target));
    view = Utils.findRequiredView(source, R.id.sd_text, "method 'sd_text'");
    viewSdText = view;
    view.setOnClickListener(new PathSelectActivitySdTextListener(this, target));
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new PathSelectActivityBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PathSelectActivity target = this.target;
    // unbind may run only once, because target is nulled below and a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneBox = null;
    target.mSDBox = null;
    target.mLinearLayout = null;

    // Clearing listeners drops their references to this binding and the activity, because the
    // views may outlive the unbind.
    viewHdText.setOnClickListener(null);
    viewHdText = null;
    viewSdText.setOnClickListener(null);
    viewSdText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
