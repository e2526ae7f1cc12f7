/*
 * Looks up the views of one offline-cache row by id, stores them in an InnerVideoHolder's fields,
 * and sends clicks on the checker, and clicks and long clicks on the content layout, to the
 * holder's handler methods. All binding happens in the constructor, so the holder's fields are
 * usable only after it returns. unbind undoes it by nulling those fields and detaching the
 * listeners. The two clickable views get their own fields because unbind still needs them after
 * the holder's references are gone.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.OverlapImageView;

public class OfflineCacheActivity$InnerVideoHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private OfflineCacheActivity.InnerVideoHolder target;

  private View viewChecker;

  private View viewContentLayout;

  @UiThread
  public OfflineCacheActivity$InnerVideoHolder_ViewBinding(final OfflineCacheActivity.InnerVideoHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source, so a row layout missing any of these ids fails at bind time rather than
    // later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_path, "field 'tv_path'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", OverlapImageView.class);
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'item_downloaded_video_checker'");
    // The view was fetched untyped because it is also a click target; castView then checks that it
    // is an ImageView.
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    viewChecker = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a burst of taps reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_downloaded_video_checker(v);
      }
    });
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mTextSize'", TextView.class);
    target.mItemCheckSpace = Utils.findRequiredViewAsType(source, R.id.item_check_space, "field 'mItemCheckSpace'", Space.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mBar'", ProgressBar.class);
    target.mOfflineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'mOfflineIcon'", ImageView.class);
    target.mItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album_layout, "field 'mItemCoverLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'item_downloaded_video_content_layout' and method 'onLongClick'");
    viewContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_downloaded_video_content_layout(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Passes the holder's result through; a false result leaves the long press unconsumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCacheActivity.InnerVideoHolder target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_path = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mTextSize = null;
    target.mItemCheckSpace = null;
    target.mBar = null;
    target.mOfflineIcon = null;
    target.mItemCoverLayout = null;

    viewChecker.setOnClickListener(null);
    viewChecker = null;
    viewContentLayout.setOnClickListener(null);
    viewContentLayout.setOnLongClickListener(null);
    viewContentLayout = null;
  }
}
