/*
 * Fills the feed view's two bound fields by looking up required views in a source view, and clears
 * them again on unbind. The one-argument constructor searches the target view itself, and a second
 * unbind throws IllegalStateException.
 */
package com.yr.videos.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJFeedAdvertisementAgentView_ViewBinding implements Unbinder {
  private AZJFeedAdvertisementAgentView target;

  @UiThread
  public AZJFeedAdvertisementAgentView_ViewBinding(AZJFeedAdvertisementAgentView target) {
    this(target, target);
  }

  @UiThread
  public AZJFeedAdvertisementAgentView_ViewBinding(AZJFeedAdvertisementAgentView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type, and the quoted
    // text names the field in that failure.
    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_container, "field 'mFrameLayoutContainer'", FrameLayout.class);
    target.mImageViewAlbum = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_album, "field 'mImageViewAlbum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJFeedAdvertisementAgentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.mFrameLayoutContainer = null;
    target.mImageViewAlbum = null;
  }
}
