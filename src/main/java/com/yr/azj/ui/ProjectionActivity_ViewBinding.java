package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class ProjectionActivity_ViewBinding implements Unbinder {
  private ProjectionActivity target;

  private View view2131231703;

  private View view2131231300;

  private View view2131231336;

  private View view2131231299;

  private View view2131231253;

  /**
   * Delegates with the decor view as root, so it is only valid once the activity's content view
   * has been set.
   */
  @UiThread
  public ProjectionActivity_ViewBinding(ProjectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectionActivity_ViewBinding(final ProjectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string names both the field and the handler, which is what the error message
    // shows if this required view is missing.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'tv_device_name'");
    // castView throws if the found view is not a TextView, naming mTvDeviceName in the message.
    target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    view2131231703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_device_name(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_start, "field 'mIvVideoStart' and method 'iv_video_start'");
    target.mIvVideoStart = Utils.castView(view, R.id.iv_video_start, "field 'mIvVideoStart'", ImageView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_video_start(p0);
      }
    });
    // These lookups only fill fields and attach no listener, so unbind needs to null them but has
    // nothing to detach.
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mRlDeviceLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_layout, "field 'mRlDeviceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_device_close, "field 'mLlDeviceClose' and method 'll_device_close'");
    target.mLlDeviceClose = Utils.castView(view, R.id.ll_device_close, "field 'mLlDeviceClose'", LinearLayout.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_device_close(p0);
      }
    });
    target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.advertisement_container_gdt, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
    target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.advertisement_container_tt, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
    target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.advertisement_album_tt, "field 'mImageViewAlbumTT'", ImageView.class);
    // Click-only views such as iv_video_next are not stored on the activity; the local field is
    // the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.iv_video_next, "method 'iv_video_next'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_video_next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_icon, "method 'iv_close_icon'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close_icon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionActivity target = this.target;
    // target is nulled first so that a second call hits this check rather than dereferencing
    // cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDeviceName = null;
    target.mIvVideoStart = null;
    target.mRvDeviceList = null;
    target.mRlDeviceLayout = null;
    target.mLlDeviceClose = null;
    target.mFrameLayoutContainerGDT = null;
    target.mFrameLayoutContainerTT = null;
    target.mImageViewAlbumTT = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold it once unbound.
    view2131231703.setOnClickListener(null);
    view2131231703 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
