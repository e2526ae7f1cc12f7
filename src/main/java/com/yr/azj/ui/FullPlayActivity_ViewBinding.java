/*
 * Binds the fullscreen player view into FullPlayActivity and clears it in unbind(). No listeners
 * are attached, so unbinding only nulls the activity's field and the stored target.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.azj.media.QyVideoView;

/**
 * View Binding that provides operations for inflated view objects of
 * {@link FullPlayActivity}.
 */
public class FullPlayActivity_ViewBinding implements Unbinder {
  private FullPlayActivity target;

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target, View source) {
    this.target = target;

    // Throws if vv_full_player is missing or is not a QyVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_full_player, "field 'mVideoView'", QyVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPlayActivity target = this.target;
    // A second unbind() throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
