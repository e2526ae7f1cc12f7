/*
 * Binds one collection row's views into its holder. The constructor looks up each required view by
 * id inside the row and stores it in the holder's fields. It also wires the checker and the
 * content area to the holder's click and long-click methods. The two views that get listeners are
 * kept here so unbind can detach them; the constructor runs first, then at most one unbind.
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

public class ActivityVideoCollection$InnerVideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActivityVideoCollection.InnerVideoHolder target;

  private View checkerView;

  private View contentLayoutView;

  @UiThread
  public ActivityVideoCollection$InnerVideoHolder_ViewBinding(
      final ActivityVideoCollection.InnerVideoHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_path, "field 'tv_path'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", ImageView.class);
    // The checker is both a field and a click target, so it is looked up as a plain View first and
    // then cast, letting the same instance receive the listener.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'item_downloaded_video_checker'");
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    checkerView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the holder's checker
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_downloaded_video_checker(v);
      }
    });
    target.mItemCheckSpace = Utils.findRequiredViewAsType(source, R.id.item_check_space, "field 'mItemCheckSpace'", Space.class);
    target.mItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album_layout, "field 'mItemCoverLayout'", FrameLayout.class);
    // The content area has no field in the holder; it is only a click and long-click target.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'item_downloaded_video_content_layout' and method 'onLongClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_downloaded_video_content_layout(v);
      }
    });
    // The holder's long-click result is returned unchanged, so a false leaves the event
    // unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoCollection.InnerVideoHolder target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_path = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mItemCheckSpace = null;
    target.mItemCoverLayout = null;

    // Listeners are removed from the kept views so they stop calling into the holder after
    // unbinding.
    checkerView.setOnClickListener(null);
    checkerView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
