/*
 * Wires an InnerVideoHolder to the views of one list row. The constructor looks up each required
 * view by id, stores it in the holder's fields, and attaches click listeners that forward to the
 * holder's methods, plus a long-click listener on the cache layout. unbind() reverses this once:
 * it clears the holder's fields and detaches the listeners from the two views kept for that
 * purpose.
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

public class DownloadingVideoActivity$InnerVideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private DownloadingVideoActivity.InnerVideoHolder target;

  /**
   * These views are kept only so unbind() can later remove the listeners attached here.
   */
  private View videoLoadCheckView;

  private View videoCacheLayoutView;

  @UiThread
  public DownloadingVideoActivity$InnerVideoHolder_ViewBinding(
      final DownloadingVideoActivity.InnerVideoHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.video_load_title, "field 'tv_title'", TextView.class);
    target.tv_state_text = Utils.findRequiredViewAsType(source, R.id.video_load_state, "field 'tv_state_text'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.video_load_img, "field 'iv_icon'", ImageView.class);
    // The check view is looked up once as a plain View, so the same instance is both cast into
    // iv_check and given the click listener.
    view = Utils.findRequiredView(source, R.id.video_load_check, "field 'iv_check' and method 'video_load_check'");
    target.iv_check = Utils.castView(view, R.id.video_load_check, "field 'iv_check'", ImageView.class);
    videoLoadCheckView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the holder's
    // video_load_check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_load_check(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.video_cache_layout, "field 'video_cache_layout', method 'video_cache_layout', and method 'onLongClick'");
    target.video_cache_layout = view;
    videoCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_cache_layout(p0);
      }
    });
    // The long-click result comes straight from the holder's onLongClick(), which decides whether
    // the event is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    target.mItemSelectorSpace = Utils.findRequiredViewAsType(source, R.id.item_check_space, "field 'mItemSelectorSpace'", Space.class);
    target.mItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album_layout, "field 'mItemCoverLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoActivity.InnerVideoHolder target = this.target;
    // A second call throws here, because target is cleared on the first call before anything else
    // happens.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_state_text = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.progressBar = null;
    target.video_cache_layout = null;
    target.mItemSelectorSpace = null;
    target.mItemCoverLayout = null;

    // Removing the listeners drops the anonymous classes' references to the holder along with the
    // view references.
    videoLoadCheckView.setOnClickListener(null);
    videoLoadCheckView = null;
    videoCacheLayoutView.setOnClickListener(null);
    videoCacheLayoutView.setOnLongClickListener(null);
    videoCacheLayoutView = null;
  }
}
