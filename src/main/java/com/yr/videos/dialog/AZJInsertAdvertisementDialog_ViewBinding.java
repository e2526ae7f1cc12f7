/*
 * Connects the insert ad dialog to its layout. The constructor looks up each view by id into the
 * dialog's fields and wires the close image to onBtnCloseClicked through a debouncing listener,
 * and unbind reverses both steps.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJInsertAdvertisementDialog_ViewBinding implements Unbinder {
  private AZJInsertAdvertisementDialog target;

  /**
   * Kept only so that unbind can detach the close click listener.
   */
  private View view2131231159;

  @UiThread
  public AZJInsertAdvertisementDialog_ViewBinding(AZJInsertAdvertisementDialog target, View source) {
    this.target = target;

    target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.insert_advertisement_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
    View view;
    // The findRequired lookups throw when an id is absent from the layout, so a missing view fails
    // at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.insert_advertisement_close, "field 'mImageViewClose' and method 'onBtnCloseClicked'");
    target.mImageViewClose = Utils.castView(view, R.id.insert_advertisement_close, "field 'mImageViewClose'", ImageView.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCloseClicked(clickedView);
      }
    });
    target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_gdt_container, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
    target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_container, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
    target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_album, "field 'mImageViewAlbumTT'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJInsertAdvertisementDialog target = this.target;
    // A second unbind is rejected; target is cleared right after the check so that the rejection
    // holds for later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutContainer = null;
    target.mImageViewClose = null;
    target.mFrameLayoutContainerGDT = null;
    target.mFrameLayoutContainerTT = null;
    target.mImageViewAlbumTT = null;

    // The listener is removed from the close view itself, because the dialog field for it has
    // already been set to null.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
  }
}
