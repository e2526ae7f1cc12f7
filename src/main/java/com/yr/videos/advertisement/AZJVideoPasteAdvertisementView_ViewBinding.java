/*
 * Binds the views of an AZJVideoPasteAdvertisementView from its layout into the target's fields,
 * and routes clicks on the album image and on the share, click and skip views to the target's
 * handler methods. The constructor looks up each view by id, so the layout must already be in the
 * tree under source. unbind then clears the same fields and listeners. The four view fields keep
 * the clickable views so unbind can still reach them to detach their listeners after the target's
 * own fields are nulled.
 */
package com.yr.videos.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJVideoPasteAdvertisementView_ViewBinding implements Unbinder {
  private AZJVideoPasteAdvertisementView target;

  private View viewAdvertisementAlbum;

  private View viewAdvertisementShare;

  private View viewAdvertisementClick;

  private View viewAdvertisementSkip;

  @UiThread
  public AZJVideoPasteAdvertisementView_ViewBinding(AZJVideoPasteAdvertisementView target) {
    // The one-argument form uses the target itself as the root in which ids are searched, which
    // fits a view that inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public AZJVideoPasteAdvertisementView_ViewBinding(final AZJVideoPasteAdvertisementView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so a layout missing any of these ids fails here instead of leaving a null field; the quoted
    // text only names the field in that error.
    target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.advertisement_container_layout, "field 'mFrameLayoutContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.advertisement_album, "field 'mImageViewAlbum' and method 'onAdvertisementAlbumClicked'");
    target.mImageViewAlbum = Utils.castView(view, R.id.advertisement_album, "field 'mImageViewAlbum'", ImageView.class);
    // Kept in a field because unbind needs this view after target.mImageViewAlbum has been set to
    // null.
    viewAdvertisementAlbum = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // re-enable, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementAlbumClicked(p0);
      }
    });
    target.mImageViewLogoGDT = Utils.findRequiredViewAsType(source, R.id.advertisement_logo_gdt, "field 'mImageViewLogoGDT'", ImageView.class);
    target.mFrameLayoutControlLayout = Utils.findRequiredViewAsType(source, R.id.advertisement_control_layout, "field 'mFrameLayoutControlLayout'", FrameLayout.class);
    target.mLinearLayoutTimerLayout = Utils.findRequiredViewAsType(source, R.id.advertisement_timer_layout, "field 'mLinearLayoutTimerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.advertisement_share_view, "field 'mTextViewShareView' and method 'onAdvertisementShareViewClicked'");
    target.mTextViewShareView = Utils.castView(view, R.id.advertisement_share_view, "field 'mTextViewShareView'", TextView.class);
    viewAdvertisementShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementShareViewClicked(p0);
      }
    });
    target.mTextViewTimerView = Utils.findRequiredViewAsType(source, R.id.advertisement_timer_view, "field 'mTextViewTimerView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advertisement_click_view, "field 'mTextViewClickView' and method 'onAdvertisementClickViewClicked'");
    target.mTextViewClickView = Utils.castView(view, R.id.advertisement_click_view, "field 'mTextViewClickView'", TextView.class);
    viewAdvertisementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementClickViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_skip_view, "field 'mTextViewSkipView' and method 'onAdvertisementSkipViewClicked'");
    target.mTextViewSkipView = Utils.castView(view, R.id.advertisement_skip_view, "field 'mTextViewSkipView'", TextView.class);
    viewAdvertisementSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementSkipViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made on whatever sits at this id.
    target.mViewTimerGap = Utils.findRequiredView(source, R.id.advertisement_timer_gap, "field 'mViewTimerGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoPasteAdvertisementView target = this.target;
    // Nulling target first makes a second unbind fail here with IllegalStateException instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayoutContainer = null;
    target.mImageViewAlbum = null;
    target.mImageViewLogoGDT = null;
    target.mFrameLayoutControlLayout = null;
    target.mLinearLayoutTimerLayout = null;
    target.mTextViewShareView = null;
    target.mTextViewTimerView = null;
    target.mTextViewClickView = null;
    target.mTextViewSkipView = null;
    target.mViewTimerGap = null;

    // Listener removal has to go through the saved views, because the target's fields no longer
    // point at them.
    viewAdvertisementAlbum.setOnClickListener(null);
    viewAdvertisementAlbum = null;
    viewAdvertisementShare.setOnClickListener(null);
    viewAdvertisementShare = null;
    viewAdvertisementClick.setOnClickListener(null);
    viewAdvertisementClick = null;
    viewAdvertisementSkip.setOnClickListener(null);
    viewAdvertisementSkip = null;
  }
}
