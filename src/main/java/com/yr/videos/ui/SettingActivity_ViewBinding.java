/*
 * Binds SettingActivity's views by id and routes their click and checked-change events to the
 * activity's handler methods. The constructor fills the activity's view fields and keeps each view
 * that has a listener in a field of its own. unbind reverses this: it nulls the activity's fields,
 * removes every listener it set and drops its references, so the activity's methods see null views
 * afterwards.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.PHSwitch;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View viewSwitch4G;
  private View viewSwitchVideoPush;
  private View viewSwitchVideoJump;
  private View viewPathBar;
  private View viewSelectQty;
  private View viewClearCacheBtn;
  private View viewUpdateAppBtn;
  private View viewToolBarArrow;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, so any id in the whole content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error if the view is missing or has the wrong type.
    target.mQText = Utils.findRequiredViewAsType(source, R.id.quality_text, "field 'mQText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_4G, "field 'mSwitch', method 'onChanged', and method 'switch_4G'");
    target.mSwitch = Utils.castView(view, R.id.switch_4G, "field 'mSwitch'", PHSwitch.class);
    viewSwitch4G = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChanged(p1);
      }
    });
    // Debounced clicks let a quick double tap invoke the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switch_4G(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_video_push, "field 'phSwitch' and method 'onPushSwitch'");
    target.phSwitch = Utils.castView(view, R.id.switch_video_push, "field 'phSwitch'", PHSwitch.class);
    viewSwitchVideoPush = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPushSwitch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_video_jump, "field 'switch_video_jump' and method 'onJumpSwitch'");
    target.switch_video_jump = Utils.castView(view, R.id.switch_video_jump, "field 'switch_video_jump'", PHSwitch.class);
    viewSwitchVideoJump = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onJumpSwitch(p1);
      }
    });
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.app_cache_size, "field 'mCacheSize'", TextView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_path_bar, "field 'mPathBar' and method 'll_path_bar'");
    target.mPathBar = Utils.castView(view, R.id.ll_path_bar, "field 'mPathBar'", LinearLayout.class);
    viewPathBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_path_bar(p0);
      }
    });
    target.mPathText = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mPathText'", TextView.class);
    // The quality row, cache button, update button and back arrow have no field; only their click
    // handlers are bound.
    view = Utils.findRequiredView(source, R.id.select_qty, "method 'select_qty'");
    viewSelectQty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_qty(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_btn, "method 'clear_cache_btn'");
    viewClearCacheBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_cache_btn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_app_btn, "method 'update_app_btn'");
    viewUpdateAppBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_app_btn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    viewToolBarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why SettingActivity checks mCacheSize for null before a late
    // update.
    target.mQText = null;
    target.mSwitch = null;
    target.phSwitch = null;
    target.switch_video_jump = null;
    target.mCacheSize = null;
    target.mAppVersion = null;
    target.mPathBar = null;
    target.mPathText = null;

    ((CompoundButton) viewSwitch4G).setOnCheckedChangeListener(null);
    viewSwitch4G.setOnClickListener(null);
    viewSwitch4G = null;
    ((CompoundButton) viewSwitchVideoPush).setOnCheckedChangeListener(null);
    viewSwitchVideoPush = null;
    ((CompoundButton) viewSwitchVideoJump).setOnCheckedChangeListener(null);
    viewSwitchVideoJump = null;
    viewPathBar.setOnClickListener(null);
    viewPathBar = null;
    viewSelectQty.setOnClickListener(null);
    viewSelectQty = null;
    viewClearCacheBtn.setOnClickListener(null);
    viewClearCacheBtn = null;
    viewUpdateAppBtn.setOnClickListener(null);
    viewUpdateAppBtn = null;
    viewToolBarArrow.setOnClickListener(null);
    viewToolBarArrow = null;
  }
}
