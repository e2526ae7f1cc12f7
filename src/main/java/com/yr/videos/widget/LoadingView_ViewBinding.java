/*
 * Connects a LoadingView to its inflated children. The image and the label are each found once,
 * cast into the target's fields, and given debounced click listeners that forward to
 * onLoadingClick and onLoadingNameClick. The panel is looked up by type only. unbind nulls the
 * three fields, removes both listeners, and fails if called twice.
 */
package com.yr.videos.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  /**
   * Keeps the loading image so that unbind can clear its click listener.
   */
  private View view2131231267;

  private View view2131231722;

  @UiThread
  public LoadingView_ViewBinding(LoadingView target) {
    // Uses the target itself as the view to search, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public LoadingView_ViewBinding(final LoadingView target, View source) {
    this.target = target;

    View view;
    // Throws if the source has no view with this id. The same view then serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading' and method 'onLoadingClick'");
    target.mIvLoading = Utils.castView(view, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loading_name, "field 'mTvLoadingName' and method 'onLoadingNameClick'");
    target.mTvLoadingName = Utils.castView(view, R.id.tv_loading_name, "field 'mTvLoadingName'", TextView.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingNameClick(p0);
      }
    });
    // The panel has no click binding, so no view reference is kept for it.
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingView target = this.target;
    // A repeated unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mTvLoadingName = null;
    target.mRlLoading = null;

    // Detaching the listeners stops later taps from reaching the released LoadingView.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
  }
}
