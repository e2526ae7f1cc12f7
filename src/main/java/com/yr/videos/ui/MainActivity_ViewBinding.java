/*
 * Binds MainActivity's bottom navigation and screen layout. There are five tab containers, 00 to
 * 04, each with an icon; tabs 01 to 04 also have a dot, and tab 00 has none. Each container gets
 * its own click listener, built with this binding and the activity. The container views are kept
 * in this binding as well, so that unbind can detach their listeners after clearing the activity's
 * fields. Every lookup is required, so the layout must contain all of these ids with the declared
 * view types, and unbind can run only once.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Same object as the activity's mNavigationTabLayout00, kept so unbind can clear its listener.
   */
  private View tabLayout00View;

  private View tabLayout01View;

  private View tabLayout02View;

  private View tabLayout03View;

  private View tabLayout04View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // All five descriptions name the same handler, onMainNavigationTabClicked, but each tab gets a
    // separate listener class; the description text is used in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.azj_main_navigation_tab_layout_00, "field 'mNavigationTabLayout00' and method 'onMainNavigationTabClicked'");
    target.mNavigationTabLayout00 = Utils.castView(view, R.id.azj_main_navigation_tab_layout_00, "field 'mNavigationTabLayout00'", FrameLayout.class);
    tabLayout00View = view;
    view.setOnClickListener(new MainNavTabClickListener00(this,target));

    // Icons and dots are bound as fields only; they are not clickable through this binding.
    target.mNavigationTabIcon00 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_icon_00, "field 'mNavigationTabIcon00'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.azj_main_navigation_tab_layout_01, "field 'mNavigationTabLayout01' and method 'onMainNavigationTabClicked'");
    target.mNavigationTabLayout01 = Utils.castView(view, R.id.azj_main_navigation_tab_layout_01, "field 'mNavigationTabLayout01'", FrameLayout.class);
    tabLayout01View = view;
    view.setOnClickListener(new MainNavTabClickListener01(this,target));

    target.mNavigationTabIcon01 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_icon_01, "field 'mNavigationTabIcon01'", ImageView.class);
    // Tab 01 is the first tab with a dot.
    target.mNavigationTabDot01 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_dot_01, "field 'mNavigationTabDot01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.azj_main_navigation_tab_layout_02, "field 'mNavigationTabLayout02' and method 'onMainNavigationTabClicked'");
    target.mNavigationTabLayout02 = Utils.castView(view, R.id.azj_main_navigation_tab_layout_02, "field 'mNavigationTabLayout02'", FrameLayout.class);
    tabLayout02View = view;
    view.setOnClickListener(new MainNavTabClickListener02(this,target));

    target.mNavigationTabIcon02 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_icon_02, "field 'mNavigationTabIcon02'", ImageView.class);
    target.mNavigationTabDot02 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_dot_02, "field 'mNavigationTabDot02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.azj_main_navigation_tab_layout_03, "field 'mNavigationTabLayout03' and method 'onMainNavigationTabClicked'");
    target.mNavigationTabLayout03 = Utils.castView(view, R.id.azj_main_navigation_tab_layout_03, "field 'mNavigationTabLayout03'", FrameLayout.class);
    tabLayout03View = view;
    view.setOnClickListener(new MainNavTabClickListener03(this,target));

    target.mNavigationTabIcon03 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_icon_03, "field 'mNavigationTabIcon03'", ImageView.class);
    target.mNavigationTabDot03 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_dot_03, "field 'mNavigationTabDot03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.azj_main_navigation_tab_layout_04, "field 'mNavigationTabLayout04' and method 'onMainNavigationTabClicked'");
    target.mNavigationTabLayout04 = Utils.castView(view, R.id.azj_main_navigation_tab_layout_04, "field 'mNavigationTabLayout04'", FrameLayout.class);
    tabLayout04View = view;
    view.setOnClickListener(new MainNavTabClickListener04(this,target));

    target.mNavigationTabIcon04 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_icon_04, "field 'mNavigationTabIcon04'", ImageView.class);
    target.mNavigationTabDot04 = Utils.findRequiredViewAsType(source, R.id.azj_main_navigation_tab_dot_04, "field 'mNavigationTabDot04'", ImageView.class);
    // screenLayout is bound as a field only, with no listener.
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is copied to a local before the field is nulled, so the activity's fields can still
    // be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.mNavigationTabLayout00 = null;
    target.mNavigationTabIcon00 = null;
    target.mNavigationTabLayout01 = null;
    target.mNavigationTabIcon01 = null;
    target.mNavigationTabDot01 = null;
    target.mNavigationTabLayout02 = null;
    target.mNavigationTabIcon02 = null;
    target.mNavigationTabDot02 = null;
    target.mNavigationTabLayout03 = null;
    target.mNavigationTabIcon03 = null;
    target.mNavigationTabDot03 = null;
    target.mNavigationTabLayout04 = null;
    target.mNavigationTabIcon04 = null;
    target.mNavigationTabDot04 = null;
    target.screenLayout = null;

    // Each tab's listener is cleared before its reference is dropped, so the views no longer hold
    // objects that reference this binding and the activity.
    tabLayout00View.setOnClickListener(null);
    tabLayout00View = null;
    tabLayout01View.setOnClickListener(null);
    tabLayout01View = null;
    tabLayout02View.setOnClickListener(null);
    tabLayout02View = null;
    tabLayout03View.setOnClickListener(null);
    tabLayout03View = null;
    tabLayout04View.setOnClickListener(null);
    tabLayout04View = null;



  }
}
