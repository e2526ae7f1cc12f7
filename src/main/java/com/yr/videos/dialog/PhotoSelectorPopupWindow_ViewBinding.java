/*
 * Attaches click listeners to PhotoSelectorPopupWindow's three selector views, each listener built
 * with this binder and the dialog. The views are kept so unbind can detach them. No dialog fields
 * are assigned here.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class PhotoSelectorPopupWindow_ViewBinding implements Unbinder {
  private PhotoSelectorPopupWindow target;

  private View viewDialogSelector01;

  private View viewDialogSelector02;

  private View viewDialogSelector03;

  @UiThread
  public PhotoSelectorPopupWindow_ViewBinding(PhotoSelectorPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, naming the handler method in its
    // message.
    view = Utils.findRequiredView(source, R.id.dialog_selector_01, "method 'onDialogSelector01Clicked'");
    viewDialogSelector01 = view;
    view.setOnClickListener(new DialogSelector01ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dialog_selector_02, "method 'onDialogSelector02Clicked'");
    viewDialogSelector02 = view;
    view.setOnClickListener(new DialogSelector02ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dialog_selector_03, "method 'onDialogSelector03Clicked'");
    viewDialogSelector03 = view;
    view.setOnClickListener(new DialogSelector03ClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, since the first call sets target to null before releasing
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' references to the binder and the dialog.
    viewDialogSelector01.setOnClickListener(null);
    viewDialogSelector01 = null;
    viewDialogSelector02.setOnClickListener(null);
    viewDialogSelector02 = null;
    viewDialogSelector03.setOnClickListener(null);
    viewDialogSelector03 = null;
  }
}
