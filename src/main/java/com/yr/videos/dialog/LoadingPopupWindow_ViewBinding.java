/*
 * Fills LoadingPopupWindow's progress bar field from the inflated layout, failing if that view is
 * absent or is not a ProgressBar, and unbind clears the field again. A second unbind throws,
 * because the first one nulls target.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class LoadingPopupWindow_ViewBinding implements Unbinder {
  private LoadingPopupWindow target;

  @UiThread
  public LoadingPopupWindow_ViewBinding(LoadingPopupWindow target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
