/*
 * Binds the views and click handlers of a DownloadedVideoActivity.InnerVideoHolder from its row
 * view, and undoes that binding in unbind. The constructor looks up each required view by id,
 * stores it in the holder's fields, and keeps the two clickable views so their listeners can be
 * detached later. Taps reach the holder's methods through debouncing listeners, and the content
 * view also forwards long presses. unbind may run once per binding; a second call throws.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class DownloadedVideoActivity$InnerVideoHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DownloadedVideoActivity.InnerVideoHolder target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View checkerView;

  private View contentView;

  @UiThread
  public DownloadedVideoActivity$InnerVideoHolder_ViewBinding(final DownloadedVideoActivity.InnerVideoHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.<TextView>findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.<ImageView>findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", ImageView.class);
    // One lookup serves both the field and the click handler; the description string appears in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'item_downloaded_video_checker'");
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    checkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_downloaded_video_checker();
      }
    });
    target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.video_center_icon, "field 'mVideoIcon'", ImageView.class);
    target.mItemSelectorSpace = Utils.findRequiredViewAsType(source, R.id.item_check_space, "field 'mItemSelectorSpace'", Space.class);
    target.mItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album_layout, "field 'mItemCoverLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'item_downloaded_video_content_layout' and method 'onLongClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_downloaded_video_content_layout();
      }
    });
    // The holder's return value tells Android whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoActivity.InnerVideoHolder target = this.target;
    // Clearing target before the fields makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mVideoIcon = null;
    target.mItemSelectorSpace = null;
    target.mItemCoverLayout = null;

    checkerView.setOnClickListener(null);
    checkerView = null;
    contentView.setOnClickListener(null);
    contentView.setOnLongClickListener(null);
    contentView = null;
  }
}
