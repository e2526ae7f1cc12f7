/*
 * Connects AZJVideoDepotViewHolderHead to its inflated layout through ButterKnife. The constructor
 * looks up the three scroll containers and the three chip layouts by id and writes them into the
 * holder's fields; unbind sets those fields back to null. findRequiredViewAsType throws when an id
 * is missing or the view has another type, so the layout must contain all six views.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJVideoDepotViewHolderHead_ViewBinding implements Unbinder {
  private AZJVideoDepotViewHolderHead target;

  @UiThread
  public AZJVideoDepotViewHolderHead_ViewBinding(AZJVideoDepotViewHolderHead target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.mGenresScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresScrollLayout'", HorizontalScrollView.class);
    target.mAreaScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaScrollLayout'", HorizontalScrollView.class);
    target.mTimeScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeScrollLayout'", HorizontalScrollView.class);
    target.mGenresLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresLayout'", LinearLayout.class);
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaLayout'", LinearLayout.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoDepotViewHolderHead target = this.target;
    // Binding can be undone only once; a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenresScrollLayout = null;
    target.mAreaScrollLayout = null;
    target.mTimeScrollLayout = null;
    target.mGenresLayout = null;
    target.mAreaLayout = null;
    target.mTimeLayout = null;
  }
}
