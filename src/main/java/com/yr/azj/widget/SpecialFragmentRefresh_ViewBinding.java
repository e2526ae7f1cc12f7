/*
 * Binds the progress image of a SpecialFragmentRefresh and releases it again. The constructor
 * finds the view by id in the given source and stores it in the target, and unbind clears it.
 */
package com.yr.azj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SpecialFragmentRefresh_ViewBinding implements Unbinder {
  private SpecialFragmentRefresh target;

  @UiThread
  public SpecialFragmentRefresh_ViewBinding(SpecialFragmentRefresh target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or if that view is not an ImageView.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mProgressView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragmentRefresh target = this.target;
    // A second unbind fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
