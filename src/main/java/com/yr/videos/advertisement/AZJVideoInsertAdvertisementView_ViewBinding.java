/*
 * Binds the insert view's three fields and its close button by id, and routes close-button clicks
 * to onAdvertisementCloseClicked through a debouncing listener. unbind nulls the fields, removes
 * the click listener and drops the kept button reference. The one-argument constructor searches
 * the target itself, and a second unbind throws IllegalStateException.
 */
package com.yr.videos.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJVideoInsertAdvertisementView_ViewBinding implements Unbinder {
  private AZJVideoInsertAdvertisementView target;

  /**
   * Kept only so that unbind can detach the click listener from the button.
   */
  private View viewAdvertisementClose;

  @UiThread
  public AZJVideoInsertAdvertisementView_ViewBinding(AZJVideoInsertAdvertisementView target) {
    this(target, target);
  }

  @UiThread
  public AZJVideoInsertAdvertisementView_ViewBinding(final AZJVideoInsertAdvertisementView target,
      View source) {
    this.target = target;

    View view;
    target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container_gdt, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
    target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container_tt, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
    target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_album_tt, "field 'mImageViewAlbumTT'", ImageView.class);
    // The quoted text names the handler in the failure raised when the close button id is missing.
    view = Utils.findRequiredView(source, R.id.azj_advertisement_close, "method 'onAdvertisementCloseClicked'");
    viewAdvertisementClose = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs the close handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdvertisementCloseClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoInsertAdvertisementView target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContainerGDT = null;
    target.mFrameLayoutContainerTT = null;
    target.mImageViewAlbumTT = null;

    // Removing the listener stops the button from calling back into a view whose bindings are
    // gone.
    viewAdvertisementClose.setOnClickListener(null);
    viewAdvertisementClose = null;
  }
}
