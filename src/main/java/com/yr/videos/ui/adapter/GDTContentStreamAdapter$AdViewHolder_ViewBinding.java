/*
 * Connects an AdViewHolder to the views of its item layout and later releases them. The
 * constructor finds each view by id inside the given item view and stores it in the holder's
 * matching field. unbind nulls the same fields and works only once.
 */
package com.yr.videos.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qq.e.ads.nativ.MediaView;
import com.yr.videos.R;

public class GDTContentStreamAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private GDTContentStreamAdapter.AdViewHolder target;

  @UiThread
  public GDTContentStreamAdapter$AdViewHolder_ViewBinding(GDTContentStreamAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view has another type. So the ad item layout must contain all six views.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.gdt_media_view, "field 'mMediaView'", MediaView.class);
    target.mPosterImg = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mPosterImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mDescText'", TextView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mPlayBtn'", Button.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_info, "field 'mAdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaView = null;
    target.mPosterImg = null;
    target.mTitleText = null;
    target.mDescText = null;
    target.mPlayBtn = null;
    target.mAdLayout = null;
  }
}
