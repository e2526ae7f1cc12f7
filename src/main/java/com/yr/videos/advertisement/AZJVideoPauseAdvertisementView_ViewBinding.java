/*
 * Binds the two containers and the album image of an AZJVideoPauseAdvertisementView to its fields,
 * and routes taps on the close view to onAdvertisementCloseClicked; unbind undoes both. The close
 * view has no field in the target, so viewAdvertisementClose holds it for listener removal in
 * unbind.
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

public class AZJVideoPauseAdvertisementView_ViewBinding implements Unbinder {
  private AZJVideoPauseAdvertisementView target;

  private View viewAdvertisementClose;

  @UiThread
  public AZJVideoPauseAdvertisementView_ViewBinding(AZJVideoPauseAdvertisementView target) {
    this(target, target);
  }

  @UiThread
  public AZJVideoPauseAdvertisementView_ViewBinding(final AZJVideoPauseAdvertisementView target,
      View source) {
    this.target = target;

    View view;
    target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container_gdt, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
    target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container_tt, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
    target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_album_tt, "field 'mImageViewAlbumTT'", ImageView.class);
    // The close view is looked up only for its click, yet a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.azj_advertisement_close, "method 'onAdvertisementCloseClicked'");
    viewAdvertisementClose = view;
    // Debounced, so repeat taps that come before the main thread's next posted task are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementCloseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoPauseAdvertisementView target = this.target;
    // Fails on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContainerGDT = null;
    target.mFrameLayoutContainerTT = null;
    target.mImageViewAlbumTT = null;

    viewAdvertisementClose.setOnClickListener(null);
    viewAdvertisementClose = null;
  }
}
