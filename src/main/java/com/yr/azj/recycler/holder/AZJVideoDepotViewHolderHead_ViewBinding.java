/*
 * Wires the header holder's three chip rows and their scroll containers to the inflated item view,
 * and releases them again on unbind. Each view is looked up by resource id and checked against the
 * expected widget type.
 */
package com.yr.azj.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJVideoDepotViewHolderHead_ViewBinding implements Unbinder {

    private AZJVideoDepotViewHolderHead target;

    @UiThread
    public AZJVideoDepotViewHolderHead_ViewBinding(AZJVideoDepotViewHolderHead target, View source) {
        // Keeping the target is what lets unbind reach the fields later and detect a repeated
        // call.
        this.target = target;

        target.mGenresScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresScrollLayout'", HorizontalScrollView.class);
        target.mAreaScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaScrollLayout'", HorizontalScrollView.class);
        target.mTimeScrollLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeScrollLayout'", HorizontalScrollView.class);

        target.mGenresLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresLayout'", LinearLayout.class);
        target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaLayout'", LinearLayout.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJVideoDepotViewHolderHead target = this.target;
        // Clearing the stored target before nulling the fields makes a second unbind throw instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's row and scroll fields are null, so its layout listeners and
        // click handlers must not run once unbind has been called.
        target.mGenresScrollLayout = null;
        target.mAreaScrollLayout = null;
        target.mTimeScrollLayout = null;

        target.mGenresLayout = null;
        target.mAreaLayout = null;
        target.mTimeLayout = null;
    }
}
