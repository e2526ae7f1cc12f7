/*
 * Binds QltActivity's three quality check images and wires click listeners on the SD, HD and SHD
 * rows and the toolbar arrow. The listeners forward to sd_text, hd_text, shd_text and onBack on
 * the activity. All views are required; a missing id fails binding at construction. unbind clears
 * the image fields and detaches and drops all four listeners.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class QltActivity_ViewBinding implements Unbinder {
  private QltActivity target;

  private View viewSdText;

  private View viewHdText;

  private View viewShdText;

  private View viewBack;

  @UiThread
  public QltActivity_ViewBinding(QltActivity target) {
    // Searches from the decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QltActivity_ViewBinding(final QltActivity target, View source) {
    this.target = target;

    View view;
    target.mSD_Box = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mSD_Box'", ImageView.class);
    target.mHD_Box = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mHD_Box'", ImageView.class);
    target.mSHD_Box = Utils.findRequiredViewAsType(source, R.id.shd_check_box, "field 'mSHD_Box'", ImageView.class);
    // The text rows carry handlers only and have no activity field, so each is kept here just so
    // its listener can be removed.
    view = Utils.findRequiredView(source, R.id.sd_text, "method 'sd_text'");
    viewSdText = view;
    view.setOnClickListener(new QltActivitySdTextListener(this, target));
    view = Utils.findRequiredView(source, R.id.hd_text, "method 'hd_text'");
    viewHdText = view;
    view.setOnClickListener(new QltActivityHdTextListener(this, target));
    view = Utils.findRequiredView(source, R.id.shd_text, "method 'shd_text'");
    viewShdText = view;
    view.setOnClickListener(new QltActivityShdTextListener(this, target));
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new QltActivityBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    QltActivity target = this.target;
    // Guards against a double unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSD_Box = null;
    target.mHD_Box = null;
    target.mSHD_Box = null;

    // Listeners are detached before the references are dropped, so the rows no longer point back
    // to the activity after unbinding.
    viewSdText.setOnClickListener(null);
    viewSdText = null;
    viewHdText.setOnClickListener(null);
    viewHdText = null;
    viewShdText.setOnClickListener(null);
    viewShdText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
