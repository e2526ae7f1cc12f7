/*
 * Attaches a OneInfoViewHolder to its title, single image, origin text and container views, and
 * releases them on unbind. The fields are set once in the constructor and stay set until unbind.
 */
package com.yr.videos.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class GDTContentStreamAdapter$OneInfoViewHolder_ViewBinding implements Unbinder {
  private GDTContentStreamAdapter.OneInfoViewHolder target;

  @UiThread
  public GDTContentStreamAdapter$OneInfoViewHolder_ViewBinding(
      GDTContentStreamAdapter.OneInfoViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    target.mOridin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'mOridin'", TextView.class);
    // The container is looked up as a RelativeLayout, so this holder's layout must give
    // rl_stream_layout to a RelativeLayout. Any other view type there fails the lookup.
    target.mStreamLayout = Utils.findRequiredViewAsType(source, R.id.rl_stream_layout, "field 'mStreamLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.OneInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPic1 = null;
    target.mOridin = null;
    target.mStreamLayout = null;
  }
}
