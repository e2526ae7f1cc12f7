/*
 * Binds VideoStateTopView's child views into its fields. It attaches debounced click listeners
 * that pass taps on the middle, left, right and root views to the matching handlers. The
 * one-argument constructor uses the view itself as the lookup source. The four clicked views are
 * kept in fields so that unbind can detach their listeners. unbind clears eleven target fields and
 * all four listeners, and throws if called again.
 */
package com.yr.videos.widget.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.yr.azj.R;

public class VideoStateTopView_ViewBinding implements Unbinder {
  private VideoStateTopView target;

  /**
   * Each of these four fields holds one view that has a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131231463;

  private View view2131231462;

  private View view2131231464;

  private View view2131231088;

  @UiThread
  public VideoStateTopView_ViewBinding(VideoStateTopView target) {
    // The target view is its own source, so every id is looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public VideoStateTopView_ViewBinding(final VideoStateTopView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if its id is missing from the
    // source.
    target.mIvRootBg = Utils.findRequiredViewAsType(source, R.id.iv_root_bg, "field 'mIvRootBg'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvMiddleRoundIcon = Utils.findRequiredViewAsType(source, R.id.iv_middle_round_icon, "field 'mIvMiddleRoundIcon'", ImageView.class);
    target.mTvMiddleRoundText = Utils.findRequiredViewAsType(source, R.id.tv_middle_round_text, "field 'mTvMiddleRoundText'", TextView.class);
    // The view is found once and then cast, so the same instance is stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rb_middle_round_layout, "field 'mRbMiddleRoundLayout' and method 'onViewMiddleClicked'");
    target.mRbMiddleRoundLayout = Utils.castView(view, R.id.rb_middle_round_layout, "field 'mRbMiddleRoundLayout'", QMUIRoundLinearLayout.class);
    view2131231463 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMiddleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_left_round_layout, "field 'mRbLeftRoundLayout' and method 'onViewLeftClicked'");
    target.mRbLeftRoundLayout = Utils.castView(view, R.id.rb_left_round_layout, "field 'mRbLeftRoundLayout'", QMUIRoundButton.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewLeftClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_right_round_layout, "field 'mRbRightRoundLayout' and method 'onViewRightClicked'");
    target.mRbRightRoundLayout = Utils.castView(view, R.id.rb_right_round_layout, "field 'mRbRightRoundLayout'", QMUIRoundButton.class);
    view2131231464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewRightClicked(v);
      }
    });
    // These four views get fields only and no click handlers.
    target.mRbDoubleRoundLayout = Utils.findRequiredViewAsType(source, R.id.rb_double_round_layout, "field 'mRbDoubleRoundLayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLayout'", LinearLayout.class);
    target.mLoadingPic = Utils.findRequiredViewAsType(source, R.id.bili_anim, "field 'mLoadingPic'", ImageView.class);
    // The root gets a listener but no field; that is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onRootClicked'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoStateTopView target = this.target;
    // Guards against unbinding twice; target is nulled at once so that a repeat call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRootBg = null;
    target.mTvContent = null;
    target.mIvMiddleRoundIcon = null;
    target.mTvMiddleRoundText = null;
    target.mRbMiddleRoundLayout = null;
    target.mRbLeftRoundLayout = null;
    target.mRbRightRoundLayout = null;
    target.mRbDoubleRoundLayout = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mLoadingPic = null;

    // Listeners are detached so the views no longer call into the target after unbinding, and then
    // the view references are dropped.
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231464.setOnClickListener(null);
    view2131231464 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
  }
}
