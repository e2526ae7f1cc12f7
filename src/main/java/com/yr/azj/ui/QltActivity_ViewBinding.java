/*
 * Binds QltActivity's three quality check boxes and attaches click listeners to four views: the
 * SD, HD and SHD labels and the toolbar back arrow. The constructor finds each required view by
 * id. It stores the boxes in the activity's fields and attaches debounced listeners that call
 * sd_text, hd_text, shd_text and onBack. unbind nulls the boxes, removes the four listeners and
 * throws on a second call.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class QltActivity_ViewBinding implements Unbinder {
  private QltActivity target;

  /**
   * The four click-source views, held so their listeners can be removed in unbind; the labels
   * themselves are not stored on the activity.
   */
  private View view2131231527;

  private View view2131231125;

  private View view2131231555;

  private View view2131231642;

  @UiThread
  public QltActivity_ViewBinding(QltActivity target) {
    // Roots the lookup at the decor view, which needs the activity's layout to already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QltActivity_ViewBinding(final QltActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, so the
    // layout must contain all three check boxes.
    target.mSD_Box = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mSD_Box'", ImageView.class);
    target.mHD_Box = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mHD_Box'", ImageView.class);
    target.mSHD_Box = Utils.findRequiredViewAsType(source, R.id.shd_check_box, "field 'mSHD_Box'", ImageView.class);
    // sd_text is only a click target here; its view is found by id and kept solely in
    // view2131231527.
    view = Utils.findRequiredView(source, R.id.sd_text, "method 'sd_text'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sd_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_text, "method 'hd_text'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hd_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shd_text, "method 'shd_text'");
    view2131231555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shd_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    view2131231642 = view;
    // onBack is package-private on the activity, which this class can call because it is in the
    // same package.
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
    QltActivity target = this.target;
    // Guards against a second unbind; target is cleared just below, so any repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSD_Box = null;
    target.mHD_Box = null;
    target.mSHD_Box = null;

    // Listeners are removed in the order they were attached, and each reference is nulled right
    // after so nothing keeps the views alive.
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
  }
}
