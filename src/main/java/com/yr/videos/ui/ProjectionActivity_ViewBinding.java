/*
 * Binds ProjectionActivity's title, device list, device panel and three ad containers to its
 * layout. It also wires click listeners on five views to the matching activity methods: device
 * name, play/start, device close, next video and close icon. Views found with findRequiredView
 * must exist under the root, otherwise binding fails before the activity uses them. unbind nulls
 * every field and detaches every listener, and it may be called only once.
 */
package com.yr.videos.ui;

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
import butterknife.internal.Utils;

import com.yr.videos.R;

public class ProjectionActivity_ViewBinding implements Unbinder {
  private ProjectionActivity target;

  private View viewDeviceName;

  private View viewVideoStart;

  private View viewDeviceClose;

  private View viewVideoNext;

  private View viewCloseIcon;

  @UiThread
  public ProjectionActivity_ViewBinding(ProjectionActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectionActivity_ViewBinding(final ProjectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast to their type and
    // kept in a view field so their listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'tv_device_name'");
    target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    viewDeviceName = view;
    view.setOnClickListener(new ProjectionActivityDeviceNameListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_video_start, "field 'mIvVideoStart' and method 'iv_video_start'");
    target.mIvVideoStart = Utils.castView(view, R.id.iv_video_start, "field 'mIvVideoStart'", ImageView.class);
    viewVideoStart = view;
    view.setOnClickListener(new ProjectionActivityVideoStartListener(this, target));
    // These views only fill fields and get no listener, so unbind needs no stored reference for
    // them.
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mRlDeviceLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_layout, "field 'mRlDeviceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_device_close, "field 'mLlDeviceClose' and method 'll_device_close'");
    target.mLlDeviceClose = Utils.castView(view, R.id.ll_device_close, "field 'mLlDeviceClose'", LinearLayout.class);
    viewDeviceClose = view;
    view.setOnClickListener(new ProjectionActivityDeviceCloseListener(this, target));
    // The two ad containers and the album image are plain fields; the activity decides what fills
    // them.
    target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.advertisement_container_gdt, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
    target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.advertisement_container_tt, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
    target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.advertisement_album_tt, "field 'mImageViewAlbumTT'", ImageView.class);
    // Next and close icons have no field in the activity, only a handler method, so the view
    // reference exists only here.
    view = Utils.findRequiredView(source, R.id.iv_video_next, "method 'iv_video_next'");
    viewVideoNext = view;
    view.setOnClickListener(new ProjectionActivityVideoNextListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close_icon, "method 'iv_close_icon'");
    viewCloseIcon = view;
    view.setOnClickListener(new ProjectionActivityCloseIconListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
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

    // Each listener is detached before its reference is dropped, so no view keeps a path back to
    // the finished activity.
    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewVideoStart.setOnClickListener(null);
    viewVideoStart = null;
    viewDeviceClose.setOnClickListener(null);
    viewDeviceClose = null;
    viewVideoNext.setOnClickListener(null);
    viewVideoNext = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
