/*
 * Binds FullPlayActivity's single QyVideoView field from the layout and clears it in unbind; no
 * click listeners are attached.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.media.QyVideoView;

public class FullPlayActivity_ViewBinding implements Unbinder {
  private FullPlayActivity target;

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target) {
    this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public FullPlayActivity_ViewBinding(FullPlayActivity target, View source) {
    this.target = target;


    // Throws if vv_full_player is missing from source or is not a QyVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_full_player, "field 'mVideoView'", QyVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPlayActivity target = this.target;
    // target becomes null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.mVideoView = null;


  }
}
